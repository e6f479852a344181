package com.heytap.yoli.plugin.searchvideo.generated.callback;

/**
 * Click listener that forwards clicks to a callback together with its source id.
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    final ClickCallback mListener;
    final int mSourceId;
    /**
     * One callback can serve several views, and the source id tells the callback which view was
     * clicked.
     */
    public OnClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }

    // callback stub
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
