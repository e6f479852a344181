/*
 * Gives a NobleEffectController an empty RelativeLayout to draw into and ties the controller to
 * this component's lifecycle. The controller is built with the view and forwarded orientation
 * changes. It is destroyed and dropped with the view.
 */
package com.yy.social.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.noble.NobleEffectController;

/**
 * 贵族进场特效组件: hosts a NobleEffectController in its own root view, as NobleModule does.
 */
public class NobleEffectComponent extends Component {

    private NobleEffectController effectController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout rootView = new RelativeLayout(getContext());
        effectController = new NobleEffectController();
        // The controller is attached to the activity before create builds it into rootView,
        // passing on any saved state.
        effectController.attach(getActivity());
        effectController.create(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (effectController != null) {
            // The flag is inverted: the controller receives true when the screen is portrait.
            effectController.orientationChanged(!isLandscape);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (effectController != null) {
            // After destroy the reference is cleared, so late orientation callbacks are skipped.
            effectController.destroy();
            effectController = null;
        }
    }
}
