/*
 * Turns View.OnClickListener into one shared callback. Each listener carries a source id and
 * passes it on with the click, so a single callback can tell many views apart by number.
 */
package com.heytap.live.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public OnClickListener(ClickCallback listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int source, View view);
    }
}
