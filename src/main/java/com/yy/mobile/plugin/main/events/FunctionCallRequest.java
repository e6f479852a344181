/*
 * Immutable request naming a function to run, its arguments as a JSON string, and an action name.
 */
package com.yy.mobile.plugin.main.events;

public final class FunctionCallRequest {
    /**
     * 要执行的方法名
     */
    private final String funName;
    private final String actName;
    /**
     * JSON字符串
     */
    private final String jsonArgs;

    /**
     * Parameter order is funName, jsonArgs, actName, unlike the field order; all three are
     * Strings, so misordered arguments still compile.
     */
    public FunctionCallRequest(String funName, String jsonArgs, String actName) {
        this.funName = funName;
        this.jsonArgs = jsonArgs;
        this.actName = actName;
    }

    /**
     * 要执行的方法名
     */
    public String getFunName() {
        return funName;
    }

    /** JSON字符串 */
    public String getJsonArgs() {
        return jsonArgs;
    }

    public String getActName() {
        return actName;
    }
}
