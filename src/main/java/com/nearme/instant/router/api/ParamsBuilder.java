package com.nearme.instant.router.api;

/**
 * Builds the params string of a router request from string pairs, the module and the service
 * (JsonParamsBuilder renders them as one JSON object).
 */
public abstract class ParamsBuilder {

    public abstract String build();

    public abstract ParamsBuilder put(String key, String value);

    public abstract ParamsBuilder setModule(String module);

    public abstract ParamsBuilder setService(String service);
}
