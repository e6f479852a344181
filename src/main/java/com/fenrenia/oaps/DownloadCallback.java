/*
 * Passes each download response to the DownloadObserver first and then to an optional caller
 * Callback. With no caller callback it closes the cursor itself, closing errors being only
 * printed; otherwise the cursor is handed on open and is not closed here.
 */
package com.fenrenia.oaps;

import android.database.Cursor;

import com.fenrenia.oaps.api.callback.BaseCallback;
import com.fenrenia.oaps.api.callback.Callback;
import com.fenrenia.oaps.api.download.DownloadObserver;

import java.util.Map;

final class DownloadCallback extends BaseCallback {
    final DownloadObserver downloadObserver;
    final Callback callback;

    DownloadCallback(DownloadObserver downloadObserver,
                     Callback callback) {
        this.downloadObserver = downloadObserver;
        this.callback = callback;
    }

    /**
     * Left empty: download results arrive only through the params-and-cursor form below.
     */
    @Override
    public void onResponse(Response result) {

    }

    @Override
    public void onResponse(Map<String, Object> params, Cursor cursor) {
        downloadObserver.onResponse(params, cursor);
        if (callback == null) {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            callback.onResponse(params, cursor);
        }
    }

}
