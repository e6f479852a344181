/*
 * Declares abstract operations, all left to a subclass of BaseApi, for building BaseLinkFragment
 * instances that host a web page and for reaching into such fragments afterwards. The create
 * methods take either a URL or a Bundle, plus optional flags for hiding the header and footer,
 * masking the full page, showing a video mask or a transparent background, and an optional
 * IWebViewEventListener. The getter methods take a BaseLinkFragment and return its WebView or its
 * control interfaces.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.BaseLinkFragment;

public abstract class WebViewFragmentApi extends BaseApi {
    public abstract BaseLinkFragment createWebViewFragment(String url);

    public abstract BaseLinkFragment createWebViewFragment(String url, boolean isHideHeaderFooter);

    public abstract BaseLinkFragment createWebViewFragment(String url, boolean isHideHeaderFooter, boolean isFullPageMask);

    public abstract BaseLinkFragment createWebViewFragment(String url, boolean isHideHeaderFooter, IWebViewEventListener iWebViewEventListener, boolean isFullPageMask);

    /**
     * This overload and the next take the same types, with isFullPageMask and the listener
     * swapped, so a call must match the argument order exactly.
     */
    public abstract BaseLinkFragment createWebViewFragment(String url, boolean isHideHeaderFooter, IWebViewEventListener iWebViewEventListener, boolean isFullPageMask, boolean showVideoMaskView);

    public abstract BaseLinkFragment createWebViewFragment(String url, boolean isHideHeaderFooter, boolean isFullPageMask, IWebViewEventListener iWebViewEventListener, boolean showVideoMaskView);

    public abstract BaseLinkFragment createWebViewFragment(String url, IWebViewEventListener iWebViewEventListener, boolean isFullPageMask);

    /**
     * Unlike the other create methods, this one takes its arguments from a Bundle and has a
     * transparent-background flag instead of a URL.
     */
    public abstract BaseLinkFragment createWebViewFragment(Bundle bundle, IWebViewEventListener iWebViewEventListener, boolean transparentBackground);

    public abstract BaseLinkFragment createWebViewTitleFragment();

    public abstract void attachWebDialogToActivity(FragmentActivity activity, String description);

    public abstract IWebViewFragmentInterface getWebViewFragmentMethod(BaseLinkFragment fragment);

    public abstract IWebViewTitleFragmentInterface getWebViewTitleFragmentMethod(BaseLinkFragment fragment);

    public abstract WebView getWebView(BaseLinkFragment fragment);

    public abstract void setMiH5Info(BaseLinkFragment fragment, boolean startMi, String category);


}
