/*
 * Keeps one reference to a DialogBaseActivity and hands out its DialogLinkManager on request. The
 * constructor first takes the current activity, then registers lifecycle callbacks that keep the
 * reference up to date. Creating any activity replaces it, resuming a DialogBaseActivity brings it
 * back, and destroying the tracked one clears it. Every change goes through setDialogBaseActivity,
 * which logs it.
 */
package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.ui.DialogBaseActivity;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

/**
 * Tracks the latest DialogBaseActivity so that getDialogLinkManager can reach its manager.
 * Dialogs are dismissed when that activity is destroyed.
 */
@DartsRegister(dependent = DialogLinkManagerCore.class)
public class IDialogLinkManagerCoreImpl extends AbstractBaseCore implements DialogLinkManagerCore {
    private static final String TAG = "IDialogLinkManagerCoreImpl";
    /**
     * Null until a DialogBaseActivity is seen, after a non-dialog activity is created, and after
     * the tracked one is destroyed.
     */
    private DialogBaseActivity dialogBaseActivity;

    public IDialogLinkManagerCoreImpl() {
        // Picks up an activity that already exists when this core is built, since that activity's
        // creation callback has already passed.
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        if (activity != null && activity instanceof DialogBaseActivity) {
            setDialogBaseActivity(((DialogBaseActivity) activity));
        }
        YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Creating any other activity clears the reference: DialogBaseActivity A followed
                // by a plain activity B leaves it null until A resumes.
                if (activity instanceof DialogBaseActivity) {
                    DialogBaseActivity baseActivity = ((DialogBaseActivity) activity);
                    setDialogBaseActivity(baseActivity);
                } else {
                    setDialogBaseActivity(null);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Restores the reference when returning to a DialogBaseActivity after another
                // activity cleared it.
                if (activity != dialogBaseActivity && activity instanceof DialogBaseActivity) {
                    setDialogBaseActivity(((DialogBaseActivity) activity));
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only the tracked activity counts; destroying any other activity leaves the
                // reference alone.
                if (activity == dialogBaseActivity) {
                    // The manager is fetched and its dialog dismissed before the reference is
                    // cleared, because getDialogLinkManager returns null afterwards.
                    DialogLinkManager dialogLinkManager = getDialogLinkManager();
                    if (dialogLinkManager != null) {
                        dialogLinkManager.dismissDialog();
                    }
                    setDialogBaseActivity(null);
                }
            }
        });
    }

    /**
     * The only place the field is written, so each change shows up in the log.
     */
    private void setDialogBaseActivity(DialogBaseActivity baseActivity) {
        MLog.info("DialogLinkManagerCore", "set activity: %s", baseActivity);
        dialogBaseActivity = baseActivity;
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        // Returns null while no DialogBaseActivity is tracked, so callers must check for null.
        if (dialogBaseActivity != null) {
            return dialogBaseActivity.getDialogLinkManager();
        } else {
            MLog.warn(TAG, "mDialogBaseActivity == null");
            return null;
        }
    }
}
