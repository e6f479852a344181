/*
 * EditText that hides the soft keyboard as soon as Back arrives before the input method. It still
 * returns the parent's result, so the key is not consumed here and carries on through normal
 * dispatch.
 */
package com.coloros.yoli.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 *
 * @desc：
 * 按返回键时先隐藏软键盘
 */
public class SendEditView extends EditText {
    public SendEditView(Context context) {
        super(context);
    }

    public SendEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The action is not checked, so this runs for both the down and the up event of Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
