/*
 * Shows a four-character password keypad in a popup at the bottom of an activity and collects key
 * presses into a buffer. The constructor taking a PassWordView sets the activity and password view
 * that show() and onKey() use. init() builds the keyboard view and the popup. show() clears the
 * buffer and opens the popup. onKey() edits the buffer and passes its length to the password view.
 * Once four characters are in, completed() hides the popup after mDelay and hands the string to
 * the callback registered with setInputCompletedCallBack.
 */
package com.heytap.yoli.youth_mode.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.heytap.yoli.plugin.youthmode.R;

import java.util.List;

@TargetApi(3)
public class KeyboardWindow extends View implements android.inputmethodservice.KeyboardView.OnKeyboardActionListener {
    private android.inputmethodservice.KeyboardView mKeyboardView;

    private ImageButton mCloseBtn;

    private PopupWindow mPopWindow;

    private Keyboard mKeyboard;
    private InputCompletedCallBack mCallBack;
    /**
     * Holds the typed characters, at most MAX_LEN of them; each show() empties it.
     */
    private StringBuilder mPwd = new StringBuilder();
    private static final int MAX_LEN = 4;
    private Activity mActivity;
    private PassWordView mPassWordFrameView;

    /**
     * Milliseconds that completed() waits before hiding the popup and calling back.
     */
    private long mDelay = 100;

    public KeyboardWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Use this constructor before show() or onKey(), because it sets the activity and password
     * view they rely on.
     */
    public KeyboardWindow(Context context, PassWordView frameView) {
        super(context);
        mActivity = (Activity) context;
        mPassWordFrameView = frameView;
        init(context);
    }

    @SuppressLint("InflateParams")
    @TargetApi(4)
    public void init(Context context) {
        // Inflated with no parent because the view becomes the popup's content rather than part of
        // an existing hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.keyboard_window, null);
        mKeyboardView = (android.inputmethodservice.KeyboardView) view
                .findViewById(R.id.keyboard);
        mKeyboard = new Keyboard(context, R.xml.inputkeyboard);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setEnabled(true);
        // Preview is off, so pressing a key shows no magnified copy of it above the keyboard.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);

        // The popup spans the full width and wraps its height. The final argument makes it
        // focusable, but setFocusable(false) below overrides that.
        mPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setAnimationStyle(R.style.AnimationFade);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(false);
        // Any dismissal calls hide(). By then isShowing() is already false, so hide() does nothing
        // more.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hide();
            }
        });
    }

    /**
     * 键盘是否显示
     */
    public boolean isPopWindowShowing() {
        if (mPopWindow == null) {
            return false;
        } else {
            return mPopWindow.isShowing();
        }
    }

    /**
     * 显示键盘
     */
    public void show() {
        // Every opening starts from an empty buffer and a length of zero in the password view.
        mPwd.delete(0, mPwd.length());
        mPassWordFrameView.setLength(0);
        if (!mPopWindow.isShowing()) {
            // The popup is not shown while the activity is finishing, so nothing is attached to a
            // window that is going away.
            if (!mActivity.isFinishing()) {
                mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /*
     * 隐藏密码键盘
     */
    public void hide() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public void setInputCompletedCallBack(InputCompletedCallBack cb) {
        mCallBack = cb;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // -5 is Keyboard.KEYCODE_DELETE. It removes the last character; on an empty buffer nothing
        // changes.
        if (primaryCode == -5) {// 退格键
            if (mPwd.length() > 0) {
                mPwd.delete(mPwd.length() - 1, mPwd.length());
                mPassWordFrameView.setLength(mPwd.length());
            }
        } else {
            String key = "";

            // Codes 0 to 127 map straight to their character, so 49 gives "1". Larger codes use
            // the label of the matching key. Other negative codes leave key empty and are ignored.
            if (primaryCode >= 0 && primaryCode <= 127) {
                key = Character.toString((char) primaryCode);
            } else if (primaryCode > 127) {
                Keyboard.Key k = getKeyByKeyCode(primaryCode);
                if (k != null) {
                    CharSequence text = k.label;
                    key = text.toString();
                }
            }
            // Characters beyond MAX_LEN are dropped. The fourth one triggers completed(): after
            // "1", "2", "3", "4" the buffer is "1234".
            if (key.length() > 0 && mPwd.length() < MAX_LEN) {
                mPwd.append(key);
                new Handler();
                mPassWordFrameView.setLength(mPwd.length());
                if (mPwd.length() >= MAX_LEN) {
                    completed();
                }
            }
        }
    }

    /**
     * 输入完毕
     */
    public void completed() {
        // Runs after mDelay on the calling thread's looper. The popup is hidden first, then the
        // callback receives the buffer as it is at that moment.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                hide();
                // If no callback was set, the posted task throws a NullPointerException.
                if (mCallBack == null) {
                    throw new NullPointerException("must call setInputCompletedCallBack");
                }
                mCallBack.onInputCompleted(mPwd.toString());
            }

        }, mDelay);
    }

    /**
     * 根据键码获取对某健
     */
    private Keyboard.Key getKeyByKeyCode(int primaryCode) {
        // Scans the keys in order and compares each key's first code. Returns null when no key
        // matches or no keyboard is loaded.
        if (mKeyboard != null) {
            List<Keyboard.Key> keys = mKeyboard.getKeys();
            int count = keys.size();
            for (int i = 0; i < count; i++) {
                Keyboard.Key k = keys.get(i);
                if (k.codes[0] == primaryCode) {
                    return k;
                }
            }
        }
        return null;
    }

    /**
     * Press, release, text and swipe events need no handling here; only onKey changes state.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
