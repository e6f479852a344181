/*
 * Describes one button for a popup dialog: its label, a click callback and the layout resource
 * picked from its type. The two-argument constructor delegates with TYPE_DEFAULT, and callers read
 * the public fields directly.
 */
package com.yy.mobile.ui.widget.dialog;

import com.garvato.baseapi.R;

public class PopupDialogButton {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_WARN = 2;
    public static final int TYPE_DANGER = 3;

    public int layoutResId;
    public int type;
    public String mText;
    public ClickListener listener;

    public PopupDialogButton(String text, ClickListener listener){
        this(text, TYPE_DEFAULT, listener);
    }

    public PopupDialogButton(String text, int type, ClickListener listener){
        this.mText = text;
        this.listener = listener;
        this.type = type;
        // TYPE_WARN and TYPE_DANGER both select the warn button layout. Every other value,
        // including TYPE_PRIMARY and unknown numbers, falls to the default button layout.
        switch (type) {
            case TYPE_WARN:
                layoutResId = R.layout.layout_common_popup_dialog_warn_button;
                break;
            case TYPE_DANGER:
                layoutResId = R.layout.layout_common_popup_dialog_warn_button;
                break;
            default:
                layoutResId = R.layout.layout_common_popup_dialog_button;
        }
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    //按钮点击事件
    public interface ClickListener {
        void onClick();
    }
}
