package com.yy.mobile.ylink.bridge.coreapi;

import android.view.View;

/**
 * The title bar above a web page, as the page's host drives it.
 */
public interface IWebViewTitleFragmentInterface {

    public void setTitleText(String title);

    public void setBackBtnEnableState(boolean enabled);

    public void setBackListener(View.OnClickListener listener);
}
