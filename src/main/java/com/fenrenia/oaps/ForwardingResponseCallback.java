/*
 * Forwards each response to a DownloadResponseHandler and then to an optional Callback; onResult
 * does nothing.
 */
package com.fenrenia.oaps;

import android.database.Cursor;

import com.fenrenia.oaps.api.callback.Callback;
import com.fenrenia.oaps.api.callback.ResponseCallback;
import com.fenrenia.oaps.api.download.DownloadResponseHandler;

import java.util.Map;

final class ForwardingResponseCallback extends ResponseCallback {
    final DownloadResponseHandler delegate;
    final Callback callback;

    ForwardingResponseCallback(DownloadResponseHandler cb, Callback callback) {
        this.delegate = cb;
        this.callback = callback;
    }

    @Override
    public void onResponse(Map<String, Object> resultDto, Cursor cursor) {
        // The delegate runs first, and when there is no callback the cursor is closed right after
        // it returns, so the delegate cannot keep reading it afterwards. Errors from closing are
        // caught and printed rather than thrown.
        delegate.onResponse(resultDto, cursor);
        if (callback == null) {
            // nobody else will consume the cursor, so close it here
            try {
                if (cursor == null || cursor.isClosed()) {
                    return;
                }
                cursor.close();
            }catch (Throwable e) {
                e.printStackTrace();
            }
        }else {
            callback.onResponse(resultDto, cursor);
        }
    }

    @Override
    public void onResult(ResponseCallback.Result param) {
    }
}
