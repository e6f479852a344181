/*
 * Fetches the ad material list over the network and passes a successful response to the list
 * parser. pullMaterialList only queues an AdListPullTask on the network thread pool. That task
 * calls pullAdList while holding the lock on EMPTY_BYTES, so pulls from any instance run one at a
 * time.
 */
package com.ixtavio.acs.base.core.loader;

import android.content.Context;

import com.ixtavio.acs.base.core.adparse.AdListCallback;
import com.ixtavio.acs.base.core.adparse.AdListParseData;
import com.ixtavio.acs.base.core.onlinead.AdListNetTask;
import com.ixtavio.acs.base.core.onlinead.AdListTask;
import com.ixtavio.cmn.an.log.CmnLogger;

public class AdListLoaderImpl implements AdListLoaderApi {
    private Context context;
    private AdListTask listTask;
    private AdListCallback listCallback;
    /**
     * In this code it is used only as a class-wide lock object by AdListPullTask.
     */
    static final byte[] EMPTY_BYTES = new byte[0];

    public AdListLoaderImpl(Context context) {
        this.context = context.getApplicationContext();
        init();
    }

    private void init() {
        listTask = new AdListNetTask(context);
        listCallback = new AdListParseData(context);
    }

    final void pullAdList() {
        long taskCode = com.ixtavio.cmn.an.net.NetTool.getTaskCode();
        try {
            com.ixtavio.acs.base.core.model.NetResult result = listTask.requestAdList(taskCode);
            // Only a response code of 200 reaches the parser; other results and null responses are
            // dropped without a log.
            if (result != null && result.response != null && 200 == result.response.code) {
                listCallback.onResult(result);
            }
        } catch (Exception e) {
            CmnLogger.d("AdListLoaderImpl","",e);
        } finally {
            // Releases the task's network resources whether the request succeeded, failed or
            // threw.
            com.ixtavio.cmn.an.net.NetTool.shutDown(taskCode);
        }
    }

    @Override
    public void pullMaterialList() {
        com.ixtavio.cmn.an.threadpool.ThreadPoolTool.executeNetTask(new AdListPullTask(this));
    }
}
