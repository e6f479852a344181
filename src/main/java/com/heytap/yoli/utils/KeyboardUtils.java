/*
 * Helpers for the soft keyboard: showing or hiding it for an input field, deciding whether a touch
 * fell outside a field, and hiding it for a window token. Each one looks up the input method
 * service from the given activity.
 */
package com.heytap.yoli.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Objects;

/**
 * 键盘管理工具类
 */
public class KeyboardUtils {

    /**
     * 打开或关闭软键盘
     *
     * @param mEditText 输入框
     * @param isShown   是否打开键盘
     */
    public static void setShowSoftInput(Activity activity, EditText mEditText, boolean isShown) {
        if (mEditText == null) {
            return;
        }
        // Focus is requested first so that showSoftInput targets this field.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (isShown) {
            Objects.requireNonNull(imm).showSoftInput(mEditText, 0);
        } else {
            // A field that is not attached to a window has no token, so hiding is skipped.
            if (mEditText.getWindowToken() != null) {
                Objects.requireNonNull(imm).hideSoftInputFromWindow(
                    mEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * 判断点击位置是否在输入框之外，即是否应隐藏键盘
     * @param v 输入框
     * @param ev 点击的位置
     * @return 判断结果
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // True only when v is an EditText and the touch lies outside it; a null or non-EditText
        // view gives false.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            ((View) v).getLocationInWindow(l);
            int editTextLeft = l[0];
            int editTextTop = l[1];
            int editTextBottom = editTextTop + ((View) v).getHeight();
            int editTextRight = editTextLeft + ((View) v).getWidth();
            // The field's window position is compared with the event's own coordinates, so the
            // event should come from a view that fills the window; the bounds are strict, so a
            // field at x 100 with width 200 treats a touch at x 300 as outside.
            if (ev.getX() > editTextLeft && ev.getX() < editTextRight
                    && ev.getY() > editTextTop && ev.getY() < editTextBottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 关闭软键盘
     * @param activity Activity
     * @param windowToken 窗口令牌
     */
    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        // A null token means there is no window to hide from, so nothing happens.
        if (windowToken != null) {
            Objects.requireNonNull((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
