/*
 * The TextView counterpart of ButtonBgImageView: it keeps the two asset file names and sets the
 * pressed/normal background once in the constructor.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.ixtavio.acs.util.ResourceUtil;

/**
 * description：有BgDrawable的TextView,用来当做按钮
 */
public class ButtonBgTextView extends TextView {
    String normalImageName;
    String pressedImageName;
    Context context;

    public ButtonBgTextView(Context context, String normalImageName, String pressedImageName) {
        super(context);
        this.context = context;
        this.normalImageName = normalImageName;
        this.pressedImageName = pressedImageName;
        this.setBackgroundDrawable(getBtnBgDrawable());
    }

    /**
     * Loads both images from assets again on each call, so every returned StateListDrawable has
     * its own drawable instances; states are matched first-to-last, with EMPTY_STATE_SET as the
     * catch-all for normal.
     */
    public Drawable getBtnBgDrawable(){
        //按钮点击背景效果的drawable
        StateListDrawable stateDrawabel = new StateListDrawable();
        Drawable normalDrawable = ResourceUtil.loadDrawableFromAssets(context ,normalImageName);
        Drawable pressedDrawable = ResourceUtil.loadDrawableFromAssets(context, pressedImageName);
        stateDrawabel.addState(PRESSED_ENABLED_STATE_SET, pressedDrawable);  //按下
        stateDrawabel.addState(ENABLED_FOCUSED_STATE_SET, pressedDrawable);
        stateDrawabel.addState(ENABLED_STATE_SET, normalDrawable);           //一般
        stateDrawabel.addState(FOCUSED_STATE_SET, pressedDrawable);          //聚焦
        stateDrawabel.addState(EMPTY_STATE_SET, normalDrawable);             //未选中
        return stateDrawabel;
    }
}
