/*
 * Hosts a NobleSeatController in this component. The view is an empty RelativeLayout, and the
 * controller is built in onActivityCreated from the activity and this component's child fragment
 * manager. Resume, pause and orientation are forwarded to the controller while it exists. The
 * view's destruction disposes of it and clears the reference.
 */
package com.yy.social.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.nobleSeat.NobleSeatController;

/**
 * 贵宾席组件: hosts a NobleSeatController the way NobleSeatModule does in the live template.
 */
public class NobleSeatComponent extends Component {

    private NobleSeatController nobleSeatController;

    public static NobleSeatComponent newInstance() {
        return new NobleSeatComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not passed to the controller; it only gives the component a view.
        return new RelativeLayout(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps an existing controller if onActivityCreated runs again. After
        // onDestroyView has cleared it, a new controller is built.
        if (nobleSeatController == null) {
            nobleSeatController = new NobleSeatController();
            // The child fragment manager ties any fragments the controller adds to this
            // component's lifetime.
            nobleSeatController.init(getActivity(), getChildFragmentManager());
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (nobleSeatController != null) {
            nobleSeatController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nobleSeatController != null) {
            // Skipped when the controller was never made or is already disposed.
            nobleSeatController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nobleSeatController != null) {
            nobleSeatController.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nobleSeatController != null) {
            // Disposed and cleared together, so resume, pause and orientation calls after this
            // reach nothing.
            nobleSeatController.onDispose();
            nobleSeatController = null;
        }
    }
}
