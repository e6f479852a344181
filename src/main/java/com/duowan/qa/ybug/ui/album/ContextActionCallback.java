package com.duowan.qa.ybug.ui.album;

import android.content.Context;

/**
 * Like ActionCallback, but the callback also receives the current Activity as its context.
 */
public interface ContextActionCallback<T> {

    /**
     * Action.
     *
     * @param context this Activity.
     * @param item    selected item.
     */
    void onAction(Context context, T item);
}
