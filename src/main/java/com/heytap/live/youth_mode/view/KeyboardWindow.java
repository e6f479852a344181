/*
 * Shows an on-screen keyboard in a bottom popup and collects up to four characters into a password
 * buffer, mirroring its length into a PassWordView. show() clears the buffer and shows the popup
 * over the activity's decor view. onKey appends or deletes characters, and the fourth character
 * calls completed(), which hides the popup after a delay and hands the string to the registered
 * listener. show() and onKey depend on the activity and password view, which only the two-argument
 * constructor sets.
 */
package com.heytap.live.youth_mode.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.heytap.live.plugin.youthmode.R;

import java.util.List;

/**
 * Description: 自定义软键盘
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class KeyboardWindow extends View implements KeyboardView.OnKeyboardActionListener {

    /**
     * 屏幕键盘
     */
    private KeyboardView mKeyboardView;
    /**
     * Keyboard layout loaded from R.xml.inputkeyboard; getKeyByKeyCode searches its keys to map
     * codes above 127 to labels.
     */
    private Keyboard mKeyboard;

    /**
     * Popup that hosts the inflated keyboard layout; show() and hide() only toggle it.
     */
    private PopupWindow mPopWindow;

    private Activity mActivity;

    /**
     * 最大长度 四位
     */
    private static final int MAX_LEN = 4;

    /**
     * 密码
     */
    private StringBuilder mPwd = new StringBuilder();

    private PassWordView mPassWordFrameView;
    private ImageButton mCloseBtn;
    /**
     * Milliseconds completed() waits before hiding the popup and reporting the password.
     */
    private long mDelay = 100;

    /**
     * Receives the finished password; completed() throws NullPointerException if this is still
     * null when its delayed runnable runs.
     */
    private InputCompletedListener mCallBack;

    public KeyboardWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyboardWindow(Context context, PassWordView passWordView) {
        super(context);
        mActivity = (Activity) context;
        mPassWordFrameView = passWordView;
        init(context);
    }

    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.DONUT)
    public void init(Context context) {
        // Inflated with a null root because the view is placed in a PopupWindow, not attached to a
        // parent layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.live_keyboard_window, null);
        mKeyboardView = (KeyboardView) contentView.findViewById(R.id.keyboard);
        mKeyboard = new Keyboard(context, R.xml.inputkeyboard);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setEnabled(true);
        // Key previews are turned off, so pressing a key shows no enlarged bubble.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);

        // Full screen width and only as tall as the keyboard content.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setAnimationStyle(R.style.LiveAnimationFade);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(false);
        // A dismiss from outside calls hide(), which checks isShowing() first, so dismiss() is not
        // called a second time once the popup is gone.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hide();
            }
        });
    }

    public boolean isPopWindowShowing() {
        if (mPopWindow == null) {
            return false;
        }
        return mPopWindow.isShowing();
    }

    /**
     * 弹出软键盘窗口
     */
    public void show() {
        // The buffer and dot indicator are reset even if the popup is already showing.
        mPwd.delete(0, mPwd.length()); //清空上次的
        mPassWordFrameView.setLength(0);
        // Skips showing when the popup is already up or the activity is finishing.
        if (!mPopWindow.isShowing() && !mActivity.isFinishing()) {
            mPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 关闭窗口
     */
    public void hide() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * 设置输入完成的回调
     *
     * @param callBack 回调接口
     */
    public void setInputCompletedCallBack(InputCompletedListener callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        String inputStr = "";
        // Delete removes the last character and does nothing on an empty buffer.
        if (primaryCode == Keyboard.KEYCODE_DELETE) { //删除
            if (mPwd.length() > 0) {
                mPwd.delete(mPwd.length() - 1, mPwd.length());
                mPassWordFrameView.setLength(mPwd.length());
            }
        } else {
            // Codes 0 to 127 are taken as the character itself, e.g. code 49 becomes "1"; negative
            // codes other than delete leave inputStr empty and are dropped.
            if (primaryCode >= 0 && primaryCode <= 127) {
                inputStr = Character.toString((char) primaryCode);
            } else if (primaryCode > 127) {
                Keyboard.Key key = getKeyByKeyCode(primaryCode);
                if (key != null) {
                    inputStr = key.label.toString();
                }
            }
            // Once four characters are held, further keys are ignored until show() clears the
            // buffer.
            if (inputStr.length() > 0 && mPwd.length() < MAX_LEN) {
                mPwd.append(inputStr);
                new Handler();
                mPassWordFrameView.setLength(mPwd.length());

                // Reaching four characters starts completion from the key press that filled the
                // buffer.
                if (mPwd.length() >= MAX_LEN) {
                    completed();
                }
            }
        }
    }

    /**
     * 输入完成
     */
    public void completed() {
        // The Handler uses the looper of the calling thread, and mPwd is read when the runnable
        // runs, after the delay, rather than when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popup is hidden before the callback gets the password.
                hide();
                if (mCallBack == null)
                    throw new NullPointerException("must call setInputCompletedCallBack");
                else {
                    mCallBack.onInputCompleted(KeyboardWindow.this.mPwd.toString());
                }
            }
        }, mDelay);
    }

    /**
     * 根据keycode得到keyboard的key
     */
    private Keyboard.Key getKeyByKeyCode(int keyCode) {
        // Linear scan that compares each key's first code; returns the first match, or null when
        // no keyboard is loaded or nothing matches.
        if (mKeyboard != null) {
            List<Keyboard.Key> keyList = mKeyboard.getKeys();
            int count = keyList.size();
            for (int i = 0; i < count; i++) {
                Keyboard.Key temp = keyList.get(i);
                if (temp.codes[0] == keyCode) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * The remaining listener callbacks are empty; all input handling happens in onKey.
     */
    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onText(CharSequence charSequence) {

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
