/*
 * Marker contract for splash ad views; adds nothing beyond getView.
 */
package com.ixtavio.acs.splash;

public interface SplashAdView extends AdViewProvider {

}
