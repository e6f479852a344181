package com.yy.mobile.js;

/**
 * A JsApiParam whose JS methods may be run by a delegate (with the delegate's Activity) instead of
 * directly on the caller's thread.
 */
public class BaseCrossProcessApiParam extends JsApiParam {

    private JsMethodDelegate jsMethodDelegate;

    public JsMethodDelegate getJsMethodDelegate() {
        return jsMethodDelegate;
    }

    public void setJsMethodDelegate(JsMethodDelegate jsMethodDelegate) {
        this.jsMethodDelegate = jsMethodDelegate;
    }
}
