/*
 * Base class for modules that consume one static file. The constructor opens the shared
 * static-file preferences, then schedules a task on the disk IO executor that loads the file saved
 * under getKey() and hands it to this object's onDataFetch. The load runs off the main thread
 * because loadLocalData rejects the UI thread.
 */
package com.heytap.mid_kit.common.utils.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.browser.tools.NamedTask;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.sp.SharedPrefsManager;

public abstract class BaseStaticFile implements StaticFileCallback {
    protected static final boolean DEBUG = CommonBuildConfig.DEBUG;
    protected final String TAG;
    protected final SharedPreferences prefs;

    public BaseStaticFile(String logTag) {
        this.TAG = logTag;
        this.prefs = SharedPrefsManager.getSharedPreferences(
                StaticFileManager.PREFS_NAME, Context.MODE_PRIVATE);

        AppExecutors.runOnDiskIO(new NamedTask("StaticFileInit:" + TAG) {
            @Override
            protected void execute() {
                StaticFileManager.getInstance().loadLocalData(getKey(), BaseStaticFile.this);
            }
        });
    }

    protected abstract String getKey();
}
