package com.yy.mobile.ui.utils;

import android.view.View;

/**
 * A page whose root view its host adds, and which the host shows or hides.
 */
public interface PageView {

    View getView();

    void show();

    void hide();
}
