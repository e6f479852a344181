/*
 * Ad view contract that adds show and hide to supplying a view.
 */
package com.ixtavio.acs.splash;

public interface AdActionView extends AdViewProvider {
    void show();

    void hide();
}
