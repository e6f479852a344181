package com.duowan.qa.ybug.ui.album;

import androidx.annotation.NonNull;

/**
 * Called with the item the user selected; the item is declared non-null.
 */
public interface ActionCallback<T> {

    /**
     * Action.
     *
     * @param item selected item.
     */
    void onAction(@NonNull T item);

}
