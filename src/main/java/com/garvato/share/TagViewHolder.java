/*
 * Pairs a string tag with a View in two public fields.
 */
package com.garvato.share;

import android.view.View;

public class TagViewHolder {
    public String mTag;
    public View view;

    public TagViewHolder(String tag, View view) {
        mTag = tag;
        this.view = view;
    }

}
