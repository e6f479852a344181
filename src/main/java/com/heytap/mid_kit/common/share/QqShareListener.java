/*
 * Receives the result of a QQ friend share. On completion it shows a success toast, reports the
 * share when a state entity was given, and updates task record 20 when the share was started with
 * withTask set. Errors and cancels leave no toast, no report and no task change.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final QqShareTask owner;
    final Activity activity;
    final ShareStateEntity state;
    final boolean withTask;

    QqShareListener(QqShareTask owner, Activity activity, ShareStateEntity shareEnum, boolean withTask) {
        this.owner = owner;
        this.activity = activity;
        this.state = shareEnum;
        this.withTask = withTask;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToast(activity, R.string.share_success, false);
        // state may be null. The share report is then skipped, but the toast and the task update
        // still happen.
        if (state != null) {
            RealTimeLogReport.reportShareDoc(state.getShareTo(), state.getPageId(), state.getDocId()
                    , state.getTransparent(), state.getVideoSource(), state.getIssuedReason(), state.getFromId());
        }
        // withTask comes from the QqShareHelper overload. It is true unless a caller passed false
        // explicitly.
        if (withTask) {
            TaskManager2.getInstance().updateTaskRecord(20, "1", 0L);
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
