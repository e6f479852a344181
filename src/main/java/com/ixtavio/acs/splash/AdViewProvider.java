/*
 * Contract for anything that supplies an Android View to display.
 */
package com.ixtavio.acs.splash;

import android.view.View;

public interface AdViewProvider {
    View getView();
}
