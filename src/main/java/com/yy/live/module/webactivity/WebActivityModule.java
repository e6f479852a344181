/*
 * Embeds a web view controller in a full-size container added to the live room's view, and relays
 * lifecycle, orientation and visibility changes to it. init stores the activity and then builds
 * the container before the controller, because the controller is initialised with that container.
 * Each relay checks the controller for null, so an event that arrives before init does nothing to
 * it.
 */
package com.yy.live.module.webactivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.webview.WebViewController;
import com.yy.mobile.util.log.MLog;

/**
 * Module that hosts a web view controller inside the live room.
 */
public class WebActivityModule extends ELAbsBehaviorComponent{

    private static final String TAG = "WebActivityModule";

    protected RelativeLayout container;
    protected WebViewController webViewController;
    private Activity mActivity;
    private ELModuleContext moduleContext;

    @Override
    public void init(ELModuleContext modudleContext, String type) {
        super.init(modudleContext, type);
        this.moduleContext = modudleContext;
        // The activity kept here is later compared by hash code in setComponentVisibility.
        mActivity = modudleContext.getComponent().getActivity();
        initView();
        initController();
    }

    protected void initView() {
        // The container's parent is the view at index 0 of the module context, and the container
        // fills it apart from a 7 dip bottom margin.
        ViewGroup ViewGroup = modudleContext.getView(0);
        container = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = DisplayUtils2.dip2px(mContext, 7.0F);
        ViewGroup.addView(container, layoutParams);
    }

    protected void initController() {
        webViewController = new WebViewController();
        MLog.info(TAG, "initController");
        // With a host component, the controller also gets its child fragment manager; otherwise it
        // is set up with only the context and the container.
        if (mComponent != null) {
            webViewController.init(mContext, container, mComponent.getChildFragmentManager());
        } else {
            webViewController.init(mContext, container);
        }

    }

    @Override
    public void onOrientationChanges(boolean isLandscap) {
        if (webViewController != null) {
            webViewController.onOrientationChange(isLandscap);
        }
        // The controller hears of the change first; then the container is hidden in landscape and
        // shown in portrait.
        container.setVisibility(isLandscap ? View.GONE : View.VISIBLE);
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
    public void onDispose() {
        super.onDispose();
        if (webViewController != null) {
            webViewController.destory();
        }
    }

    @Override
    public void setComponentVisibility(int pageHashCode , int visibility) {

        MLog.info(TAG, "[setComponentVisibility] context=" + pageHashCode +", visibility=" + visibility);

        // Visibility changes apply only to this module's page: a hash code of 0 is ignored, and
        // any other value must equal the activity's hash code.
        if (webViewController != null && mActivity != null && pageHashCode != 0 && mActivity.hashCode() == pageHashCode) {
            webViewController.setComponentVisibility(visibility);
        }
    }

}
