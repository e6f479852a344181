package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

/**
 * What showLoginPage answers the page, as JSON: result 1 logged in, 2 failed, 3 cancelled.
 */
public class LoginResult {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
