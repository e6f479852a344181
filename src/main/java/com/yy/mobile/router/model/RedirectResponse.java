package com.yy.mobile.router.model;

/**
 * The redirect server's answer, parsed by Gson: a result code and the route (cmd) to open.
 */
public class RedirectResponse {

    private int code;

    private String cmd;

    public int getCode() {
        return code;
    }

    public String getCmd() {
        return cmd;
    }
}
