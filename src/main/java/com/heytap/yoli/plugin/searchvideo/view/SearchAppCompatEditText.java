/*
 * Edit text for search input that drops touch events while either selection index is negative and
 * logs both values; otherwise touches get the normal edit-text handling.
 */
package com.heytap.yoli.plugin.searchvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.heytap.browser.common.log.CommonLog;

public class SearchAppCompatEditText extends AppCompatEditText {
    private static final String TAG = "SearchAppCompatEditText";
    public SearchAppCompatEditText(Context context) {
        super(context);
    }

    public SearchAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both indices are read before the touch is handled, and a negative value means there is
        // no valid cursor.
        int startSelection = getSelectionStart();
        int endSelection = getSelectionEnd();
        if (startSelection < 0 || endSelection < 0) {
            //选区索引为负时不交给父类处理，避免越界异常
            CommonLog.e(TAG,"IndexOutOfBoundsException startSelection = " + startSelection + "  ;endSelection = " + endSelection);
            // Returning true reports the event as consumed, so no default touch handling runs for
            // it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
