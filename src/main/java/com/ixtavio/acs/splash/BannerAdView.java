/*
 * Marker contract for banner ad views; adds nothing beyond getView.
 */
package com.ixtavio.acs.splash;

public interface BannerAdView extends AdViewProvider {
}
