/*
 * Attaches a top-left-corner notice controller to the module's first view, and only in the
 * entertainment scene. Disposal, orientation changes and visibility changes are forwarded to it.
 * The controller is created at most once per module instance, and its live-type flag comes from
 * the optional InitialParameter.
 */
package com.yy.live.module.LeftTopWebView;

import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class LeftTopWebViewModule extends ELAbsBehaviorComponent {
    /**
     * Carries the live-type flag that init passes to the notice controller when such a parameter
     * is supplied.
     */
    public static class InitialParameter extends ELBasicModule.ModuleInitParameter {
        private boolean liveType;

        public InitialParameter(boolean liveType) {
            this.liveType = liveType;
        }

        public boolean isLiveType() {
            return liveType;
        }
    }


    private ComTopLeftCornerNoticeController noticeController;

    @Override
    public void init(ELModuleContext moduleContext, String moduleKey) {
        super.init(moduleContext, moduleKey);
        RelativeLayout modulesLayout = (RelativeLayout) moduleContext.getView(0);
        // 娱乐直播
        if (ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT || noticeController != null) {
            return;
        }
        noticeController = new ComTopLeftCornerNoticeController(mContext, modulesLayout, mComponent.getChildFragmentManager());
        // The cast expects the initial parameter to be an InitialParameter or null; when it is
        // null, the live-type flag is simply not set.
        InitialParameter parameter = (InitialParameter) getInitialParameter();
        if (parameter != null) {
            noticeController.isLiveType(parameter.isLiveType());
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (noticeController != null) {
            noticeController.destroy();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if (noticeController != null) {
            noticeController.onOrientationChanged(isLandscape);
        }
    }

    @Override
    public void setComponentVisibility(int componentModuleKey, int visibility) {
        if (noticeController != null) {
            noticeController.setComponentVisibility(visibility);
        }
    }
}
