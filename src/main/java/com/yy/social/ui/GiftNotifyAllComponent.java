/*
 * Builds an empty RelativeLayout as this component's view and hands it to a
 * DiamondBroadcastViewController, which draws the broadcasts into it. It forwards orientation,
 * pause and view teardown to that controller. The controller exists only between onCreateView and
 * onDestroyView.
 */
package com.yy.social.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.fullservicebroadcast.DiamondBroadcastViewController;

/**
 * 全服礼物广播组件: hosts the full-service broadcast controller (combo gifts sent to all
 * channels) in its own root view, as FullSeviceBoradCastModule does.
 */
public class GiftNotifyAllComponent extends Component {

    /**
     * Null before the view is created and after it is destroyed, which is why each callback checks
     * it.
     */
    private DiamondBroadcastViewController broadcastViewController;

    public static GiftNotifyAllComponent newInstance() {
        return new GiftNotifyAllComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout rootView = new RelativeLayout(getContext());
        // A new controller is made each time the view is created, bound to the activity and to
        // this root view.
        broadcastViewController = new DiamondBroadcastViewController(getActivity(), rootView);
        return rootView;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (broadcastViewController != null) {
            broadcastViewController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (broadcastViewController != null) {
            broadcastViewController.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastViewController != null) {
            // The controller is torn down and dropped, so a later pause or orientation change
            // skips it and a recreated view gets a fresh one.
            broadcastViewController.onDestory();
            broadcastViewController = null;
        }
    }
}
