/*
 * Receives the result of a QQ zone share. On completion it shows a success toast, reports the
 * share when a state entity was given, and updates task record 20 when withTask is set. Errors and
 * cancels cause no toast, report or task update.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqZoneShareListener implements IUiListener {
    final QqZoneShareTask owner;
    final Activity activity;
    final ShareStateEntity state;
    final boolean withTask;

    QqZoneShareListener(QqZoneShareTask owner, Activity activity, ShareStateEntity shareEnum, boolean withTask) {
        this.owner = owner;
        this.activity = activity;
        this.state = shareEnum;
        this.withTask = withTask;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToast(activity, R.string.share_success, false);
        // A null state only skips the report; the toast and the task update do not depend on it.
        if (state != null) {
            RealTimeLogReport.reportShareDoc(state.getShareTo(), state.getPageId(), state.getDocId()
                    , state.getTransparent(), state.getVideoSource(), state.getIssuedReason(), state.getFromId());
        }
        if (withTask) {
            TaskManager2 manager = TaskManager2.getInstance();
            // The manager is checked before use, so a null instance skips the task update and does
            // not throw.
            if (manager != null) {
                manager.updateTaskRecord(20, "1", 0L);
            }
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
