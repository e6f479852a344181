/*
 * Immutable holder for a single params string set by the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class ParamsRequest {
    private final String params;

    public ParamsRequest(String params){
        this.params = params;
    }

    public String getParams(){
        return params;
    }
}
