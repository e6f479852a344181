/*
 * Implements the WebViewFragmentApi bridge by building WebViewFragment and CommonTitleFragment
 * instances, and by exposing their web views and interfaces to callers that hold only a
 * BaseLinkFragment. The create overloads differ in which factory they call and which setter
 * receives which boolean, so behaviour follows argument position rather than parameter name. The
 * accessors check the fragment's runtime type and return null for anything that is not the
 * expected class.
 */
package com.yy.mobile.ui.ylink.impl;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.CommonTitleFragment;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewTitleFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

public class WebViewFragmentApiImpl extends WebViewFragmentApi {
    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean setHeaderVisible) {
        return WebViewFragment.newInstance(url,setHeaderVisible);
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean setHeaderVisible, boolean isOsActivity) {
        return WebViewFragment.newInstance(url,setHeaderVisible,isOsActivity);
    }

    /**
     * setHeaderVisible goes to the factory and isOsActivity switches pull-to-refresh; the listener
     * is handed to the fragment as given, null included.
     */
    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean setHeaderVisible, IWebViewEventListener iWebViewEventListener, boolean isOsActivity) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url,setHeaderVisible);
        webViewFragment.setWebViewEventLister(iWebViewEventListener);
        webViewFragment.setEnablePullRefresh(isOsActivity);
        return webViewFragment;
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url) {
        return WebViewFragment.newInstance(url);
    }

    /**
     * Uses the one-argument factory, so setHeaderVisible reaches only setEnablePullRefresh, and
     * the header follows whatever newInstance(url) applies.
     */
    @Override
    public BaseLinkFragment createWebViewFragment(String url, IWebViewEventListener iWebViewEventListener, boolean setHeaderVisible) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url);
        webViewFragment.setWebViewEventLister(iWebViewEventListener);
        webViewFragment.setEnablePullRefresh(setHeaderVisible);
        return webViewFragment;
    }

    /**
     * Same as the four-argument variant plus setCache, which receives canVerticalRefresh. For
     * example, (url, true, l, false, true) shows the header, disables pull-to-refresh and enables
     * caching.
     */
    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean setHeaderVisible, IWebViewEventListener iWebViewEventListener, boolean isOsActivity, boolean canVerticalRefresh) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url,setHeaderVisible);
        webViewFragment.setWebViewEventLister(iWebViewEventListener);
        webViewFragment.setEnablePullRefresh(isOsActivity);
        webViewFragment.setCache(canVerticalRefresh);
        return webViewFragment;    }

    /**
     * The boolean roles differ from the overload above: canVerticalRefresh drives pull-to-refresh
     * and isOsActivity drives the black background. So (url, false, true, l, false) gives no
     * header, a black background and no pull-to-refresh.
     */
    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean setHeaderVisible, boolean isOsActivity, IWebViewEventListener iWebViewEventListener, boolean canVerticalRefresh) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url,setHeaderVisible);
        webViewFragment.setWebViewEventLister(iWebViewEventListener);
        webViewFragment.setEnablePullRefresh(canVerticalRefresh);
        webViewFragment.setBackgroundBlack(isOsActivity);
        return webViewFragment;
    }

    /**
     * Builds the fragment from the given bundle and attaches only the listener; no pull-to-refresh
     * or cache setting is applied here.
     */
    @Override
    public BaseLinkFragment createWebViewFragment(Bundle bundle, IWebViewEventListener iWebViewEventListener, boolean setHeaderVisible) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(bundle);
        webViewFragment.setWebViewEventLister(iWebViewEventListener);
        return webViewFragment;    }

    /**
     * Only a WebViewFragment yields its WebView; any other fragment, or null, yields null because
     * instanceof fails.
     */
    @Override
    public WebView getWebView(BaseLinkFragment baseFragment) {
        if(baseFragment instanceof WebViewFragment){
            return ((WebViewFragment) baseFragment).getWebView();
        }
        return null;
    }

    @Override
    public IWebViewFragmentInterface getWebViewFragmentMethod(BaseLinkFragment baseFragment) {
        if (baseFragment instanceof WebViewFragment) {
            return (IWebViewFragmentInterface) baseFragment;
        }else
            return null;
    }

    /**
     * Only CommonTitleFragment instances are exposed as the title interface; others, and null,
     * give null.
     */
    @Override
    public IWebViewTitleFragmentInterface getWebViewTitleFragmentMethod(BaseLinkFragment baseFragment) {
        if (baseFragment instanceof CommonTitleFragment) {
            return (IWebViewTitleFragmentInterface) baseFragment;
        }else
            return null;
    }

    @Override
    public BaseLinkFragment createWebViewTitleFragment() {
        return CommonTitleFragment.getInstance();
    }

    @Override
    public void attachWebDialogToActivity(FragmentActivity activity, String url) {
        WebViewFragment.attachWebDialogToActivity(activity,url);
    }

    /**
     * Forwards only when the fragment is a WebViewFragment, the switch is on and the string is
     * non-empty; a call with the switch off changes nothing, so info set earlier is not cleared
     * here.
     */
    @Override
    public void setMiH5Info(BaseLinkFragment baseFragment, boolean isSwitchOn, String miInfoStr) {
        if (baseFragment instanceof WebViewFragment && isSwitchOn && !StringUtil2.isNullOrEmpty(miInfoStr)) {
            ((WebViewFragment) baseFragment).setMiWebInfo(isSwitchOn, miInfoStr);
        }
    }
}
