/*
 * Holds a state code plus either a URL callback string or a mode result, depending on which
 * constructor built it; the other field keeps its default value.
 */
package com.yy.mobile.event;

public class CallbackResult {
	
	private int state;
	public static int DEFAULT_STATE = 1;
	/**
	 * Not initialised, so it holds 0.
	 */
	public static int UNKNOWN_STATE;
	
	private String urlCallbackInfo;
	private int modeResult;
	
	public CallbackResult(int result, String info) {
		state = result;
		urlCallbackInfo = info;
	}
	
	public CallbackResult(int state, int modeResult) {
        this.state = state;
        this.modeResult = modeResult;
    }
	
	public String getUrlCallbackInfo() {
		return urlCallbackInfo;
	}
	
	public int getState() {
		return state;
	}

    public int getModeResult() {
        return modeResult;
    }
}
