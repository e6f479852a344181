/*
 * A bottom-anchored chat input dialog whose input bar switches between the soft keyboard, an
 * emoticon panel (plain or noble emoticons) and a hot-words panel. The flags
 * isEmotionForceKeyBoardClose and isHotWordsForceKeyBoardClose record which panel closed the
 * keyboard on purpose; hideImeInfo turns them into panel visibility, and the keyboard-closed
 * listener dismisses the dialog whenever neither is set. Messages go through onPreSendMessege to
 * SendChatPresenter, and a noble "shouting" mode adds a 16-character limit, a remaining-times
 * check and a separate send path through NobleStateManager. Unsent text is saved into the
 * ChatInputView core on pause or on an outside tap and restored on resume by
 * initDefaultInputContent. Bus events reach the @BusEvent methods through the generated binder
 * created in onEventBind.
 */
package com.yy.mobile.ui.chatemotion;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.SpeechListEvent;
import com.duowan.mobile.entlive.events.CheckedCallbackEvent;
import com.duowan.mobile.entlive.events.OperationResult2;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.nobleemotion.NobleEmotionFragment;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.data.QuickSpeechGroup;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.MessageEvent2;
import com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.DeleteInputEvent;
import com.yy.mobile.plugin.main.events.NobleIconEntranceUpdateEvent;
import com.yy.mobile.plugin.main.events.NobleEmotionFragmentUpdateEvent;
import com.yy.mobile.plugin.main.events.CheckedEvent;
import com.yy.mobile.plugin.main.events.MessageNoticeEvent;
import com.yy.mobile.plugin.main.events.NoticeInfoEvent;
import com.yy.mobile.plugin.main.events.EmotionFragmentEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.Popup;
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ui.widget.labelView.LabelView;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the shared click listener for the emoticon, keyboard and send buttons; other views get
 * their own anonymous listeners.
 */
public class ChatEmotionPopupComponent extends BasePopupComponent implements View.OnClickListener, EventCompat, Popup {
    private static final String TAG = "ChatEmotionPopupComponent";
    private static final String CHAT_EMOTION_CONTENT_CACHE = "chat_emotion_content_cache";
    /**
     * Bundle key written by newInstance(CharSequence) and read back in onCreate.
     */
    private static final String CHAT_EMOTION_DEFAULT_INPUT_TEXT = "CHAT_EMOTION_DEFAULT_INPUT_TEXT";
    /**
     * Child-fragment tag that lets showNobleEmotionFragment find the noble emoticon fragment it
     * added earlier instead of adding a second one.
     */
    private static final String NOBLE_ICON_POPUP_COMPONENT_TAG = "noble_icon_popup_component_tag";
    /**
     * Text preloaded into the input box; when non-empty it takes priority over the text cached in
     * the core, and it is "" when no arguments were supplied.
     */
    private CharSequence mDefaultText;
    private RelativeLayout rootContainer;

    /* **************************feature****************************** */
    private Context mContext;
    private View rootView;

    private Button btnEmotion;
    private Button btnKeyBorad;
    private Button btnSend;


    private EmoticonsView emoticonsView;
    private EmotionChatEditText editInputContent;

    /**
     * call core to send messege
     */
    private SendChatPresenter mSendPresenter;
    /**
     * container to wrap the emoticon view
     */
    private FrameLayout frameEmotionLayout;
    private RelativeLayout emotionSelectLayout;
    private RelativeLayout customEmotionSelectLayout;
    private BaseChannelCore linkChannelCore;
    /**
     * measure the size of the soft keyboard
     */
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;
    private LinearLayout imEmotionContainer;
    /**
     * True while the emoticon panel has deliberately hidden the keyboard; onSoftKeyboardClosed
     * checks it so that switching to the panel does not dismiss the dialog.
     */
    private boolean isEmotionForceKeyBoardClose = false;
    private ChatInputView chatEmotionCore;

    private CheckBox chkNormalIcon;     //普通表情选择
    private CheckBox chkHanHua;
    private TextView nobleShoutingCal;

    private RelativeLayout rlInputContainer;

    private LabelView hotWordsSummary;
    private LinearLayout hotWordsSummaryContainer;
    private YYTextView btnHotWords;
    private FrameLayout frameHotWordsLayout;
    private ChatHotWordsView hotWordsView;
    /**
     * Same role as isEmotionForceKeyBoardClose for the hot-words panel; it also drives
     * btnHotWords' selected state.
     */
    private boolean isHotWordsForceKeyBoardClose = false;
    /**
     * Set only by onSetNormalEmotionIconChecked just before it changes chkNormalIcon, read and
     * cleared by updateChkNormalEmoIconChecked, so only a bus-driven change may leave the
     * plain-emoticon box unchecked.
     */
    private boolean isCustomChangeState = false;
    /**
     * Decides which emoticon content hideImeInfo shows: emoticonsView when true, the noble
     * fragment frame when false.
     */
    private boolean isNormalEmotionIconChecked = true; // 默认勾选普通表情按钮
    /**
     * Set and cleared by the chkHanHua listener and cleared by the emoticon button; while true,
     * sends use the shouting path and the length counter is shown.
     */
    private boolean isNobleShouting = false; // 是否处于贵族喊话状态


    /*************************** Emoticon Icon View *****************************/
    private View emotionIconLayout;

    private CharacterValuesTipController mCharacterValuesTipController;
    private RelativeLayout characterValuesLayout;
    /**
     * No arguments are set, so onCreate falls back to an empty default text.
     */
    public static ChatEmotionPopupComponent newInstance() {
        return new ChatEmotionPopupComponent();
    }

    /**
     * The text is stored in the arguments bundle so it is still available when onCreate runs.
     */
    public static ChatEmotionPopupComponent newInstance(CharSequence text) {
        ChatEmotionPopupComponent content = new ChatEmotionPopupComponent();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(CHAT_EMOTION_DEFAULT_INPUT_TEXT, text);
        content.setArguments(bundle);
        return content;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments and fetches the cores and presenter that every later callback relies
        // on, so it must run before onCreateView and onResume use chatEmotionCore or
        // mSendPresenter.
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "ChatEmotionComponent onCreate");
        // DialogFragment requires setStyle before its dialog is created, which is why it is done
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        mContext = getActivity();
        if (getArguments() != null) {
            mDefaultText = getArguments().getCharSequence(CHAT_EMOTION_DEFAULT_INPUT_TEXT);
        } else {
            mDefaultText = "";
        }
        linkChannelCore = CoreManagerBase.getChannelLinkCore();
        chatEmotionCore = CoreManagerBase.getCore(ChatInputView.class);
        mSendPresenter = new SendChatPresenter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "ChatEmotionComponent onCreateView");
        // attachToRoot is false because the DialogFragment itself places the returned view in the
        // dialog window.
        rootView = inflater.inflate(R.layout.fragment_chat_emotion_popup_component, container, false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        rootContainer = (RelativeLayout) rootView.findViewById(R.id.ime_root_container);
        // The root container fills the window, so a tap anywhere outside the input bar reaches
        // onClickDismissListener, which saves the text and closes the dialog.
        rootContainer.setOnClickListener(onClickDismissListener);

        imEmotionContainer = rootContainer.findViewById(R.id.ll_im_emotion_container);

        hotWordsSummaryContainer  = imEmotionContainer.findViewById(R.id.hot_words_summary_container);

        hotWordsSummary = rootView.findViewById(R.id.hot_words_summary);
        // The summary strip shows a single row of labels; its child count is later handed to
        // hotWordsView.setSkipCount.
        hotWordsSummary.setLimitRows(1);
        hotWordsSummary.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            @Override
            public void onLabelClick(Label label, int index) {
                // The core gets the first chance at a label; when it reports the label as handled
                // nothing is sent or logged. Otherwise the label text is sent with source "1" and
                // a statistic records the class id, the 1-based position (index 0 gives "1") and
                // the URL-encoded text.
                if(chatEmotionCore.chooseChatFastSpeech(label)){
                    return;
                }
                onPreSendMessege(label.text, "1");
                Property property = new Property();
                property.putString("key1", String.valueOf(label.classId));
                property.putString("key2", String.valueOf(index+1));
                property.putString("key3", URLEncoder.encode(label.text));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51037", "0001", property);
            }
        });
        btnEmotion = imEmotionContainer.findViewById(R.id.btn_emoticon);
        btnKeyBorad = imEmotionContainer.findViewById(R.id.btn_keyboard);

        chkHanHua = (CheckBox) imEmotionContainer.findViewById(R.id.chk_hanhua);
        // The shouting checkbox is kept only in the entertainment scene; elsewhere it is removed
        // from layout.
        if (ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT) {
            chkHanHua.setVisibility(View.GONE);
        }

        btnSend = imEmotionContainer.findViewById(R.id.btn_send);
        editInputContent = imEmotionContainer.findViewById(R.id.input_box);
        editInputContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the editor's default
                // long-press handling still runs.
                return false;
            }
        });
        editInputContent.setOnSendEnableListener(new EmotionChatEditText.SendEnableListener() {
            @Override
            public void onSendEnable(boolean isEnable) {
                // Enabled sends get the yellow rounded background and the unfollow text colour;
                // disabled ones fall back to the plain input background and common_color_9.
                int back = isEnable ? R.drawable.btn_yellow_selector_corner_90 : R.drawable.bg_chat_input;
                int color = isEnable ?
                        mContext.getResources().getColor(R.color.txt_color_unfollow) :
                        mContext.getResources().getColor(R.color.common_color_9);
                btnSend.setEnabled(isEnable);
                btnSend.setBackgroundResource(back);
                btnSend.setTextColor(color);
                // In shouting mode the counter is refreshed with every enable change, e.g. five
                // characters typed gives "5/16".
                if (isNobleShouting) {
                    int length = 0;
                    if (editInputContent.getText() != null) {
                        length = editInputContent.getText().toString().length();
                    }
                    nobleShoutingCal.setText(length + "/16");
                }
            }
        });
        editInputContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the editor means the user wants the keyboard, so both force flags are
                // cleared; a later keyboard close will therefore dismiss the dialog.
                isEmotionForceKeyBoardClose = false;
                isHotWordsForceKeyBoardClose = false;
                btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
                // Every panel is hidden and the emoticon button restored so the bar matches
                // keyboard mode before the IME is shown.
                if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
                    emoticonsView.setVisibility(View.GONE);
                }
                if (hotWordsView != null && hotWordsView.getVisibility() != View.GONE) {
                    hotWordsView.setVisibility(View.GONE);
                }
                if (btnEmotion != null && btnEmotion.getVisibility() != View.VISIBLE) {
                    btnEmotion.setVisibility(View.VISIBLE);
                }
                if (btnKeyBorad != null && btnKeyBorad.getVisibility() != View.GONE) {
                    btnKeyBorad.setVisibility(View.GONE);
                }
                if (emotionSelectLayout != null && emotionSelectLayout.getVisibility() != View.GONE) {
                    emotionSelectLayout.setVisibility(View.GONE);
                }
                if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
                    frameHotWordsLayout.setVisibility(View.GONE);
                }
                InputMethodUtil.showIME(getActivity(), editInputContent);
                return false; // 这里不要拦截事件分发，要不光标没法定位
            }
        });
        frameEmotionLayout = imEmotionContainer.findViewById(R.id.emotion_frame);
        frameHotWordsLayout= rootView.findViewById(R.id.hot_words_frame);
        emotionIconLayout = imEmotionContainer.findViewById(R.id.emoticon_layout);
        rlInputContainer = imEmotionContainer.findViewById(R.id.rl_input_container);
        emotionSelectLayout = imEmotionContainer.findViewById(R.id.emotion_layout);
        // Hidden at start; only hideImeInfo makes it visible again, when the emoticon panel is
        // opened.
        emotionSelectLayout.setVisibility(View.GONE);

        customEmotionSelectLayout = imEmotionContainer.findViewById(R.id.rl_emotion_select_layout);
        chkNormalIcon = imEmotionContainer.findViewById(R.id.normal_emoticon);

        btnEmotion.setOnClickListener(this);
        btnKeyBorad.setOnClickListener(this);
        nobleShoutingCal = rootView.findViewById(R.id.noble_shouting_cal);
        chkHanHua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shouting is allowed only when a noble record exists, its type is 1 to 5, and it
                // is not an old noble marked expired (isOldNoble 1 and isOldNobleExpired 1). For
                // example a record with type 6 takes the else branch.
                NobleInfoBean bean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
                boolean isExpired = bean != null && bean.isOldNoble == 1 && bean.isOldNobleExpired == 1;
                if (bean != null && bean.type < 6 && bean.type > 0 && !isExpired) {
                    // The input is cleared on every toggle by an eligible user, so text typed for
                    // one mode never carries over into the other.
                    editInputContent.setText("");
                    if(isChecked) {
                        // Turning shouting on forces keyboard mode, hiding any emoticon or
                        // hot-words panel.
                        onKeyBoardBtnClick();
                        nobleShoutingCal.setVisibility(View.VISIBLE);
                        isNobleShouting = true;
                        // The hint shows the remaining count read from NobleStateManager at the
                        // moment the box is checked; onNobleShoutingTimesChange updates it later.
                        String hint = String.format("今日剩余喊话次数:%d次",
                                CoreManagerBase.getCore(NobleStateManager.class).getNobleShoutingTimes());
                        editInputContent.setHint(hint);
                    } else {
                        nobleShoutingCal.setText("0/16");
                        nobleShoutingCal.setVisibility(View.GONE);
                        isNobleShouting = false;
                        editInputContent.setHint("请输入内容");
                    }
                } else {
                    // For a user without shouting rights the box is reverted, a NobleEvent is
                    // posted on the default bus and the whole dialog is closed.
                    chkHanHua.setChecked(false);
                    MLog.debug(TAG,"wwd hanhua---->not open!");
                    NobleEvent event = new NobleEvent(new Integer(3905), 244);
                    EventBus.getDefault().post(event);
                    dismissComponent();
                }
            }
        });

        btnSend.setOnClickListener(this);

        // callback for EmotionIconLayoutFragment.java to do some in chat emoicon logic processing
        chkNormalIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the local panel state in step first, then forwards the change to the
                // core's callback when one is registered; onSetNormalEmoIconCheckedChangeListener
                // can replace this listener later.
                updateChkNormalEmoIconChecked(isChecked);
                if (chatEmotionCore.getNormalEmoIconCheckedCallBack() != null) {
                    MLog.info(TAG, "ChatEmotionComponent: onEntertaimentTemplateInit set custom listener for normal icon check box");
                    chatEmotionCore.getNormalEmoIconCheckedCallBack().getNormalEmoIconCheckedChangedListener().onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // The helper watches the dialog's root view to detect the keyboard opening and closing and
        // to report its height.
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(imEmotionContainer.getRootView());
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // The keyboard height is pushed to the core before the activity check, so the core
                // is updated even while the activity is finishing.
                chatEmotionCore.setIMEHeight(keyboardHeightInPx);
                if (checkActivityValid()) {
                    MLog.info(TAG, "ChatEmotionComponent: SoftKeyBoard Opened");
                    if (editInputContent != null) {
                        // Focus is reclaimed on open so typed characters go to the chat input.
                        editInputContent.setFocusableInTouchMode(true);
                        editInputContent.requestFocus();
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "ChatEmotionComponent: SoftKeyBoard Opened, input container reLayout finished");
                    }
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // A closed keyboard is reported to the core as height 0.
                chatEmotionCore.setIMEHeight(0);
                if (checkActivityValid()) {
                    MLog.info(TAG, "ChatEmotionComponent: SoftKeyBoard Closed");
                    // A close caused by opening the emoticon or hot-words panel keeps the dialog;
                    // any other close, such as the system back gesture hiding the keyboard,
                    // dismisses it.
                    if(!isEmotionForceKeyBoardClose && !isHotWordsForceKeyBoardClose) {
                        dismissComponent();
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "ChatEmotionComponent: SoftKeyBoard Closed, input container reLayout finished");
                    }
                }
            }
        });

        btnHotWords = (YYTextView) rootView.findViewById(R.id.btn_hot_words);
        btnHotWords.setSelected(false);
        btnHotWords.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Toggles the hot-words panel, then records a statistic carrying the current top
                // channel id and top mic id.
                onHotWordsBtnClick();
                Property property = new Property();
                property.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
                property.putString("key3", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51012", "0001", property);
            }
        });

        // Both calls need views and the child fragment manager that only exist after inflation, so
        // they run after all views are found.
        initCustomEmotionEntrace();

        initNobleIconTipInfo();

        characterValuesLayout = rootView.findViewById(R.id.rl_character_values_layout);
        // The tip controller is attached to the activity and built inside characterValuesLayout;
        // its dismiss request closes this whole component.
        mCharacterValuesTipController = new CharacterValuesTipController(getActivity(),characterValuesLayout);
        mCharacterValuesTipController.attach(getActivity());
        mCharacterValuesTipController.create(null,characterValuesLayout);
        mCharacterValuesTipController.setOnMakeChatComponentDismissListener(
                new CharacterValuesTipController.OnMakeChatComponentDismissListener() {
            @Override
            public void onMakeChatComponentDismiss() {
                dismissComponent();
            }
        });;
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "ChatEmotionComponent onCreateDialog");
        }
        // The window fills the screen, sits at the bottom, is transparent and undimmed, so the
        // input bar appears to float over the live view.
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_dialog_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // In landscape the window is made fullscreen so the status bar does not reappear above the
        // input.
        if (ActivityUtilsKt.isLandScape(getActivity())) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard with the dialog, and ADJUST_RESIZE shrinks
        // the layout so the input bar sits above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "ChatEmotionComponent onResume");
        }
        // The quick-speech request issued next is answered later through SpeechListEvent, which
        // fills the hot-words summary in onGetSpeechList.
        showInput();
        if(CoreManagerBase.getCore(ChatInputView.class) != null) {
            CoreManagerBase.getCore(ChatInputView.class).getQuickSpeech();
        }
    }

    private void showInput() {
        // editInputContent is null until onCreateView has run, so nothing is restored or announced
        // before that.
        if (editInputContent != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onResume showInput");
            }
            if (mCharacterValuesTipController != null) {
                mCharacterValuesTipController.onToastMoralQualityStateNotice();
            }
            // Removing before posting leaves at most one pending keyboard task even when resumes
            // happen in quick succession; the 30 ms delay lets the window settle before the IME is
            // requested. onDestroy nulls the task, which turns this step off.
            if (mResumeShowIMETask != null) {
                getHandler().removeCallbacks(mResumeShowIMETask);
                getHandler().postDelayed(mResumeShowIMETask, 30);
            }
            initDefaultInputContent();
            // Tells listeners on the default bus that the chat input is now showing;
            // dismissComponent sends the matching false.
            notifyChatInputSwitch(true);
        }
    }

    private void initDefaultInputContent() {
        // Default text from the arguments wins. Otherwise the core's cached text is restored only
        // when its send state is 0 or -1; -1 is set by an outside tap and by onPause when the
        // typed text differs from the cached text.
        if (TextUtils.isEmpty(mDefaultText)) {
            if (chatEmotionCore != null) {
                if (!StringUtils.isEmpty(chatEmotionCore.getTextFromInput())
                        && (chatEmotionCore.getMsgSendState() == 0
                        || chatEmotionCore.getMsgSendState() == -1)) {
                    editInputContent.setText(chatEmotionCore.getTextFromInput());
                }
            }
        } else {
            editInputContent.setText(mDefaultText);
        }
    }

    private void notifyChatInputSwitch(boolean show) {
        MLog.debug(TAG, "notifyChatInputSwitch = %b", show);
        EventBus.getDefault().post(new ChatInputSwitchEvent(show));
    }

    private View.OnClickListener onClickDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Saving the text and marking the state -1 lets initDefaultInputContent restore it the
            // next time the dialog is shown.
            chatEmotionCore.setTextToInput(editInputContent.getText().toString());
            chatEmotionCore.setMsgSendState(-1);
            btnHotWords.setSelected(false);
            dismissComponent();
        }
    };

    /**
     * Puts the view supplied by the core into customEmotionSelectLayout. This can run many times,
     * once per NobleIconEntranceUpdateEvent.
     */
    public void initCustomEmotionEntrace() {
        if (chatEmotionCore != null) {
            ChatInputView.NobleIconEntraceCallBack callBack =
                    chatEmotionCore.getNobleIconEntraceCallBack();
            if (callBack != null) {
                MLog.info(TAG, "[initCustomEmotionEntrace] callBack = " + callBack);
                View configurationView =
                        callBack.getNobleIconEntraceCallBack();
                if (configurationView != null && customEmotionSelectLayout != null) {
                    // A View can have only one parent, so the core's view is detached from any
                    // previous container before being added; otherwise addView would throw.
                    if (configurationView.getParent() != null){
                        ((ViewGroup)configurationView.getParent()).removeView(configurationView);
                    }
                    customEmotionSelectLayout.removeAllViews();
                    RelativeLayout.LayoutParams vwParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    customEmotionSelectLayout.addView(configurationView, vwParams);
                }
            }
        }
        // The noble fragment is refreshed even when the core has no entrance callback.
        updateNobleIconFragment();
    }

    @BusEvent(sync = true)
    public void onSetNobleIconPanelCallBack(NobleEmotionFragmentUpdateEvent event) {
        updateNobleIconFragment();
    }

    private void updateNobleIconFragment() {
        showNobleEmotionFragment();
    }

    public void initNobleIconTipInfo() {
        // When the core supplies a tip fragment it replaces whatever is in fl_noble_tip;
        // commitAllowingStateLoss avoids an exception if the state was already saved.
        if (chatEmotionCore.getNobleIconTipCallBack() != null) {
            Fragment tipFragment = chatEmotionCore.getNobleIconTipCallBack().getNobleIconTipFragment();
            if (tipFragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_noble_tip, tipFragment,
                        ChatEmotionPopupComponent.EMOTION_FRAME_NOBLE_ICON_TIP_FRAGMENT).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Switching to emoticons leaves shouting mode first: the counter is reset, the text and
        // hint cleared, and the checkbox unchecked, which runs its listener once more for eligible
        // users.
        if (v == btnEmotion) {
            if (chkHanHua.isChecked()) {
                isNobleShouting = false;
                nobleShoutingCal.setText("0/16");
                nobleShoutingCal.setVisibility(View.GONE);
                editInputContent.setText("");
                editInputContent.setHint("请输入内容");
                chkHanHua.setChecked(false);
            }
            onEmotionBtnClick();
        } else if (v == btnKeyBorad) {
            onKeyBoardBtnClick();
        } else if (v == btnSend) {
            // Shouting sends are checked in this order, each showing a toast and stopping: no
            // remaining times, more than 16 characters (17 fails, 16 passes), then a
            // finance-sensitive word.
            if (isNobleShouting && CoreManagerBase.getCore(NobleStateManager.class).getNobleShoutingTimes() <= 0) {
                toast("喊话次数已使用完");
                return;
            } else {
                // 返回输入框的内容
                String contentDesc = editInputContent.getText().toString();
                if (isNobleShouting && contentDesc.length() > 16) {
                    toast("已超出规定字数");
                    return;
                }

                if (isNobleShouting && CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(contentDesc)) {
                    toast("您发言包含敏感字符");
                    return;
                }

                boolean isSend = true;
                // The shouting message goes through NobleStateManager; if nobleShoutingBreak
                // reports true the dialog closes and no normal send follows, otherwise the same
                // text also goes through onPreSendMessege.
                if (isNobleShouting && CoreManagerBase.getCore(NobleStateManager.class).getNobleShoutingTimes() > 0) {
                    CoreManagerBase.getCore(NobleStateManager.class).sendNobleChatMsg(contentDesc);
                    isSend = !CoreManagerBase.getCore(NobleStateManager.class).nobleShoutingBreak();
                    if(!isSend){
                        dismissComponent();
                    }
                }
                if (isSend) {
                    onPreSendMessege(contentDesc, "0");
                }

                //从输入框发送的消息，需要一个输入框发送消息的埋点
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51001", "0015");

            }

        }
    }

    /**
     * 收起表情面板/键盘按钮事件
     */
    public void onEmotionBtnClick() {
        MLog.info(TAG, "onEmotionBtnClick");
        // The input bar's bottom margin is reset to 0 before the keyboard is hidden so it rests
        // directly above the panel.
        if (rlInputContainer != null && checkActivityValid()) {
            // 已在弹软键盘 先把布局放在合适的位置
            LinearLayout.LayoutParams vwlp = ((LinearLayout.LayoutParams) rlInputContainer.getLayoutParams());
            vwlp.bottomMargin = DensityUtil2.dip2px(mContext, 0);
            rlInputContainer.setLayoutParams(vwlp);
        }
        InputMethodUtil.hideIME(getActivity(), editInputContent);
        // The flag is set as the keyboard is hidden, so the keyboard-closed listener keeps the
        // dialog open.
        isEmotionForceKeyBoardClose = true;
        isHotWordsForceKeyBoardClose = false;
        hideImeInfo();
    }

    private void hideImeInfo() {
        // update button status
        if (isEmotionForceKeyBoardClose) {
            if (btnKeyBorad != null && btnKeyBorad.getVisibility() != View.VISIBLE) {
                btnKeyBorad.setVisibility(View.VISIBLE);
            }
            if (btnEmotion != null && btnEmotion.getVisibility() != View.GONE) {
                btnEmotion.setVisibility(View.GONE);
            }
            // must null check
            if (emoticonsView == null) {
                initEmoticonsView();
            }
            if(chkNormalIcon != null) {
                // setChecked fires the checkbox listener only when the value changes, and that
                // listener runs updateChkNormalEmoIconChecked; the explicit call below picks the
                // panel either way.
                chkNormalIcon.setChecked(isNormalEmotionIconChecked);
                if (isNormalEmotionIconChecked) {
                    onChooseNormalEmoIcon();
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "hideImeInfo");
                    }
                    onChooseCustomEmoIcon();
                }
            }
        }
        // The hot-words view is built lazily on first use, or again after onDestroyView has
        // cleared it.
        if (isHotWordsForceKeyBoardClose){
            if(hotWordsView == null){
                initHotWordsView();
            }
        }


        // update panels' status
        if (emoticonsView != null) {
            // Example: emoticon mode with plain emoticons checked shows emoticonsView and
            // emotionSelectLayout and hides frameEmotionLayout; with them unchecked the noble
            // frame shows instead.
            emoticonsView.setVisibility(isEmotionForceKeyBoardClose && isNormalEmotionIconChecked ? View.VISIBLE : View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(isEmotionForceKeyBoardClose && !isNormalEmotionIconChecked ? View.VISIBLE : View.GONE);
        }
        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(isEmotionForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }
        if (frameHotWordsLayout != null){
            frameHotWordsLayout.setVisibility(isEmotionForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }
        if (hotWordsView != null){
            hotWordsView.setVisibility(isHotWordsForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }
        // frameHotWordsLayout is written twice; this later write, driven by the hot-words flag,
        // decides its final visibility.
        if (frameHotWordsLayout != null){
            frameHotWordsLayout.setVisibility(isHotWordsForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }
        // The hot-words button's selected state mirrors its flag, and onHotWordsBtnClick reads it
        // to decide between opening and closing.
        btnHotWords.setSelected(isHotWordsForceKeyBoardClose);

        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }

    }

    private void initEmoticonsView() {
        // When the activity is no longer valid emoticonsView stays null, and hideImeInfo's null
        // checks simply skip it.
        if (!checkActivityValid()) {
            return;
        }
        emoticonsView = new EmoticonsView(getActivity(), rootView.findViewById(R.id.emoticon_layout),
                new EmoticonsView.EmoticonSendListener() {
                    @Override
                    public void sendMessageFromEmoticon(String message) {
                        if (editInputContent != null) {
                            // The send action sends the input box's current text with source "0";
                            // the message argument is only logged.
                            String content = editInputContent.getText().toString();
                            onPreSendMessege(content, "0");
                            MLog.info(TAG, "[sendMessageFromEmoticon]" + message);
                        }
                    }

                }, editInputContent);
        emoticonsView.setIMomoEmotionListener(new EmoticonsView.IMomoEmotionListener() {
            @Override
            public void onIMomoEmotionClick(String tag) {
                //stub
            }
        });
    }


    private void initHotWordsView() {
        if (!checkActivityValid()) {
            return;
        }
        // Any previous view is destroyed before a replacement is built on the same frame.
        if (hotWordsView != null) {
            hotWordsView.destroyView();
        }
        hotWordsView = new ChatHotWordsView(getActivity(), frameHotWordsLayout,
                new ChatHotWordsView.HotWordsMessageSender() {
                    @Override
                    public void sendMessageFromHotWords(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            onPreSendMessege(message, "1");
                        }
                    }
        }, editInputContent);
        hotWordsView.setLineMargin(12);
        hotWordsView.setLabelMargin(15);
        // The summary's current child count is passed as the skip count; it is 0 if no speech list
        // has arrived yet.
        hotWordsView.setSkipCount(hotWordsSummary.getChildCount());
        // A fresh quick-speech request is made so the new view receives data through
        // SpeechListEvent.
        if(CoreManagerBase.getCore(ChatInputView.class) != null) {
            CoreManagerBase.getCore(ChatInputView.class).getQuickSpeech();
        }
    }

    public void onKeyBoardBtnClick() {
        MLog.info(TAG, "onKeyBoardBtnClick");
        // Both force flags are cleared, so a later keyboard close dismisses the dialog again.
        InputMethodUtil.showIME(getActivity(), editInputContent);
        isEmotionForceKeyBoardClose = false;
        isHotWordsForceKeyBoardClose = false;

        // Emoticon controls are reset first, then hot-words controls, leaving the bar in plain
        // keyboard mode.
        hideEmotionInputInfo();
        hideHotWordsInfo();
    }

    private void hideEmotionInputInfo() {
        if (btnKeyBorad != null && btnKeyBorad.getVisibility() != View.GONE) {
            btnKeyBorad.setVisibility(View.GONE);
        }
        if (btnEmotion != null && btnEmotion.getVisibility() != View.VISIBLE) {
            btnEmotion.setVisibility(View.VISIBLE);
        }
        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null && emotionSelectLayout.getVisibility() != View.GONE) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    public void onHotWordsBtnClick() {
        if (checkActivityValid()) {
            // 已在弹软键盘 先把布局放在合适的位置
            try {
                // The same margin reset as in onEmotionBtnClick; here any failure, such as params
                // of another type, is logged and ignored.
                LinearLayout.LayoutParams vwlp = ((LinearLayout.LayoutParams)rlInputContainer.getLayoutParams());
                vwlp.bottomMargin = DensityUtil2.dip2px(mContext, 0);
                rlInputContainer.setLayoutParams(vwlp);
            } catch (Exception e) {
                Log.e("ChatEmotionPopupCmpnt", "Empty Catch on onHotWordsBtnClick", e);
            }
        }

        // The selected state decides the action: not selected means open the hot-words panel,
        // selected means close it.
        isHotWordsForceKeyBoardClose = !btnHotWords.isSelected();
        if(isHotWordsForceKeyBoardClose) {
            isEmotionForceKeyBoardClose = false;
            InputMethodUtil.hideIME(getActivity(), editInputContent);
        } else {
            // Closing returns to the previous mode: if the keyboard button is visible the emoticon
            // panel was active and is reopened; if the emoticon button is visible, keyboard mode
            // is restored. Both paths return early.
            if (btnKeyBorad != null && btnKeyBorad.getVisibility() == View.VISIBLE) {
                onEmotionBtnClick();
                return;
            } else if (btnEmotion != null && btnEmotion.getVisibility() == View.VISIBLE) {
                onKeyBoardBtnClick();
                return;
            }
        }
        // Reached when opening the hot-words panel, or when closing it with neither button
        // visible; hideImeInfo applies the new flags.
        hideImeInfo();
    }

    private void hideHotWordsInfo() {

        // Called after isHotWordsForceKeyBoardClose is cleared, so the button shows as not
        // selected.
        btnHotWords.setSelected(isHotWordsForceKeyBoardClose);

        if (frameEmotionLayout != null && frameEmotionLayout.getVisibility() != View.GONE) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (hotWordsView != null && hotWordsView.getVisibility() != View.GONE) {
            hotWordsView.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }


    /**
     * @param content the content to send
     * @param sourceFrom source type of messege
     */
    public void onPreSendMessege(String content, String sourceFrom) {
        // In shouting mode the presenter's sendMessage is used and the dialog stays open;
        // otherwise onPreSendMessage decides, and a true result closes the dialog.
        if(isNobleShouting) {
            mSendPresenter.sendMessage(content, editInputContent, new boolean[] { true },sourceFrom);
        } else if(mSendPresenter.onPreSendMessage(content, editInputContent, new boolean[] { true },sourceFrom)){
            dismissComponent();
        }
    }

    @Override
    @TargetApi(17)
    protected boolean checkActivityValid() {
        // Treats a missing, finishing or destroyed activity as invalid; isDestroyed exists only
        // from API 17, so older devices check the first two conditions.
        if (getActivity() == null) {
            return false;
        }
        if (getActivity().isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed()) {
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        // The typed text is cached in the core before the box is cleared below; reversing the
        // order would lose it.
        if (editInputContent != null) {
            if (chatEmotionCore != null) {
                String realTextInput = chatEmotionCore.getTextFromInput();
                if (editInputContent.getText() != null) {
                    String contentDesc = editInputContent.getText().toString();
                    chatEmotionCore.setInputMsgCache(contentDesc);
                    // Only non-empty text that differs from the core's stored text marks the state
                    // -1, so an unchanged or empty box keeps the previous send state.
                    if (!StringUtils.isEmpty(contentDesc) && !StringUtils.equal(realTextInput, contentDesc)) {
                        chatEmotionCore.setMsgSendState(-1);
                    }
                }
            }
        }
        // Pausing clears the box and closes the dialog, so it does not survive the activity going
        // to the background.
        if (editInputContent != null) {
            editInputContent.setText("");
            dismissComponent();
        }
        MLog.info(TAG, "[devuser] onPause send msg state = " + chatEmotionCore.getMsgSendState());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG,"onDestroy 发送发言组件消失的广播");
        // broadcast that this component is gone
        EventBus.getDefault().post(new ChatEmotionComponentDismissEvent());

        if (getHandler() != null) {
            // Removing every pending callback stops mResumeShowIMETask from running against a
            // destroyed component.
            getHandler().removeCallbacksAndMessages(null);
        }
        mResumeShowIMETask = null;
        if (chatEmotionCore != null) {
            chatEmotionCore.setIMEHeight(0);
        }

        // The tip controller is dismissed and released so it cannot ask this destroyed component
        // to dismiss.
        if (mCharacterValuesTipController != null) {
            mCharacterValuesTipController.dismiss();
            mCharacterValuesTipController = null;
        }

        if(hotWordsView != null){
            hotWordsView.destroyView();
        }
        super.onDestroy();
    }

    /**
     * dismiss this component
     */
    public void dismissComponent() {
        // The keyboard is hidden and the input-off notice posted before dismissing;
        // dismissAllowingStateLoss avoids an exception when the state is already saved, for
        // example during onPause.
        MLog.info(TAG, "dismissComponent send broadcast onChatEmotionComponentDismiss, msg send state = " + chatEmotionCore.getMsgSendState() + " | cache input msg = " + chatEmotionCore.getTextFromInput());
        InputMethodUtil.hideIME(getActivity(), editInputContent);
        notifyChatInputSwitch(false);
        EventBus.getDefault().post(new ChatEmotionComponentDismissEvent());
        dismissAllowingStateLoss();
    }

    @BusEvent(sync = true)
    public void onSetNormalEmoIconCheckedChangeListener(CheckedCallbackEvent event) {
        // Replaces the checkbox listener from onCreateView with one that forwards to the callback
        // carried by this event instead of the core's registered one.
        final ChatInputView.NormalEmoIconCallBack normalEmoIconCallBack =
                event.getNormalEmoIconCheckedCallBack();
        MLog.info(TAG, "ChatEmotionComponent: onSetNormalEmoIconCheckedChangeListener");
        // Without a callback, or before the views exist, the existing listener is left in place.
        if (normalEmoIconCallBack != null && chkNormalIcon != null) {
            chkNormalIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateChkNormalEmoIconChecked(isChecked);
                    normalEmoIconCallBack.getNormalEmoIconCheckedChangedListener().onCheckedChanged(buttonView, isChecked);
                }
            });
        }
    }

    /*
     * update CheckBox.Normal Emo Icon Checked State
     */
    private void updateChkNormalEmoIconChecked(boolean isChecked) {
        MLog.info(TAG,"ChatEmotionComponent: updateChkNormalEmoIconChecked " + isChecked + "" +
                "   /isCustomChangeState = " + isCustomChangeState);
        // Bus-driven change: the requested panel is shown and stored. Example: a CheckedEvent with
        // false opens the noble panel and sets isNormalEmotionIconChecked to false.
        if (isCustomChangeState) {
            if (isChecked) {
                onChooseNormalEmoIcon();
            } else {
                onChooseCustomEmoIcon();
            }
            isNormalEmotionIconChecked = isChecked;
        } else {
            // User-driven change: unchecking is undone with setChecked(true), which re-enters this
            // method with true and shows plain emoticons, so the stored choice stays true.
            if (isChecked) {
                onChooseNormalEmoIcon();
            } else {
                chkNormalIcon.setChecked(true);
            }
            isNormalEmotionIconChecked = true;
        }
        // Cleared after every change so the next user tap is treated as user-driven again.
        isCustomChangeState = false;
    }

    /**
     * choose normal emoticon icon
     */
    public void onChooseNormalEmoIcon() {
        // Plain emoticons replace the noble frame; the input keeps focus so the chosen emoticon
        // goes into it.
        if (emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
            emoticonsView.setVisibility(View.VISIBLE);
        }

        if (frameEmotionLayout != null && frameEmotionLayout.getVisibility() != View.GONE) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * choose custom emoticon icon, 显示贵族表情界面(切换贵族表情)
     */
    public void onChooseCustomEmoIcon() {
        MLog.info(TAG, "[devuser] custom emoicon fragment test");
        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }

        // Showing the frame also refreshes the noble fragment, adding it on first use.
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.VISIBLE);
            updateNobleIconFragment();
        }

        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * call back for Change Emoicon Icon
     *
     * @param event carries whether the normal emoticon icon is checked
     */
    @BusEvent(sync = true)
    public void onSetNormalEmotionIconChecked(CheckedEvent event) {
        final boolean isChecked = event.getIsChecked();
        MLog.info(TAG, "onSetNormalEmotionIconChecked " + isChecked);
        // The flag is raised before setChecked so updateChkNormalEmoIconChecked honours an
        // unchecked value. If the box already has that value no change callback fires, and the
        // flag stays set until the next change.
        isCustomChangeState = true;
        if (chkNormalIcon != null) {
            chkNormalIcon.setChecked(isChecked);
        }
    }

    /**
     * call back for creation of custom emoicon entrance
     *
     * @param event setting callback for noble icon custom entrance
     */
    @BusEvent(sync = true)
    public void onSetNobleIconEntranceCallBack(NobleIconEntranceUpdateEvent event) {
        MLog.info(TAG, "[onSetNobleIconEntranceCallBack]");
        initCustomEmotionEntrace();
    }

    /**
     * set emotionshownlayout framelayout`s fragment
     *
     * @param event emotionIcon fragment is set in action
     */
    @BusEvent(sync = true)
    public void setEmotionShownLayoutFragment(EmotionFragmentEvent event) {
        // The fragment carried by the event is only logged; the frame content always comes from
        // showNobleEmotionFragment.
        final Fragment emotionIconShowFragment = event.getEmotionIconShowFragment();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setEmotionShownLayoutFragment emotionIconShowFragment is null  = " + (emotionIconShowFragment == null));
        }
        updateNobleIconFragment();
    }

    /**
     * 业务方向输入框追加内容
     *
     * @param event carries the text to append
     */
    @BusEvent(sync = true)
    public void onAppendTextToInput(MessageEvent2 event) {
        final String msg = event.getMsg();
        MLog.info(TAG, "ChatEmotionComponent: 业务方添加内容");
        // Text is appended at the end of the current content rather than replacing it.
        if (editInputContent != null) {
            editInputContent.append(msg);
        }
    }

    /**
     * update EmotionChatEditText`s content
     *
     * @param event carries the text to set
     */
    @BusEvent(sync = true)
    public void onSetTextToInput(MessageNoticeEvent event) {
        final String msg = event.getMsg();
        if (checkActivityValid()) {
            // Replacement text is applied only in landscape with a valid activity; in portrait the
            // event is ignored.
            if (ActivityUtilsKt.isLandScape(getActivity())) {
                if (editInputContent != null) {
                    editInputContent.setText(msg);
                }
            }
        }
    }

    /**
     * delete one character from the input box
     * @param event -
     */
    @BusEvent(sync = true)
    public void onDeleteInputMsg(DeleteInputEvent event) {
        if (editInputContent != null) {
            // A synthetic DEL key-down is passed to the editor, so it behaves like one backspace
            // press at the cursor.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editInputContent.onKeyDown(keyEvent.getKeyCode(), keyEvent);
        }
    }

    @BusEvent(sync = true)
    public void onTypeCViolationNotice(NoticeInfoEvent event) {
        onTypeCViolationNotice(event.getNoticeInfo());
    }

    public void onTypeCViolationNotice(String noticeInfo) {
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "[onMoralQualityNotice] noticeInfo=" + noticeInfo);
        }
        if (checkActivityValid()) {
            if (ActivityUtilsKt.isLandScape(getActivity())) {
                // The notice reaches the tip controller only in landscape, while the controller
                // exists and the core says the moral-quality toast may be shown.
                if(mCharacterValuesTipController != null && CoreManagerBase.getCore(ChatInputView.class).shouldShowMoralQualityToastTime())
                    mCharacterValuesTipController.onTypeCViolationNotice(noticeInfo);
            }
        }
    }

    /*****************************热词***************************************/
    @BusEvent
    public void onGetSpeechList(SpeechListEvent event) {
        List<QuickSpeechGroup> mDatas = event.getSpeechList();
        // When the list is null or empty the existing labels are kept; otherwise they are cleared
        // and rebuilt.
        if(hotWordsSummary != null && !StringUtils2.empty(mDatas)) {
            hotWordsSummary.clearAllLabels();
            List<Label> labelList = new ArrayList<>();
            List<Label> fastSpeechFromOutside = chatEmotionCore.getExternalChatFastSpeech();
            // External fast-speech labels come first, followed by each group's words in order,
            // each tagged with its group's class id and the common label colour.
            if (fastSpeechFromOutside != null && fastSpeechFromOutside.size() > 0) {
                labelList.addAll(fastSpeechFromOutside);
            }
            for (QuickSpeechGroup group : mDatas) {
                for(int i=0;i<group.words.size();i++) {
                    Label label = new Label(group.words.get(i));
                    label.classId = group.classId;
                    label.textColor = getResources().getColor(R.color.live_common_color_1);
                    labelList.add(label);
                }
            }
            if (!labelList.isEmpty()) {
                // The summary width is the screen width minus 71 dp, e.g. 1080 px minus 213 px at
                // density 3 gives 867 px.
                hotWordsSummary.setLayoutWidth(DisplayUtils2.getScreenWidth(getContext())
                        - (int) DisplayUtils2.convertDpToPixel(71, getContext()));
                hotWordsSummary.addAll(labelList);
                hotWordsSummary.invalidate();
            }
        }
    }
    /***************************喊话剩余次数*******************************/
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleShoutingTimesChange(OperationResult2 event) {
        // The count of remaining shouting times arrives in the code field; an mResult of 0 means
        // success.
        int times = event.code;
        int result = event.mResult;
        String message = event.message;
        if (result == 0) {
            if (editInputContent != null) {
                // For example a code of 3 produces a hint saying 3 shouting times remain today.
                String hint = String.format("今日剩余喊话次数:%d次", times);
                editInputContent.setHint(hint);
            }
        } else {
            // On failure the hint is left as it was and the server message is shown as a toast.
            toast(message);
        }
    }

    private void showNobleEmotionFragment() {
        if (mContext != null && checkActivityValid()) {
            //  贵族表情
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Looking up by tag means the fragment is created and committed only once; later calls
            // refresh the existing one.
            NobleEmotionFragment nobleEmotionFragment = (NobleEmotionFragment) fragmentManager.findFragmentByTag
                    (NOBLE_ICON_POPUP_COMPONENT_TAG);
            if (nobleEmotionFragment == null) {
                nobleEmotionFragment = (NobleEmotionFragment) NobleEmotionFragment.instantiate(mContext,
                        NobleEmotionFragment.class.getCanonicalName());
                try {
                    MLog.info(TAG, "[devuser] custom emoicon fragment is not null");
                    // A freshly instantiated fragment is neither detached nor added, so in
                    // practice the add branch places it in emotion_frame under the tag.
                    if (nobleEmotionFragment.isDetached()) {
                        transaction.attach(nobleEmotionFragment);
                    } else if (!nobleEmotionFragment.isAdded()) {
                        transaction.add(R.id.emotion_frame, nobleEmotionFragment, NOBLE_ICON_POPUP_COMPONENT_TAG);
                    } else if (nobleEmotionFragment.isHidden()) {
                        transaction.show(nobleEmotionFragment);
                    }
                } catch (Throwable t) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "updateNobleIconFragment error! " + t);
                    }
                }
                transaction.commitAllowingStateLoss();

            } else {
                // The existing fragment refreshes its own view and no transaction is committed on
                // this path.
                nobleEmotionFragment.refreshNotNobleView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The hot-words view is destroyed and nulled with the view hierarchy so hideImeInfo
        // rebuilds it against the new frame.
        super.onDestroyView();
        if(hotWordsView != null){
            hotWordsView.destroyView();
            hotWordsView = null;
        }
    }

    /*******************************************
     * Sniper Event Proxy
     *******************************************/

    private EventBinder mChatEmotionPopupComponentSniperEventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its bindEvent ignores repeat calls while already
        // bound.
        super.onEventBind();
        if (mChatEmotionPopupComponentSniperEventBinder == null) {
            mChatEmotionPopupComponentSniperEventBinder = new ChatEmotionPopupComponent$$EventBinder();
        }
        mChatEmotionPopupComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding uses the same binder instance, so events stop reaching this component.
        if (mChatEmotionPopupComponentSniperEventBinder != null) {
            mChatEmotionPopupComponentSniperEventBinder.unBindEvent();
        }
    }

    private Runnable mResumeShowIMETask = new Runnable() {
        @Override
        public void run() {
            // Both force flags are cleared because the keyboard is being reopened as the default
            // mode.
            isEmotionForceKeyBoardClose = false;
            isHotWordsForceKeyBoardClose = false;
            if (editInputContent != null) {
                editInputContent.setFocusableInTouchMode(true);
                editInputContent.requestFocus();
                // The editor is made focusable and given focus before showing the IME, since the
                // keyboard targets the focused view.
                editInputContent.setFocusable(true);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "mResumeShowIMETask showInput");
                }
                InputMethodUtil.showIME(getActivity(), editInputContent);
            }
        }
    };


    /**
     * Tag under which initNobleIconTipInfo places the tip fragment in fl_noble_tip.
     */
    private static final String EMOTION_FRAME_NOBLE_ICON_TIP_FRAGMENT = "emotion_frame_noble_icon_tip_fragment";


}
