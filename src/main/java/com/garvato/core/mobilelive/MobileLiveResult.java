/*
 * Immutable pair of an int code and a message.
 */
package com.garvato.core.mobilelive;

/**
 * 手机直播结果类
 */
public class MobileLiveResult {

    public MobileLiveResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * These initializers run before the constructor body, so the constructor's arguments always
     * replace them, even a null message.
     */
    private int code = 0;
    private String message = "";


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
