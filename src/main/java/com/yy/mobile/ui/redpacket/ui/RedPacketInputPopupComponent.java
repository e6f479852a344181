/*
 * Shows a bottom-anchored dialog where the user types the password for a password red packet. When
 * the text matches the packet's word, it posts the text as a chat message and requests a grab of
 * that packet. onCreate reads the packet from the arguments, and onCreateView builds the input and
 * wires two keyboard watchers; when the soft keyboard hides, the dialog dismisses itself. Touch,
 * visibility and loading events go out on the plugin bus. Dismiss requests and preset text come in
 * through the binder attached in onEventBind.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.DismissRedPacketEvent;
import com.duowan.mobile.entlive.events.LoadingEvent;
import com.duowan.mobile.entlive.events.StringEvent2;
import com.duowan.mobile.entlive.events.TouchEvent2;
import com.duowan.mobile.entlive.events.VisibilityEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.MedalConfig;
import com.garvato.core.redpacket.GetPacketInfo;
import com.garvato.core.redpacket.RedPacketApi;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 口令红包输入口令对话框
 */
public class RedPacketInputPopupComponent extends BasePopupComponent implements View.OnClickListener,EventCompat {

    private static final String TAG = "RedPacketInputPopupComponent";

    EditText inputBox;
    LinearLayout inputLayout;
    View root;
    Button btnSend;
    /**
     * Comes from the "redpacket" argument. It stays null without arguments, and then every send
     * ends in the wrong-input toast.
     */
    GetPacketInfo packetInfo;
    /**
     * Holds the last keyboard state the layout listener acted on. Because it starts false, only a
     * change to hidden after the keyboard has been shown triggers dismissal.
     */
    boolean keyboardVisiable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        // Makes the host activity window show the keyboard and resize for it. The dialog window
        // gets the same mode in onCreateDialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            packetInfo = bundle.getParcelable("redpacket");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.layout_redpacket_input, container, false);
        // Forwards every touch on the root to the bus as a TouchEvent2. Returning true consumes
        // touches that land on the root itself.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "root onTouch");
                }
                PluginBus.INSTANCE.get().post(new TouchEvent2(event));
                return true;
            }
        });
        inputLayout = root.findViewById(R.id.input_layout);
        inputBox = (EditText) root.findViewById(R.id.input_box);
        // Returning false leaves the EditText's default long-press handling in place.
        inputBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        inputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed text decides the button state, so whitespace-only input disables the
                // button and restores the grey styling. Any failure while restyling is only
                // logged.
                try {
                    if (!checkActivityValid()) {
                        return;
                    }
                    String inputStr = editable.toString().trim();
                    // btnSend is assigned after this watcher is added, so text changes before that
                    // skip restyling. The prefill further down runs after btnSend is assigned: a
                    // non-blank packet word therefore enables the button at once.
                    if (btnSend != null) {
                        if (StringUtils.isEmpty(inputStr)) {
                            btnSend.setEnabled(false);
                            btnSend.setBackgroundResource(R.drawable.bg_chat_input);
                            btnSend.setTextColor(getResources().getColor(R.color.common_color_9));
                        } else {
                            btnSend.setEnabled(true);
                            btnSend.setBackgroundResource(R.drawable.btn_focus_selector);
                            btnSend.setTextColor(getResources().getColor(R.color.txt_color_unfollow));
                        }
                    }
                } catch (Throwable t) {
                    MLog.error(TAG, "[afterTextChanged] throwable = " + t);
                }
            }
        });
        // Returning false lets the EditText still handle the touch, for example cursor placement,
        // after the IME is shown.
        inputBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "inputBox onTouch");
                }
                if (checkActivityValid()) {
                    InputMethodUtil.showIME(getActivity(), inputBox);
                }
                return false;
            }
        });
        inputBox.setFocusableInTouchMode(true);
        // Focus is requested so the visible soft-input mode can open the keyboard on this field.
        inputBox.requestFocus();

        btnSend = root.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);

        if (null != packetInfo) {
            // A null word becomes an empty string. Setting the text fires the watcher, which sets
            // the initial button state.
            inputBox.setText(packetInfo.getWord() == null ? "" : packetInfo.getWord());
        }
        if (inputBox.getText() != null && inputBox.getText().length() > 0) {
            // Puts the cursor after the prefilled word.
            inputBox.setSelection(inputBox.getText().length());
        }
        ((ListenIntoKeyboardShowOrHideRelativeLayout) root).setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void stateChange(boolean isKeyboardVisiable) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "->stateChange isKeyboardVisiable=" + isKeyboardVisiable + ",current keyboardVisiable=" + keyboardVisiable);
                }
                // Only a change of state is acted on; a repeated report of the same state is
                // ignored. Going hidden clears focus, hides the IME and announces hidden. It then
                // dismisses through a posted Runnable, so the dismissal runs on a later turn of
                // the message loop rather than inside this callback.
                if (keyboardVisiable != isKeyboardVisiable) {
                    keyboardVisiable = isKeyboardVisiable;
                    if (!keyboardVisiable) {
                        inputBox.clearFocus();
                        InputMethodUtil.hideIME(getActivity(), inputBox);
                        PluginBus.INSTANCE.get().post(new VisibilityEvent(false));
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                }
            }
        });

        // Watches keyboard height on the root view. Closing the keyboard reaches
        // dismissAllowingStateLoss both here and through the layout listener above.
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(inputLayout.getRootView());
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                if (checkActivityValid()) {
                    /// input container layout change event
                    RelativeLayout.LayoutParams inputContainerParam = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
                    // Landscape keeps a 10dp gap, converted to pixels, under the input row;
                    // portrait sits flush at the bottom.
                    if (isLandScape()) {
                        inputContainerParam.bottomMargin = DisplayUtils2.dip2px(getActivity(), 10);
                    } else {
                        inputContainerParam.bottomMargin = 0;
                    }
                    inputLayout.setLayoutParams(inputContainerParam);
                    PluginBus.INSTANCE.get().post(new VisibilityEvent(true));

                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "SoftKeyBoard Opened, input container reLayout finished");
                    }
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (checkActivityValid()) {
                    PluginBus.INSTANCE.get().post(new VisibilityEvent(false));
                    // dismissAllowingStateLoss, unlike dismiss, does not throw when the fragment's
                    // state has already been saved.
                    dismissAllowingStateLoss();
                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "SoftKeyBoard Closed, input container reLayout finished");
                    }
                }
            }
        });

        return root;
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void onHideSoftKeyboard(DismissRedPacketEvent event) {
        // Bus entry point; it has the same effect as the no-argument version.
        onHideSoftKeyboard();
    }

    /**
     * Hides the keyboard, dismisses the dialog and announces hidden. sendMessage also calls this
     * after a correct password.
     */
    public void onHideSoftKeyboard() {
        InputMethodUtil.hideIME(getActivity(), inputBox);
        dismissAllowingStateLoss();
        PluginBus.INSTANCE.get().post(new VisibilityEvent(false));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_dialog_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Fullscreen is applied only in landscape.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // With dimming cleared, content behind the dialog stays undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // FILL_PARENT equals MATCH_PARENT, so the window spans the whole screen, with its content
        // anchored to the bottom by the gravity set just above.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        return dialog;
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void setRedPacketWords(StringEvent2 event) {
        String words = event.text;
        // Before onCreateView has run, inputBox is null and the preset text is dropped. Otherwise
        // the new text re-runs the watcher and updates the send button.
        if (inputBox != null) {
            inputBox.setText(words);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the send button is wired to this listener.
        if (v == btnSend) {
            sendMessage(inputBox.getText().toString());
        }
    }

    /**
     * Checks run in order: network, empty text, sensitive words, then an exact match. A failure at
     * any step shows a toast or returns, and any throwable is only logged. The empty check is not
     * trimmed.
     */
    public void sendMessage(String words) {
        try {
            if (!isNetworkAvailable()) {
                toast(getString(R.string.str_net_error_common));
                return;
            }
            if (StringUtils.isEmpty(words)) {
                toast("口令为空!");
                return;
            }
            // 敏感字过滤
            if (isContainSensitiveWords(words)) {
                return;
            }
            // 口令判断
            if (packetInfo != null && words.equals(packetInfo.getWord())) {
                MLog.info(TAG, "check message is commond!");
                // After a match the order is fixed: the chat text goes out, the dialog closes, a
                // LoadingEvent is posted, and only then is the grab requested with the packet id.
                sendChatMsg(inputBox.getText().toString());
                onHideSoftKeyboard();
                PluginBus.INSTANCE.get().post(new LoadingEvent());
                CoreManagerBase.getCore(RedPacketApi.class).reqGrabRedPacket(packetInfo.getRedPacketId());
            } else {
                toast("口令输入有误!");
            }
        } catch (Throwable t) {
            MLog.error(TAG, "[sendMessage] error! throwable=" + t);
        }
    }

    private void sendChatMsg(String payload) {
        // nickname first holds the raw payload while msgType is derived from it. Later it is
        // overwritten with the XML form that carries the uid and medals.
        ChatInputView.SendMessageInfo msg = new ChatInputView.SendMessageInfo();
        msg.nickname = payload;
        msg.msgType = RichTextEngine.getInstance().parseSpannableLength(payload);
        ChannelInfo info = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo();
        // A null channel info counts as not a friend channel.
        boolean isFriendChannel = info != null && info.channelType == ChannelInfo.ChannelType.FRIEND;
        String uid = String.valueOf(LoginUtil.getUid());
        List<MedalConfig.MedalType> types = new ArrayList<>();
        // The medal types asked for are noble, truelove (left out in friend channels), medalwall,
        // actmedal and taillight. That is five types, or four in a friend channel.
        types.add(MedalConfig.MedalType.noble);
        if (!isFriendChannel) {
            types.add(MedalConfig.MedalType.truelove);
        }
        types.add(MedalConfig.MedalType.medalwall);
        types.add(MedalConfig.MedalType.actmedal);
        types.add(MedalConfig.MedalType.taillight);
        List<String> medals = MedalCenter.getInstance().subscribeChatMedal(uid, types);
        msg.nickname = XmlMessageParser.creatXmlNobleChannelMessage(payload, new XmlMessageParser.ChannelMessage2(uid, null, medals));
        // The same message goes to both sendMessage and sendOwnMessage.
        CoreManagerBase.getCore(ChatInputView.class).sendMessage(msg);
        CoreManagerBase.getCore(ChatInputView.class).sendOwnMessage(msg.nickname);
    }

    /**
     * @param words 评论内容
     * @return true为禁止发言
     */
    private boolean isContainSensitiveWords(String words) {
        // Returns true for a finance sensitive word, with a toast. It also returns true when the
        // channel is police-flagged, showing that toast only while the activity is valid. An
        // exception while checking yields false, so the send goes on.
        try {
            if (CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(words)) {
                MLog.info("containFinanceSensitiveWord", words);
                ToastUtil.showToast("包含敏感词");
                return true;
            }
            if (CoreManagerBase.getChannelLinkCore().isChannelPOLICE()) {
                MLog.info("containFinanceSensitiveWord", words);
                if (checkActivityValid()) {
                    toast(R.string.str_forbid_send_with_userInfo_channelPolice);
                }
                return true;
            }
        } catch (Throwable e) {
            MLog.error(TAG, "[isContainSensitiveWords] check isContainSensitiveWords error!");
        }
        return false;
    }

    /**
     * Builds a public chat message for the current channel's topSid. uid is set only while
     * In_Channel; otherwise it keeps the field's default. The nickname comes from the cached login
     * user info when present, else from the account name.
     */
    public ChannelMessage buildChannelMessage(String text) {
        PublicChatMessage msg = new PublicChatMessage();
        msg.sid = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
        if (CoreManagerBase.getCore(BaseChannelCore.class).getChannelState() == ChannelState.In_Channel) {
            msg.uid = LoginUtil.getUid();
        }
        msg.text = text;
        if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null && CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName != null) {
            msg.nickname = CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
        } else {
            msg.nickname = LoginUtil.getAccountName();
        }
        return msg;
    }

    private boolean isLandScape() {
        // Returns false when detached, so getResources is not reached without an activity.
        return getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Created in onCreateView on the input layout's root view.
     */
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused. Repeated bindEvent calls are no-ops while it is
        // already bound.
        if(mRedPacketInputPopupComponentSniperEventBinder == null){
            mRedPacketInputPopupComponentSniperEventBinder =new RedPacketInputPopupComponent$$EventBinder();
        }
        mRedPacketInputPopupComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding happens only if onEventBind ever created a binder.
        if(mRedPacketInputPopupComponentSniperEventBinder!=null){
            mRedPacketInputPopupComponentSniperEventBinder.unBindEvent();
        }
    }
    private EventBinder mRedPacketInputPopupComponentSniperEventBinder;

}
