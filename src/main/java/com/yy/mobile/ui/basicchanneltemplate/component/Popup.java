/*
 * Adds dialog-style show, hide and showing-state calls to a Component2, with showing driven
 * through a FragmentManager and optional arguments.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public interface Popup extends Component2 {

    void show(FragmentManager manager, Bundle args);

    void show(FragmentManager manager, Bundle args, String tag);
    /**
     * component view popup style
     */
    void hide();

    boolean isShowing();
}
