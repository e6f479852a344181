/*
 * Declares a Poppable component that hands out its Fragment through getComponent.
 */
package com.garvato.core.mic.uicore;

import androidx.fragment.app.Fragment;

import com.yy.mobile.ui.basicchanneltemplate.component.Poppable;

public interface IMicBehavior extends Poppable {
    Fragment getComponent();
}
