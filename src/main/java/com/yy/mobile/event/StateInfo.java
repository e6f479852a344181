/*
 * Carries a UI state together with either a text or a code, depending on which constructor was
 * used.
 */
package com.yy.mobile.event;

public class StateInfo {

    //界面默认的
    public static int defaultState = 1;

    private int state;
    private String text;
    private int code;

    public static int defaultValue = 0;

    public StateInfo(int state, String text) {
        this.state = state;
        this.text = text;
    }

    /**
     * Text stays null here, while the text constructor leaves code at 0.
     */
    public StateInfo(int state, int code) {
        this.state = state;
        this.code = code;
    }

    public String getText() {
        return this.text;
    }

    public int getState() {
        return this.state;
    }

    public int getCode() {
        return this.code;
    }
}
