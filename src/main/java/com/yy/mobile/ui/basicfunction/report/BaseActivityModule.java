/*
 * Ties a helper object to an activity without keeping that activity alive. The constructor stores
 * a weak reference and registers the object with CoreManager. checkActivityValid reports whether
 * the activity still exists and is neither finishing nor destroyed. destroy clears the reference
 * and unregisters the object, after which getActivity returns null and every validity check fails.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.garvato.core.CoreManager;

import java.lang.ref.WeakReference;

public abstract class BaseActivityModule {
    private final static String TAG = "BaseModule";
    private WeakReference<Activity> mActivity;

    public BaseActivityModule(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
        CoreManager.addClient(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        if (mActivity == null) {
            return false;
        }
        if (mActivity.get() == null) {
            return false;
        }

        if (mActivity.get().isFinishing()) {
            return false;
        }

        // isDestroyed only exists from API 17, so older devices rely on the finishing check alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.get().isDestroyed())
                return false;
        }
        return true;
    }

    public Activity getActivity() {
         if (mActivity == null)
             return null;
         return mActivity.get();
    }

    public void destroy() {
        if (mActivity != null) {
            mActivity = null;
        }
        CoreManager.removeClient(this);
    }
}
