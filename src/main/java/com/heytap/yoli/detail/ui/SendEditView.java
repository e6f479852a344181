/*
 * Text field that hides the soft keyboard when Back is pressed, then lets normal key handling
 * continue.
 */
package com.heytap.yoli.detail.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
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

    public SendEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme is called before the input method handles the key, so Back arrives here even
        // while the keyboard is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A flags value of 0 asks for the keyboard to be hidden without extra conditions.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
        // Returning the superclass result does not consume the event, so default Back handling
        // still runs after hiding.
        return super.onKeyPreIme(keyCode, event);
    }
}
