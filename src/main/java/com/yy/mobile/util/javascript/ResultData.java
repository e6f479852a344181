package com.yy.mobile.util.javascript;

/**
 * The answer of a JS bridge call, sent to the page as JSON: a code (0 for success), a message and
 * optional data.
 */
public class ResultData {

    public int code;

    public String msg;

    public Object data;

    public ResultData() {
    }

    public ResultData(int code) {
        this.code = code;
    }
}
