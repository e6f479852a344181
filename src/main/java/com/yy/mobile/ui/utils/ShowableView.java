package com.yy.mobile.ui.utils;

import android.view.View;

/**
 * A piece of UI that hands out its root view and can be shown or hidden by its owner.
 */
public interface ShowableView {

    View getView();

    void show();

    void hide();
}
