package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of a banner page and binds its data to it.
 */
public interface ViewHolder2<T> {
    View createView(Context context);

    /**
     * Binds the item at this page position onto a view from createView.
     */
    void onBind(Context context, int position, T data);
}
