// Stand-in for the account SDK's captcha page (com.platform.usercenter.sdk.captcha, not served):
// the page that a server asks the user to pass, as its HTML and the dialog size to show it in.
package com.platform.usercenter.sdk.captcha;

public class CaptchaPageResponse {
    public String html;
    public int dialogSize;

    public CaptchaPageResponse(String html, int dialogSize) {
        this.html = html;
        this.dialogSize = dialogSize;
    }
}
