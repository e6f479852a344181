/*
 * Declares a Poppable component that hands out its DialogFragment through getComponent.
 */
package com.garvato.core.mic.uicore;

import androidx.fragment.app.DialogFragment;

import com.yy.mobile.ui.basicchanneltemplate.component.Poppable;

public interface IMicAndOnlineBehavior extends Poppable {
    DialogFragment getComponent();
}
