/*
 * Shows a full-screen notice popup with a title, body text, a close icon and an optional look
 * button, all configured from fragment arguments. onCreate reads the title, content and URL,
 * onCreateView builds the layout from them, and onCreateDialog styles the window as transparent,
 * centered and filling the screen. The URL only decides whether the look button appears. Pressing
 * that button calls the OnLookClickListener with no arguments, so the caller acts on the URL
 * itself; the close icon calls hide().
 */
package com.yy.mobile.channelpk.ui.pknor.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

public class PKNoticeDialog extends PopupComponent implements View.OnClickListener {

    private static final String TAG = "PKNoticePopComponent";
    /**
     * Argument keys a caller puts in the Bundle before showing the popup; a missing key leaves the
     * matching field null.
     */
    public static final String ARGS_KEY_CONTENT = "args_key_content";
    public static final String ARGS_KEY_TITLE = "args_title";
    public static final String ARGS_KEY_URL = "args_key_url";
    private TextView tvTitle;
    private TextView tvContent;

    private String mTitle;
    private String mContent;
    private ImageView ivClose;
    private Button btnLook;
    private String mUrl;

    private OnLookClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title black theme is applied before the dialog is built in onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // Without arguments, all three fields stay null, which gives empty texts and no look
        // button.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARGS_KEY_TITLE);
            mContent = getArguments().getString(ARGS_KEY_CONTENT);
            mUrl = getArguments().getString(ARGS_KEY_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            // Inflated with a null parent; on failure the error is logged and null is returned, so
            // no content view is shown.
            view = inflater.inflate(R.layout.view_pk_notice_dialog, null);
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            return null;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        // btnLook is looked up only here, so it stays null when the URL is empty and its click
        // branch cannot fire.
        if (!CollectionUtils.empty(mUrl)) {
            btnLook = view.findViewById(R.id.btn_look);
            btnLook.setVisibility(View.VISIBLE);
            btnLook.setOnClickListener(this);
        }

        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The fullscreen flag depends on the orientation of whichever activity YYActivityManager
        // reports as current when the dialog is created.
        if (ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity())) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // -1 is MATCH_PARENT for both dimensions, so the transparent window covers the whole
        // screen.
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Close hides the popup, while look only notifies the listener and leaves the popup shown.
        if (view.getId() == R.id.iv_close) {
            hide();
        } else if (view.getId() == R.id.btn_look) {

            // Clicks that happen before setOnLookClickListener is called are dropped.
            if (null != listener) {
                listener.onLookClick();
            }
        }
    }

    /**
     * The listener can be set before or after showing, since it is read only at click time.
     */
    public void setOnLookClickListener(OnLookClickListener listener) {
        this.listener = listener;
    }

    public interface OnLookClickListener {
        void onLookClick();
    }

}
