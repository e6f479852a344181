/*
 * Tells the listener only when the text flips between blank and non-blank, tracking the last state
 * it reported in sendEnabled.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat input: tells its SendEnableListener whenever sending turns possible (some text that
 * is not only blanks) or impossible again.
 */
public class EmotionChatEditText extends EditText {

    public interface SendEnableListener {
        void onSendEnable(boolean isEnable);
    }

    private SendEnableListener sendEnableListener;
    private boolean sendEnabled;

    public EmotionChatEditText(Context context) {
        this(context, null);
    }

    public EmotionChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim drops leading and trailing blanks, so "   " gives false and " a " gives
                // true.
                boolean enable = s.toString().trim().length() > 0;
                // Only a change is reported. The state starts at false, so the first non-blank
                // text reports true. A listener set later is not told the current state.
                if (enable != sendEnabled) {
                    sendEnabled = enable;
                    if (sendEnableListener != null) {
                        sendEnableListener.onSendEnable(enable);
                    }
                }
            }
        });
    }

    public void setOnSendEnableListener(SendEnableListener listener) {
        sendEnableListener = listener;
    }
}
