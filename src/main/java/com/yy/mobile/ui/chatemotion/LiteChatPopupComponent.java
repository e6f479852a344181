/*
 * Shows a one-line chat input bar as a dialog docked at the bottom of the screen, prefilled with
 * optional default text passed in the fragment arguments. onCreate reads the arguments, creates
 * the show and send presenters and records the orientation; all three statistics reports tag that
 * orientation as 1 for portrait and 2 otherwise. Tapping send reports the tap, shows the follow
 * guide and hands the input to the send presenter, dismissing the bar only when the presenter
 * returns true. Tapping the input box instead opens the full chat component for the current
 * orientation and dismisses the bar.
 */
package com.yy.mobile.ui.chatemotion;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入框
 *
 */

public class LiteChatPopupComponent extends BasePopupComponent {
    private static final String TAG = "LiteChatPopupComponent";
    public static final String CHAT_EMOTION_DEFAULT_TEXT = "CHAT_EMOTION_DEFAULT_TEXT";

    private ShowChatPresenter mShowChatPresenter;
    private SendChatPresenter mSendChatPresenter;

    private TextView mSendButton;
    private EditText mInputTextView;
    private CharSequence mDefaultText;
    /**
     * Captured once in onCreate, so statistics keep the orientation the bar had when created,
     * while the input click checks the current configuration.
     */
    private boolean mPortrait;


    /**
     * Stores the text under CHAT_EMOTION_DEFAULT_TEXT, the key onCreate reads; callers of the
     * Bundle variant must use the same key for text to appear.
     */
    public static LiteChatPopupComponent newInstance(CharSequence defaultText) {
        LiteChatPopupComponent instance = new LiteChatPopupComponent();

        Bundle arguments = new Bundle();
        arguments.putCharSequence(CHAT_EMOTION_DEFAULT_TEXT, defaultText);
        instance.setArguments(arguments);

        return instance;

    }

    public static LiteChatPopupComponent newInstance(Bundle arguments) {
        LiteChatPopupComponent instance = new LiteChatPopupComponent();
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place when DialogFragment builds the
        // dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);

        super.onCreate(savedInstanceState);

        // Without arguments mDefaultText stays null and the input starts empty.
        if (getArguments() != null) {
            this.mDefaultText = getArguments().getCharSequence(CHAT_EMOTION_DEFAULT_TEXT);
        }
        mShowChatPresenter = new ShowChatPresenter();
        mSendChatPresenter = new SendChatPresenter(getContext());
        mPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        sendShowStatistic();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Full width and 60 dp high, anchored to the bottom with no dimming, so content behind
        // stays visible and a touch outside cancels the bar.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (int) DisplayUtils2.convertDpToPixel(60.0f, getContext()));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lite_chat_component, container, false);
        mSendButton = (TextView) view.findViewById(R.id.btn_chat_emotion_send);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSendStatistic();
                LoginFollowGuideManager.instance().showFollowGuide(1);
                // A false result keeps the bar open with the typed text.
                boolean sendResult = mSendChatPresenter.onPreSendMessage(mInputTextView.getText().toString(), mInputTextView,
                        new boolean[]{true}, "1");
                if (sendResult) {
                    // dismiss is wrapped so an exception thrown there, such as after the
                    // fragment's state is saved, is logged instead of ending the click handler
                    // abnormally.
                    try {
                        dismiss();
                    } catch (Throwable throwable) {
                        MLog.error(TAG, throwable);
                    }
                }
            }
        });

        mInputTextView = (EditText) view.findViewById(R.id.chat_emotion_input_box);
        if (!TextUtils.isEmpty(mDefaultText)) {
            mInputTextView.setText(mDefaultText);
            // Puts the cursor after the default text.
            mInputTextView.setSelection(mDefaultText.length());
        }
        mInputTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEditStatistic();

                // Passes the original default text, not what the user typed, to the full chat
                // component.
                String defaultText = mDefaultText == null ? "" : mDefaultText.toString();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape also passes this fragment to the presenter; portrait passes only
                    // the text.
                    mShowChatPresenter.showLandScapeChatComponent(LiteChatPopupComponent.this, defaultText);
                } else {
                    mShowChatPresenter.showPortraitChatComponent(defaultText);
                }

                dismiss();
            }
        });

        return view;
    }

    /**
     * Called from onCreate after mPortrait is set, so key1 reflects the orientation at creation.
     */
    private void sendShowStatistic() {
        Map<String, String> map = new HashMap<>();
        map.put("key1", mPortrait ? "1" : "2");
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0062", map);
    }

    private void sendSendStatistic() {
        Map<String, String> map = new HashMap<>();
        map.put("key1", mPortrait ? "1" : "2");
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0063", map);
    }


    private void sendEditStatistic() {
        Map<String, String> map = new HashMap<>();
        map.put("key1", mPortrait ? "1" : "2");
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0064", map);
    }

}
