package com.fenrenia.oaps;

import com.fenrenia.oaps.api.callback.BaseCallback;

/**
 * The default empty implementation of the callback
 * Do not do any processing when receiving the call result.
 */
public class EmptyCallback2 extends BaseCallback {

    /**
     * Ignores the result; used when the caller passes no callback.
     */
    @Override
    public void onResponse(Response result) {
    }
}
