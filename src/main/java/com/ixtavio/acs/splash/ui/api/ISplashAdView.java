package com.ixtavio.acs.splash.ui.api;

/**
 * A splash ad's view: usable only when valid, and released with destroy().
 */
public interface ISplashAdView {

    boolean isValid();

    void destroy();
}
