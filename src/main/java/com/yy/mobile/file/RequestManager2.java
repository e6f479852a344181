package com.yy.mobile.file;

import android.content.Context;

/**
 * Managers the RequestQueue.
 */
public interface RequestManager2 {

    /**
     * This method has to be called to init request manager. Make sure
     * the context is application context.
     *
     * @param context The application context. If not, it may cause memory leak.
     */
    void init(Context context);

    /**
     * Return the requestQueue related to this RequestManager.
     */
    RequestQueue getRequestQueue();

    /**
     * Add request to manager.
     */
    FileRequest addRequest(FileRequest request);

}
