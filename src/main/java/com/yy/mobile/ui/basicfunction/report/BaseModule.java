/*
 * Base class for modules tied to an Activity: it holds the Activity weakly and registers itself
 * with CoreManagerBase for events on construction. destroy undoes the registration and drops the
 * reference.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.garvato.core.CoreManagerBase;

import java.lang.ref.WeakReference;

public abstract class BaseModule {

    private static final String TAG = "BaseModule";

    private WeakReference<Activity> mActivity;

    public BaseModule(Activity activity) {
        mActivity = new WeakReference<>(activity);

        CoreManagerBase.bindEvents(this);
    }

    @TargetApi(17)
    protected boolean checkActivityValid() {
        if (mActivity == null) {
            return false;
        }
        Activity activity = mActivity.get();
        if (activity == null) {
            return false;
        } else if (activity.isFinishing()) {
            return false;
        } else if (Build.VERSION.SDK_INT >= 17
                && activity.isDestroyed()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null after destroy or once the Activity has been garbage-collected.
     */
    public Activity getActivity() {
        if (mActivity == null) {
            return null;
        } else {
            return mActivity.get();
        }
    }

    public void destroy(){
        if (mActivity != null) {
            mActivity = null;
        }
        CoreManagerBase.unbindEvents(this);
    }

}
