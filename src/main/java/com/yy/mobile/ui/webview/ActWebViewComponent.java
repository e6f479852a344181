/*
 * Builds an empty root view and lets a new WebViewController fill it. The component then passes
 * orientation, resume and pause on to the controller. When the view goes away it destroys the
 * controller. The controller exists only between onCreateView and onDestroyView, which is why
 * every forwarding step checks for null first.
 */
package com.yy.mobile.ui.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 活动webview组件: hosts a WebViewController in its own root view, as WebActivityModule does in
 * the live template.
 */
public class ActWebViewComponent extends Component {

    /**
     * Null before the view is created and after it is destroyed.
     */
    private WebViewController webViewController;

    public static ActWebViewComponent newInstance() {
        return new ActWebViewComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is made in code, not inflated; the controller adds its own views into it.
        RelativeLayout rootView = new RelativeLayout(getContext());
        webViewController = new WebViewController();
        // The controller gets the child fragment manager, so any fragments it adds live inside
        // this component.
        webViewController.init(getActivity(), rootView, getChildFragmentManager());
        return rootView;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (webViewController != null) {
            webViewController.onOrientationChange(isLandscape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewController != null) {
            webViewController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webViewController != null) {
            webViewController.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webViewController != null) {
            webViewController.destory();
            // Cleared so that later callbacks do nothing; if a view is created again, it gets a
            // fresh controller.
            webViewController = null;
        }
    }
}
