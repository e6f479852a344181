/*
 * A comment bar that sits over a WebView page and hands typed text to the page's script. After
 * inflation it wires up the text box and the send button. show() opens the bar with the keyboard,
 * and either the keyboard's send action or the send button passes the text to sendPocketComment.
 * That method runs a script call in the WebView set through setWebView and then hides the
 * keyboard. The keyboard callbacks lift the bar above the keyboard and hide the bar again when the
 * keyboard closes.
 */
package com.heytap.yoli.pocket.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.R;
import com.heytap.yoli.utils.KeyboardUtils;
import com.heytap.yoli.utils.ScreenUtils;

import org.json.JSONObject;

import java.util.Locale;

/**
 * 口袋学长评论视图
 */
public class PocketCommentView extends ConstraintLayout {
    private final String TAG = "PocketCommentView";
    private Activity mContext;
    private WebView mWebView;
    private EditText mCommentInput;
    private ImageButton mCommentSend;

    public PocketCommentView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity; any other context fails this cast.
        mContext = (Activity) context;
    }

    public void setWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children are looked up by id before initPocketH5Comment uses them, so the layout
        // must contain comment_input and comment_send.
        mCommentInput = (EditText) findViewById(R.id.comment_input);
        mCommentSend = (ImageButton) findViewById(R.id.comment_send);
        initPocketH5Comment();
    }

    /**
     * 初始化口袋学长评论view
     */
    public void initPocketH5Comment() {
        mCommentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mCommentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Caps the text at 500 characters. Longer input is cut by the standard LengthFilter,
        // because the override only delegates to it.
        InputFilter[] filters = {new InputFilter.LengthFilter(500) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return super.filter(source, start, end, dest, dstart, dend);
            }
        },
        };
        mCommentInput.setFilters(filters);
        // Returning true consumes every editor action. A send fires only for IME_ACTION_SEND with
        // text that is not blank after trimming, so input of "   " is ignored.
        mCommentInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String commentContent = mCommentInput.getText().toString();
                if (commentContent.trim().length() > 0) {
                    sendPocketComment(commentContent);
                }
            }
            return true;
        });
        mCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                CommonLog.i(TAG, "s = " + s
                        + " start= " + start
                        + " after = " + after
                        + " count = " + count);
            }

            @Override
            public void onTextChanged(CharSequence S, int start, int before, int count) {
                CommonLog.i(TAG, "S = " + S
                        + " start= " + start
                        + " before = " + before
                        + " count = " + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button enabled only while the trimmed text is non-empty, so the
                // click handler below needs no blank check of its own.
                if (s.toString().trim().length() > 0) {
                    mCommentSend.setEnabled(true);
                } else {
                    mCommentSend.setEnabled(false);
                }
            }
        });


        // Starts disabled because nothing has been typed yet; the watcher above enables it once
        // text appears.
        mCommentSend.setEnabled(false);
        mCommentSend.setOnClickListener(v -> {
            String commentContent = mCommentInput.getText().toString();
            sendPocketComment(commentContent);
        });
    }


    public void sendPocketComment(String commentContent) {
        // Without a WebView nothing is sent and the keyboard stays open.
        if (mWebView != null) {
            // 评论内容作为转义后的JS字符串字面量传入
            String url = String.format(Locale.US, "javascript:Pocketboy.getComment(%s)", JSONObject.quote(commentContent));
            // The script's return value is only logged.
            mWebView.evaluateJavascript(url, (value) -> {
                CommonLog.e(TAG, value + "");
            });
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
        CommonLog.i(TAG, "onShowKeyboard hide");
        KeyboardUtils.hideKeyboard(mContext, mCommentInput.getWindowToken());
    }

    public void onHideKeyboard() {
        // Acts only while the bar is showing. It clears the lift set in onShowKeyboard and hides
        // the bar, so closing the keyboard also closes the bar.
        if (getVisibility() == VISIBLE) {
            setTranslationY(0);
            setVisibility(View.GONE);
        }
    }

    public void onShowKeyboard(int keyboardHeight) {
        if (getVisibility() == VISIBLE) {
            // Lifts the bar by the offset ScreenUtils computes from the detail_root view and the
            // keyboard height, which keeps it above the keyboard.
            setTranslationY(ScreenUtils.getTranslateYTopKeyboard(mContext, mContext.findViewById(R.id.detail_root), keyboardHeight));
        }
    }

    /**
     * 显示view
     */
    public void show() {
        // Clears any earlier draft so each opening starts empty; the text watcher then disables
        // the send button.
        mCommentInput.setText("");
        mCommentInput.setHint(R.string.detail_comment_hint);
        setVisibility(View.VISIBLE);
        KeyboardUtils.setShowSoftInput(mContext, mCommentInput, true);
    }
}
