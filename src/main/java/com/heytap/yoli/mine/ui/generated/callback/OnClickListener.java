/*
 * Adapts a view click to a shared ClickCallbackListener. Each instance holds a fixed source id and
 * passes it along with the clicked view, so one callback can tell many views apart.
 */
package com.heytap.yoli.mine.ui.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final ClickCallbackListener mListener;
    final int mSourceId;

    public OnClickListener(ClickCallbackListener callback, int id) {
        this.mListener = callback;
        this.mSourceId = id;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(this.mSourceId, view);
    }

    public interface ClickCallbackListener{
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg);
    }

}
