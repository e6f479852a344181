/*
 * Shows or hides the soft keyboard for an EditText and decides whether a touch landed outside an
 * EditText's on-screen bounds, so that a caller can hide the keyboard with hideKeyboard.
 */
package com.heytap.live.youth_mode.base;

import android.app.Activity;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Objects;

public class KeyboardUtils {

    /**
     * 键盘的显示与隐藏
     *
     * @param isShowSoftInput 是否显示键盘
     */

    public static void setShowSoftInput(Activity current, EditText mEditText,
                                        boolean isShowSoftInput) {
        // Focus is requested first so that the input method attaches to this field before the show
        // request.
        if (mEditText == null) return;
        mEditText.requestFocus();
        InputMethodManager manager =
                (InputMethodManager) current.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (isShowSoftInput) {
            Objects.requireNonNull(manager).showSoftInput(mEditText, 0);
        } else {
            // Hiding needs a window token; a view that is not attached to a window is skipped
            // rather than passed a null token.
            if (mEditText.getWindowToken() != null) {
                Objects.requireNonNull(manager).hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Whether the keyboard should be hidden for a touch outside the EditText
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only EditText views are checked; any other view or null returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Strict comparisons make a touch exactly on an edge count as outside; the bounds come
            // from the view's position in its window plus its width and height.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * hide Keyboard
     */
    public static void hideKeyboard(Activity activity, IBinder token) {
        // A null token does nothing; the token identifies the window whose keyboard is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(im).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
