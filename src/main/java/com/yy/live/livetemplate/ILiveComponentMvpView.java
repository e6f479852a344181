/*
 * View contract the presenter uses to reach its hosting component, the activity context id it
 * matches events against, and the link dialog manager.
 */
package com.yy.live.livetemplate;

import androidx.annotation.NonNull;

import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

public interface ILiveComponentMvpView extends MvpView {
    @NonNull
    Component getComponent();
    int getActivityContext();
    DialogLinkManager getLinkDialogManager();
}
