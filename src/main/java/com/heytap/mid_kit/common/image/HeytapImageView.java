/*
 * A Fresco drawee view that adds no behavior of its own; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package com.heytap.mid_kit.common.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class HeytapImageView extends SimpleDraweeView {
     public HeytapImageView(Context context) {
        super(context);
    }

    public HeytapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeytapImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes a hierarchy built in code instead of one built from XML attributes.
     */
    public HeytapImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
     }
}
