/*
 * Button whose background switches between two asset images according to the pressed state.
 */
package com.ixtavio.acs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.ixtavio.acs.util.ResourceUtil;

/**
 * A text button whose background is an image from the assets, with a second image while pressed.
 */
public class ImageTextButton extends Button {

    public ImageTextButton(Context context, String normalImage, String pressedImage) {
        super(context);
        // States are added in order and the first match wins, so the pressed image goes in before
        // the empty state set, which matches every state; if either image loads as null, that
        // state is left out.
        StateListDrawable background = new StateListDrawable();
        Drawable pressed = ResourceUtil.loadDrawableFromAssets(context, pressedImage);
        Drawable normal = ResourceUtil.loadDrawableFromAssets(context, normalImage);
        if (pressed != null) {
            background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (normal != null) {
            background.addState(new int[]{}, normal);
        }
        setBackground(background);
    }
}
