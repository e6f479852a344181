/*
 * Immutable request data: a long task id, a Bundle and a showLoading flag. The Bundle is kept by
 * reference, so edits made to it after construction are seen through getBundle.
 */
package com.yy.mobile.plugin.main.events;

import android.os.Bundle;

public final  class LoadPluginEvent {
    private final long taskId;
    private final Bundle mBundle;
    private final boolean showLoading;

    public LoadPluginEvent(long id, Bundle bundle,boolean show){
        taskId=id;
        mBundle=bundle;
        showLoading=show;
    }

    public long getTaskid() {
        return taskId;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean getShowLoading() {
        return showLoading;
    }
}
