/*
 * Adapts View.OnClickListener to a callback that also receives a fixed source id, so one receiver
 * can tell apart clicks from several views.
 */
package com.heytap.yoli.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final InternalClickCallback mListener;
    final int mSourceId;
    
    public OnClickListener(final InternalClickCallback listener, final int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    
    @Override
    public void onClick(final View view) {
        // Passes the id given at construction along with the clicked view.
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
    
    public interface InternalClickCallback
    {
        void _internalCallbackOnClick(final int sourceId, final View view);
    }
}
