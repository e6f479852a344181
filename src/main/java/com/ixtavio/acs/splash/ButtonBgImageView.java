/*
 * An ImageView used as a button whose background switches between a normal and a pressed image by
 * view state. The two constructors differ only in where the drawables come from (asset names
 * loaded through ResourceUtil, or ready drawables), and both install the state list at
 * construction.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.ixtavio.acs.util.ResourceUtil;

/**
 * description：有BgDrawable的ImageView,用来当做按钮
 */
public class ButtonBgImageView extends ImageView {
    Drawable normalDrawable;
    Drawable pressedDrawable;
    Context context;
    public ButtonBgImageView(Context context, String normalImageName, String pressedImageName) {
        super(context);
        this.context = context;
        normalDrawable = ResourceUtil.loadDrawableFromAssets(this.context ,normalImageName);
        pressedDrawable = ResourceUtil.loadDrawableFromAssets(this.context, pressedImageName);
        this.setBackgroundDrawable(getBtnBgDrawable());
    }

    public ButtonBgImageView(Context context, Drawable normalDrawable, Drawable pressedDrawable){
        super(context);
        this.context = context;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
        this.setBackgroundDrawable(getBtnBgDrawable());
    }

    /**
     * StateListDrawable uses the first added state set the view matches, so order decides:
     * pressed-enabled and enabled-focused show the pressed image, enabled shows normal,
     * focused-only shows pressed, and EMPTY_STATE_SET, matching any state, falls back to normal.
     */
    public Drawable getBtnBgDrawable(){
        //按钮点击背景效果的drawable
        StateListDrawable stateDrawabel = new StateListDrawable();
        stateDrawabel.addState(PRESSED_ENABLED_STATE_SET, pressedDrawable);  //按下
        stateDrawabel.addState(ENABLED_FOCUSED_STATE_SET, pressedDrawable);
        stateDrawabel.addState(ENABLED_STATE_SET, normalDrawable);           //一般
        stateDrawabel.addState(FOCUSED_STATE_SET, pressedDrawable);          //聚焦
        stateDrawabel.addState(EMPTY_STATE_SET, normalDrawable);             //未选中
        return stateDrawabel;
    }
}
