/*
 * Text view whose background switches between two named drawables, a pressed look and a normal
 * look, combined into a state list only when both names are given.
 */
package com.ixtavio.cmn.biz.webview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixtavio.cmn.an.io.res.ResUtils;
import com.ixtavio.cmn.strings.StringUtils;
import com.ixtavio.cmn.biz.webview.util.ViewUtils;

public class BackgroundTextView extends TextView {

    private Context context;

    private Drawable normalDrawable;
    private Drawable pressedDrawable;

    public BackgroundTextView(Context context, String backBtnDrawableName, String backBtnPressedDrawableName) {
        super(context);
        this.context = context;
        // Both names must be non-empty; otherwise the drawable fields stay null and the view keeps
        // its default TextView background.
        if (!StringUtils.isNullOrEmpty(backBtnDrawableName) && !StringUtils.isNullOrEmpty(backBtnPressedDrawableName)){
            Drawable normalDrawable = ResUtils.getDrawable(this.context, backBtnDrawableName);
            Drawable pressedDrawable = ResUtils.getDrawable(this.context, backBtnPressedDrawableName);
            this.normalDrawable = normalDrawable;
            this.pressedDrawable = pressedDrawable;
            ViewUtils.setBackground(this, getBnBgDrawable());
        }
    }

    /**
     * A StateListDrawable uses the first entry whose states match the view, so order matters: an
     * enabled, focused view also matches ENABLED_STATE_SET, so the focused entry must come before
     * it to get the pressed look. For example, an enabled view that is neither pressed nor focused
     * falls through to the third entry and shows normalDrawable, while a disabled but focused view
     * reaches the fourth and shows pressedDrawable.
     */
    private Drawable getBnBgDrawable(){
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        drawable.addState(View.ENABLED_FOCUSED_STATE_SET, pressedDrawable);
        drawable.addState(View.ENABLED_STATE_SET, normalDrawable);
        drawable.addState(View.FOCUSED_STATE_SET, pressedDrawable);
        drawable.addState(View.EMPTY_STATE_SET, normalDrawable);
        return drawable;
    }
}
