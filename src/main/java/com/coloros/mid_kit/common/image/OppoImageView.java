/*
 * Subclass of Fresco's SimpleDraweeView that adds no behavior; each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor.
 */
package com.coloros.mid_kit.common.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image View for fresco
 */
public class OppoImageView extends SimpleDraweeView {

    public OppoImageView(final Context context) {
        super(context);
    }

    public OppoImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OppoImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
