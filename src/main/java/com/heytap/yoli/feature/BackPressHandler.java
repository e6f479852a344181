package com.heytap.yoli.feature;

/**
 * Return true from onBackPressed to consume the back press yourself.
 */
public interface BackPressHandler {

    /**
     * Override this method to handle back press.
     *
     * @return Whether to intercept back press.
     */
    boolean onBackPressed();
}
