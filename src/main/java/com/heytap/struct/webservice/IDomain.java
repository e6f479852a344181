package com.heytap.struct.webservice;

/**
 * A server domain that hands out Retrofit services for its base URL.
 */
public interface IDomain {

    <T> T service(Class<T> clz);
}
