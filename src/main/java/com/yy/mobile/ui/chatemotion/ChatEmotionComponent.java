/*
 * Runs the bottom chat input of a live room: an edit box and send button, a built-in emoticon
 * panel, a custom emotion frame, a hot-word strip and list, a shout checkbox, and a child
 * chat-display fragment whose position follows the input. Bus events come in through the @BusEvent
 * methods, which are bound in onViewCreated and unbound in onDestroyView; user actions come in
 * through the listeners set in onCreateView. Which panel shows depends on two flags,
 * isEmotionForceKeyBoardClose and isHotWordsForceKeyBoardClose, and on the keyboard state reported
 * by the root layout. When the keyboard hides while a flag is set, hideImeInfo shows that panel;
 * when it hides with no flag set, the whole input is dismissed. Typed text is kept in the shared
 * ChatInputView core across pauses, rotations and failed sends, and is put back only when the
 * core's send state is 0 or -1. Every send goes through onPreSendMessege to SendChatPresenter,
 * except that shout mode also has its own NobleStateManager path.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.HandlerHolderEvent;
import com.duowan.mobile.entlive.events.SpeechListEvent;
import com.duowan.mobile.entlive.events.CheckedCallbackEvent;
import com.duowan.mobile.entlive.events.OperationResult2;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.basic.module.event.BaseModuleEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.module.giftmodule.model.FirstSpeakEvent;
import com.yy.live.module.nobleemotion.NobleEmotionFragment;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatmsg.TextChatSvcResult;
import com.yy.mobile.liveapi.chatemotion.data.QuickSpeechGroup;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.chatemotion.uicore.IFairChatBehavior;
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.MessageEvent2;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ChatPluginSwitchEvent;
import com.yy.mobile.plugin.main.events.DeleteInputEvent;
import com.yy.mobile.plugin.main.events.LoginUserPowerEvent;
import com.yy.mobile.plugin.main.events.NobleIconEntranceUpdateEvent;
import com.yy.mobile.plugin.main.events.NobleEmotionFragmentUpdateEvent;
import com.yy.mobile.plugin.main.events.CheckedEvent;
import com.yy.mobile.plugin.main.events.MessageNoticeEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.NoticeInfoEvent;
import com.yy.mobile.plugin.main.events.EmotionFragmentEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basefunction.followguide.FollowGuideComponent;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basefunction.followguide.ShowFollowGuideEventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.commontip.core.CommonTipInfo;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.noble.NobleShoutigController;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ui.widget.labelView.LabelView;
import com.yy.mobile.ui.widget.listenkeyboard.KeyboardStateListener;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.CoreFactory;
import com.garvato.core.UriConfig;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.IDataReportCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.teldafen.mobile.spdt.annotation.Flavor245Op;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 文字聊天的功能组件聊入口，聊天的底部控件Emotion，输入框，发送都是在这里面。
 *
 */
public class ChatEmotionComponent extends Component implements View.OnClickListener, IFairChatBehavior {
    private static final String TAG = "ChatEmotionComponent";

    /**
     * Set true by showChatInput(true, ...) and false by hideInput; onBackPressed returns its
     * value, and onChatPluginSwitch dismisses the input only while it is true.
     */
    private boolean inputState;
    protected EmotionChatEditText editInputContent;
    protected Button btnEmotion;
    protected Button btnKeyBorad;
    protected Button btnSend;
    /**
     * Checking this box switches the input into shout mode (isNobleShouting), but only after the
     * listener in onCreateView has accepted the user's noble info.
     */
    private CheckBox chkHanHua;
    /**
     * 喊话次数
     **/
    private TextView nobleShoutingCal;
    /**
     * Container R.id.emotion_frame, which holds the NobleEmotionFragment; hideImeInfo shows it
     * only while the emotion panel is forced open and the normal-icon box is unchecked.
     */
    private FrameLayout frameEmotionLayout;
    private View emotionIconLayout;
    /**
     * Row that holds the emotion type selector; it is visible exactly while
     * isEmotionForceKeyBoardClose drives hideImeInfo.
     */
    private RelativeLayout emotionSelectLayout;
    /**
     * Host for the entrance view supplied by the core's NobleIconEntraceCallBack; showChatInput
     * empties it for FRIEND channels.
     */
    private RelativeLayout customEmotionSelectLayout;
    private RelativeLayout rlInputContainer;
    /**
     * Switches the emotion panel between the built-in EmoticonsView (checked) and the custom frame
     * (unchecked); updateChkNormalEmoIconChecked decides whether an uncheck is allowed.
     */
    private CheckBox chkNormalIcon;
    /**
     * Created lazily by hideImeInfo the first time the emotion panel opens, which is why every use
     * is null-checked.
     */
    private EmoticonsView emoticonsView;

    /**
     * Tag of the chat-plugin child fragment, so that showFair finds the instance that createFair
     * added instead of adding another.
     */
    public static final String TAG_CHAT = "tag_chat";

    /**
     * Child fragment manager; onDestroy nulls it, so the fragment helpers fetch it again whenever
     * they find it null.
     */
    private FragmentManager fragmentManager;
    /**
     * Container basic_live_chat that hosts the chat-plugin fragment; setFairLocation swaps its
     * layout rules as the input opens and closes.
     */
    private RelativeLayout fairView;

    protected LinearLayout hotWordsSummaryContainer;//热门词

    /**
     * Default text taken from the arguments in onCreate; onCreateView writes it into the edit box
     * once, and only if it is not empty.
     */
    private CharSequence mDefaultText;

    private static final String CHAT_EMOTION_CONTENT_CACHE = "chat_emotion_content_cache";

    /**
     * Argument key written by newInstance(text) and read back in onCreate.
     */
    private static final String CHAT_EMOTION_DEFAULT_INPUT_TEXT = "CHAT_EMOTION_DEFAULT_INPUT_TEXT";

    protected YYRelativeLayout rlHotWordsSummaryContainerRoot;
    private LabelView hotWordsSummary;//热门词
    /**
     * Created once by initHotWordsView when the activity is valid; onDestroyView destroys it and
     * sets it to null, so a new view gets a fresh list.
     */
    private ChatHotWordsView hotWordsView;//热门词列表展示的View

    /**
     * Shared core that holds the cached input text, the message-send state, the chat-input-shown
     * flag and the external callbacks; it outlives this fragment, so onDestroy resets it.
     */
    private ChatInputView chatEmotionCore;//热词数据core

    private FrameLayout frameHotWordsLayout;

    /**
     * Shown at a height of 232dp only while video streams exist and the auxiliary video frame
     * style is 0; setPublicChatBg decides this.
     */
    private View mPublicChatBg;//公聊背景

    /**
     * Its selected state records whether the hot-words panel is open; onHotWordsBtnClick reads it
     * to decide between opening and closing.
     */
    private YYTextView btnHotWords;//热词Icon

    private View rootView;
    private RelativeLayout characterValuesLayout;
    /**
     * Shows moral-quality and character-value tips above the input; its dismiss callback closes
     * the whole input.
     */
    private CharacterValuesTipController mCharacterValuesTipController;
    private ListenIntoKeyboardShowOrHideRelativeLayout mListenIntoKeyboardShowOrHideRelativeLayout;
    /**
     * Runs deferred panel and focus work; onDestroy removes every pending callback so nothing runs
     * against a destroyed view.
     */
    private Handler mHandler = new SafeDispatchHandler();
    /**
     * Tag used by showNobleEmotionFragment to find the noble emotion fragment that was already
     * added.
     */
    private static final String NOBLE_ICON_COMPONENT_TAG = "noble_icon_component_tag";
    /**
     * Last keyboard visibility reported by the root layout; when it is false, panel buttons call
     * hideImeInfo at once instead of waiting for the keyboard-hidden callback.
     */
    private boolean keyBoardState;
    private Context mContext;

    /**
     * Set by onEmotionBtnClick; cleared by the keyboard button, by touching the edit box, by
     * choosing hot words and by showChatInput.
     */
    private boolean isEmotionForceKeyBoardClose = false;//标记是否强行关闭了表情界面,主要用作关闭软键盘判断
    /**
     * Hot-word counterpart of the emotion flag; onHotWordsBtnClick sets it to the inverse of the
     * hot-word button's selected state.
     */
    private boolean isHotWordsForceKeyBoardClose = false;

    /**
     * Set true only by onSetNormalEmotionIconChecked just before it changes the checkbox, and
     * cleared by the next updateChkNormalEmoIconChecked or on leaving a channel; while it is
     * false, unchecking the normal-icon box is reverted.
     */
    private boolean isCustomChangeState = false;
    private LinearLayout imEmotionContainer;
    private boolean misLandscape = false;
    /**
     * Tells hideImeInfo which emotion sub-panel to show: the built-in emoticons when true, the
     * custom frame when false.
     */
    private boolean isNormalEmotionIconChecked = true;
    /**
     * True while the shout checkbox is accepted and checked; it routes sends through
     * onSendButtonClick's shout branch and caps the text at 16 characters.
     */
    private boolean isNobleShouting = false;

    /**
     * Set true when the send button is first used; non-shout sends pass it to the presenter as
     * needSend[0].
     */
    private boolean isSendFromBtn = false;

    /**
     * Top sid of the last loaded channel; starts at 0, so the first load with a non-zero topSid
     * clears the edit box.
     */
    private long lastChannelId = 0L;

    /**
     * Last stream-list size taken from VideoStreamListSizeChangeEvent; it is only written to the
     * log.
     */
    private int streamSize;

    private int onEmoticonBackPressedToken;

    /**
     * Performs the actual send and pre-send checks; created in onCreate with the fragment's
     * context.
     */
    private SendChatPresenter mSendChatPresenter;

    /**
     * 个人信息卡是否显示贡献
     */
    @Autowired(desc = "个人信息卡是否需要显示贡献", name = "anchorCardContribution")
    boolean anchorCardShowContribution = true;

    /**
     * 用户资料卡上是否显示珍爱团入口
     */
    @Autowired(desc = "用户资料卡上是否显示珍爱团入口", name = "anchorCardTrueLove")
    boolean anchorCardTrueLove = true;

    /**
     * 用户资料卡上是否显示贵族入口
     */
    @Autowired(desc = "用户资料卡上是否显示贵族入口", name = "anchorCardNoble")
    boolean anchorCardNoble = false;

    /**
     * Creates the component without default input text.
     */
    public static ChatEmotionComponent newInstance() {
        ChatEmotionComponent f = new ChatEmotionComponent();
        return f;
    }

    /**
     * Stores the text in the arguments under CHAT_EMOTION_DEFAULT_INPUT_TEXT; onCreate reads it
     * back into mDefaultText.
     */
    public static ChatEmotionComponent newInstance(CharSequence text) {
        ChatEmotionComponent f = new ChatEmotionComponent();
        Bundle args = new Bundle();
        args.putCharSequence(CHAT_EMOTION_DEFAULT_INPUT_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "ChatEmotionComponent onCreate");
        fragmentManager = getChildFragmentManager();
        mContext = getActivity();
        if (this.getArguments() != null) {
            mDefaultText = this.getArguments().getCharSequence(CHAT_EMOTION_DEFAULT_INPUT_TEXT);
        }
        chatEmotionCore = CoreManagerBase.getCore(ChatInputView.class);
        mSendChatPresenter = new SendChatPresenter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "ChatEmotionComponent onCreateView");
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mListenIntoKeyboardShowOrHideRelativeLayout = (ListenIntoKeyboardShowOrHideRelativeLayout) rootView.findViewById(R.id.ime_root_container);
        fairView = rootView.findViewById(R.id.basic_live_chat);
        mPublicChatBg = rootView.findViewById(R.id.public_chat_bg_view);
        characterValuesLayout = rootView.findViewById(R.id.rl_character_values_layout);
        // The controller is attached to the activity and built inside characterValuesLayout before
        // its dismiss listener is set.
        mCharacterValuesTipController = new CharacterValuesTipController(getActivity(), characterValuesLayout);
        mCharacterValuesTipController.attach(getActivity());
        mCharacterValuesTipController.create(null, characterValuesLayout);
        mCharacterValuesTipController.setOnMakeChatComponentDismissListener(new CharacterValuesTipController.OnMakeChatComponentDismissListener() {
            @Override
            public void onMakeChatComponentDismiss() {
                dismissComponent();
            }
        });
        imEmotionContainer = rootView.findViewById(R.id.ll_im_emotion_container);
        // While the input container is visible, a touch on the root consumes the event, stores the
        // text in the core so it can be restored, and dismisses the input; when the container is
        // hidden it returns false so touches reach the views below.
        mListenIntoKeyboardShowOrHideRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (imEmotionContainer != null && imEmotionContainer.getVisibility() == View.VISIBLE) {
                    if (editInputContent != null && checkActivityValid()) {
                        if (editInputContent != null && chatEmotionCore != null) {
                            chatEmotionCore.setTextToInput(editInputContent.getText().toString());
                        }
                        btnHotWords.setSelected(false);
                        dismissComponent();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        hotWordsSummaryContainer = (LinearLayout) rootView.findViewById(R.id.hot_words_summary_container);
        rlHotWordsSummaryContainerRoot = (YYRelativeLayout) rootView.findViewById(R.id.rl_hot_words_summary_container_root);
        hotWordsSummary = (LabelView) rootView.findViewById(R.id.hot_words_summary);
        hotWordsSummary.setLimitRows(1);
        // Clicking a hot-word label first gives the core a chance to handle it; only when
        // chooseChatFastSpeech returns false is the label text sent with isVoice "1", followed by
        // the first-speak event and the statistics report.
        hotWordsSummary.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            @Override
            public void onLabelClick(Label label, int position) {
                if (chatEmotionCore.chooseChatFastSpeech(label)) {
                    return;
                }
                onPreSendMessege(label.text, "1");

                /**
                 * 首次在公屏发言（点击热词）时发送事件
                 */
                long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                // The flag key is per user and per channel pair, for example
                // "FIRST_SPEAK_IN_PUBLIC_SCREEN_5_100_200" for uid 5, topSid 100 and subSid 200;
                // it defaults to true, so FirstSpeakEvent is posted once and then the flag is
                // stored as false.
                boolean FirstSpeakInPublicScreen = CommonPref.getInstance().getBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" + LoginUtil.getUid() + "_" + topSid + "_" + subSid, true);
                MLog.info(TAG, "FirstSpeakInPublicScreen :" + FirstSpeakInPublicScreen);
                if (FirstSpeakInPublicScreen) {
                    CommonPref.getInstance().putBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" + LoginUtil.getUid() + "_" + topSid + "_" + subSid, false);
                    EventBus.getDefault().post(new FirstSpeakEvent());
                }

                long sid = CoreFactory.getCore(BaseChannelCore.class).getCurrentTopMicId();
                long tid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
                HashMap map = new HashMap<String, String>();
                map.put("key1", String.valueOf(sid));
                map.put("key2", String.valueOf(tid));
                Property property = new Property();
                property.putString("key1", String.valueOf(label.classId));
                // The label position is reported 1-based, so the first label is sent as "1".
                property.putString("key2", String.valueOf(position + 1));
                // The label text is URL-encoded before it is placed in the statistics property.
                property.putString("key3", URLEncoder.encode(label.text));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51037", "0001", property);
            }

        });
        btnEmotion = (Button) rootView.findViewById(R.id.btn_emoticon);
        btnKeyBorad = (Button) rootView.findViewById(R.id.btn_keyboard);

        chkHanHua = rootView.findViewById(R.id.chk_hanhua);
        // The shout checkbox is shown only in the ENTERTAINMENT scene; everywhere else it is GONE.
        if (ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT) {
            chkHanHua.setVisibility(View.GONE);
        }

        btnSend = (Button) rootView.findViewById(R.id.btn_send);

        editInputContent = (EmotionChatEditText) rootView.findViewById(R.id.input_box);
        editInputContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the edit box keep its default long-press handling.
                return false;
            }
        });
        // Restyles the send button whenever the edit box reports that sending has become possible
        // or impossible; in shout mode it also updates the counter, for example 5 characters give
        // "5/16".
        editInputContent.setOnSendEnableListener(new EmotionChatEditText.SendEnableListener() {
            @Override
            public void onSendEnable(boolean isEnable) {
                if (btnSend == null || mContext == null) {
                    return;
                }
                int sendBtnResId;
                int sendTxtColor;
                if (isEnable) {
                    sendBtnResId = R.drawable.btn_yellow_selector_corner_90;
                    sendTxtColor = ServiceLocator.color(R.color.txt_color_unfollow);
                } else {
                    sendBtnResId = R.drawable.bg_chat_input;
                    sendTxtColor = ServiceLocator.color(R.color.common_color_9);
                }
                btnSend.setEnabled(isEnable);
                btnSend.setBackgroundResource(sendBtnResId);
                btnSend.setTextColor(sendTxtColor);
                if (isNobleShouting) {
                    int length = editInputContent.getText().length();
                    nobleShoutingCal.setText(String.format("%d/16", length));
                }
            }
        });

        // Touching the edit box returns from any panel to keyboard mode: both force flags are
        // cleared, every panel is hidden, the container is shown, and the keyboard is requested
        // only if it is not already up.
        editInputContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isEmotionForceKeyBoardClose = false;
                isHotWordsForceKeyBoardClose = false;
                btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
                if (emoticonsView != null) {
                    emoticonsView.setVisibility(View.GONE);
                }
                if (hotWordsView != null) {
                    if (btnHotWords != null) {
                        btnHotWords.setSelected(false);
                    }
                    hotWordsView.setVisibility(View.GONE);
                }
                if (btnEmotion != null) {
                    btnEmotion.setVisibility(View.VISIBLE);
                }
                if (btnKeyBorad != null) {
                    btnKeyBorad.setVisibility(View.GONE);
                }
                if (emotionSelectLayout != null) {
                    emotionSelectLayout.setVisibility(View.GONE);
                }
                if (frameEmotionLayout != null) {
                    frameEmotionLayout.setVisibility(View.GONE);
                }
                if (frameHotWordsLayout != null) {
                    frameHotWordsLayout.setVisibility(View.GONE);
                }
                if (imEmotionContainer != null) {
                    imEmotionContainer.setVisibility(View.VISIBLE);
                }
                if (checkActivityValid() && editInputContent != null && !keyBoardState) {
                    InputMethodUtil.showIME(getActivity(), editInputContent);
                }
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                return false;
            }
        });
        if (!TextUtils.isEmpty(mDefaultText)) {
            editInputContent.setText(mDefaultText);
        }

        frameEmotionLayout = rootView.findViewById(R.id.emotion_frame);
        frameHotWordsLayout = rootView.findViewById(R.id.hot_words_frame);
        emotionIconLayout = rootView.findViewById(R.id.emoticon_layout);
        rlInputContainer = rootView.findViewById(R.id.rl_input_container);
        emotionSelectLayout = rootView.findViewById(R.id.emotion_layout);
        customEmotionSelectLayout = rootView.findViewById(R.id.rl_emotion_select_layout);
        chkNormalIcon = rootView.findViewById(R.id.normal_emoticon);

        btnEmotion.setOnClickListener(this);
        btnKeyBorad.setOnClickListener(this);
        imEmotionContainer.setOnClickListener(this);
        nobleShoutingCal = rootView.findViewById(R.id.noble_shouting_cal);
        // Shout mode is allowed only when noble info exists, its type is from 1 to 5, and the user
        // is not both an old noble and expired. For example, type 6 is rejected, while type 3 with
        // isOldNoble 1 and isOldNobleExpired 0 is accepted. A rejected user gets a NobleEvent
        // posted, the box unchecked and the input dismissed.
        chkHanHua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0009");
                boolean isOldNoble = false;
                NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
                if (nobleInfoBean != null) {
                    if (nobleInfoBean.isOldNoble == 1 && nobleInfoBean.isOldNobleExpired == 1) {
                        isOldNoble = true;
                    }
                }
                if (nobleInfoBean == null || nobleInfoBean.type >= 6 || nobleInfoBean.type <= 0 || isOldNoble) {
                    MLog.debug(TAG, "wwd hanhua---->not open!");
                    NobleEvent nobleEvent = new NobleEvent(3905, 244);
                    EventBus.getDefault().post(nobleEvent);
                    chkHanHua.setChecked(false);
                    dismissComponent();
                    return;
                }

                // The text is cleared on both transitions, so text typed in one mode is not sent
                // in the other.
                editInputContent.setText("");
                if (isChecked) {
                    // Entering shout mode forces keyboard mode and widens the right padding so the
                    // x/16 counter fits inside the edit box.
                    onKeyBoardBtnClick();
                    editInputContent.setPadding(NobleShoutigController.MARGIN_DP_7, 0, NobleShoutigController.VIEW_HEIGHT_DP_50, 0);
                    isNobleShouting = true;
                    nobleShoutingCal.setVisibility(View.VISIBLE);
                    String hintTxt = String.format("今日剩余喊话次数:%d次", CoreManagerBase.getCore(NobleStateManager.class).getNobleShoutingTimes());
                    editInputContent.setHint(hintTxt);
                } else {
                    nobleShoutingCal.setText("0/16");
                    nobleShoutingCal.setVisibility(View.GONE);
                    editInputContent.setPadding(NobleShoutigController.MARGIN_DP_7, 0, NobleShoutigController.PADDING_DP_4, 0);
                    isNobleShouting = false;
                    editInputContent.setHint("请输入内容");
                }
            }
        });
        btnSend.setOnClickListener(this);
        // Updates the panel state first, then forwards the change to the core's callback if one is
        // registered; onSetNormalEmoIconCheckedChangeListener may later replace this listener.
        chkNormalIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateChkNormalEmoIconChecked(isChecked);
                if (chatEmotionCore.getNormalEmoIconCheckedCallBack() != null) {
                    MLog.info(TAG, "ChatEmotionComponent: onEntertaimentTemplateInit set custom listener for normal icon check box");
                    chatEmotionCore.getNormalEmoIconCheckedCallBack().getNormalEmoIconCheckedChangedListener().onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        // Reacts only to real changes in keyboard visibility, and keeps keyBoardState in step
        // before changeEmoticonAndKeyboardState reads it.
        mListenIntoKeyboardShowOrHideRelativeLayout.setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void stateChange(boolean isOn) {
                if (keyBoardState != isOn) {
                    keyBoardState = isOn;
                    changeEmoticonAndKeyboardState(keyBoardState);
                }
            }
        });
        btnHotWords = (YYTextView) rootView.findViewById(R.id.btn_hot_words);
        // Toggles the hot-words panel and reports the click with the current top sid and top mic
        // id.
        btnHotWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHotWordsBtnClick();
                /**
                 * 公屏聊天热词按钮点击
                 */
                Property property = new Property();
                property.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
                property.putString("key3", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51012", "0001", property);
            }
        });
        // The entrance and tip setup must run after the views are found; initHotWordsView reads
        // the summary's child count as its skip count.
        initCustomEmotionEntrace();
        initNobleIconTipInfo();
        initHotWordsView();
        setPublicChatBg();
        LoginFollowGuideManager.instance().initFollowGuideCarrier(TAG);

        return rootView;
    }

    /**
     * Subclasses may supply another layout, but it must contain every id that onCreateView looks
     * up.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_chat_emotion_component;
    }

    /**
     * When the keyboard hides because a panel was chosen (one of the force flags is set), the
     * panel is shown on the next handler turn; when it hides for any other reason, the user closed
     * it, so the whole input is dismissed. A keyboard that shows causes no action here.
     */
    public void changeEmoticonAndKeyboardState(boolean isShowKeyboard) {
        if (!isShowKeyboard) {
            if (isEmotionForceKeyBoardClose || isHotWordsForceKeyBoardClose) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideImeInfo();
                    }
                });
            } else {
                dismissComponent();
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            createFair();
        }
        setFairLocation(false);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * With enable true, the chat area sits above ll_im_emotion_container with a -15dp bottom
     * margin so it overlaps the input slightly; with enable false, it aligns to the parent bottom
     * with a 49dp margin. Both values are converted with DensityUtil2.dip2px.
     */
    private void setFairLocation(boolean enable) {
        if (enable) {
            if (fairView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ABOVE, R.id.ll_im_emotion_container);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                params.setMargins(0, 0, 0, -DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 15.0F));
                fairView.setLayoutParams(params);
            }
        } else {
            if (fairView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                params.setMargins(0, 0, 0, DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 49.0F));
                fairView.setLayoutParams(params);
            }
        }
    }

    /**
     * Acts only when asked to show: it reuses the fragment tagged TAG_CHAT or creates one, adds it
     * if not yet added and otherwise shows it; a false argument changes nothing.
     */
    private void showFair(boolean isChatInputShown) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, " showChatFairSatte = " + isChatInputShown);
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        Fragment lastFf = fragmentManager.findFragmentByTag(TAG_CHAT);
        FragmentTransaction transfix = fragmentManager.beginTransaction();
        if (isChatInputShown) {
            if (lastFf == null) {
                lastFf = onCreateChatPluginComponent();
                ((BasicChatPluginComponent) lastFf).setTemplate(getRoot());
            }
            if (!lastFf.isAdded()) {
                transfix.add(R.id.basic_live_chat, lastFf, TAG_CHAT);
            } else {
                transfix.show(lastFf);
            }
            transfix.commitAllowingStateLoss();
        }
    }

    /**
     * Always builds a new chat-plugin fragment and sets its template, so it is called only when
     * there is no saved state.
     */
    private void createFair() {
        MLog.debug(TAG, " createFair ");
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transfix = fragmentManager.beginTransaction();
        Fragment lastFf = onCreateChatPluginComponent();
        ((BasicChatPluginComponent) lastFf).setTemplate(getRoot());
        if (!lastFf.isAdded()) {
            transfix.add(R.id.basic_live_chat, lastFf, TAG_CHAT);
        } else {
            transfix.show(lastFf);
        }
        transfix.commitAllowingStateLoss();
    }

    protected BasicChatPluginComponent onCreateChatPluginComponent() {
        return BasicChatPluginComponent.newInstance(PublicChatBaseModel.ModelType.LIVE, anchorCardShowContribution, anchorCardTrueLove, anchorCardNoble);
    }

    @BusEvent
    public void onChatPluginSwitch(ChatPluginSwitchEvent event) {
        if (event.getChatPluginSwitch() && inputState) {
            dismissComponent();
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "isLandscape = " + isLandscape);
        }
        misLandscape = isLandscape;
        showFair(!misLandscape);
        if (!isLandscape && editInputContent != null && chatEmotionCore != null) {
            if (!StringUtils.isEmpty(chatEmotionCore.getTextFromInput()) && (chatEmotionCore.getMsgSendState() == 0
                    || chatEmotionCore.getMsgSendState() == -1)) {
                editInputContent.setText(chatEmotionCore.getTextFromInput());
            } else {
                editInputContent.setText("");
                chatEmotionCore.setInputMsgCache(null);
            }
        }
        initHotWordsView();
        setPublicChatBg();
    }

    /**
     * The summary strip is as wide as the screen minus 71dp; for example, a 1080px screen on which
     * 71dp converts to 213px gives 867.
     */
    private void updateHotWordsWidth() {
        int width = DisplayUtils2.getScreenWidth(getContext()) - (int) DisplayUtils2.convertDpToPixel(71.0F, getContext());
        hotWordsSummary.setLayoutWidth(width);
        MLog.info(TAG, "[updateHotWordsWidth] width= " + width);
    }

    /**
     * Opening requests hot words, resets the normal-icon state, removes the custom entrance in
     * FRIEND channels, restores cached text, sets the default layout, moves the chat area up and
     * notifies listeners. Focus and the keyboard or emotion panel are posted so that they run
     * after the current pass; closing undoes the layout and notifies listeners.
     */
    protected void showChatInput(final boolean value, final boolean isShowEmotion) {
        MLog.info(TAG, "showChatInput value = " + value);
        if (rootView == null) {
            MLog.info(TAG, "ChatEmotionComponent showChatInput rootView == null");
            return;
        }
        if (value) {
            requestHotWord();
            updateChkNormalEmoIconChecked(true);
            MLog.info(TAG, "showChatInput channelType = " + CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().channelType.ordinal());
            if (CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.FRIEND) {
                if (customEmotionSelectLayout != null) {
                    customEmotionSelectLayout.removeAllViews();
                }
            }
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Both flags are cleared inside the posted runnable, so onEmotionBtnClick,
                    // called just after, sets the emotion flag again when the emotion panel was
                    // asked for.
                    isEmotionForceKeyBoardClose = false;
                    isHotWordsForceKeyBoardClose = false;
                    if (editInputContent != null) {
                        editInputContent.setFocusableInTouchMode(true);
                        editInputContent.requestFocus();
                        editInputContent.setFocusable(true);
                        if (!isShowEmotion) {
                            InputMethodUtil.showIME(getActivity(), editInputContent);
                        } else {
                            onEmotionBtnClick();
                        }
                    }
                }
            });
            // Text is restored at once, while focus and the keyboard wait for the posted runnable;
            // send state 0 or -1 means the cached text was not consumed by a successful send.
            if (chatEmotionCore != null && !StringUtils.isEmpty(chatEmotionCore.getTextFromInput()) && (chatEmotionCore.getMsgSendState() == 0
                    || chatEmotionCore.getMsgSendState() == -1)) {
                if (editInputContent != null && editInputContent.getText() != null) {
                    editInputContent.setText(chatEmotionCore.getTextFromInput());
                }
            }
            inputState = true;
            defaultInput();
            setFairLocation(true);
            notifyChatInputSwitch(true);
        } else {
            inputState = false;
            hideInput();
            setFairLocation(false);
            notifyChatInputSwitch(false);
        }
    }

    @BusEvent
    public void onVideoStreamSizeChange(VideoStreamListSizeChangeEvent event) {
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            MLog.info(TAG, "onVideoChanged streamSize = " + streamSize + " currentStreamSize = " + CoreManagerBase.getMediaCore().getStreamListSize());
            streamSize = event.videoStreamListSize;
            setPublicChatBg();
        }

    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean isShow = event.getShowChatInput();
        boolean isShowEmotion = event.getShowEmotion();
        if (mCharacterValuesTipController != null) {
            mCharacterValuesTipController.onToastMoralQualityStateNotice();
        }
        showChatInput(isShow, isShowEmotion);
    }

    @Override
    public void showChatFair(boolean value) {
        showFair(value);
    }

    @Override
    public void sendMessageFair(String content) {
        onPreSendMessege(content, "0");
    }

    @Override
    public boolean onBackPressed() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onBackPressed component");
        }
        boolean inputStateTemp = inputState;
        hideInput();
        notifyChatInputSwitch(false);
        return inputStateTemp;
    }

    /**
     * Keeps the core's chat-input flag, the ChatInputSwitchEvent listeners and the week-star and
     * rich-top modules in step; closing also removes any follow-guide fragment.
     */
    private void notifyChatInputSwitch(boolean show) {
        if (chatEmotionCore != null) {
            chatEmotionCore.setChatInputState(show);
        }
        EventBus.getDefault().post(new ChatInputSwitchEvent(show));
        updateWeekStarRichTopStatus(show);

        if (!show) {
            removeFollowGuideComponent();
        }
    }

    /**
     * 聊天输入框显示时隐藏周星和富豪榜模块，隐藏时恢复显示
     *
     * @param isShow 聊天输入框显示状态
     *               true发送ModuleInvisibleEvent，false发送ModuleVisibleEvent
     */
    protected void updateWeekStarRichTopStatus(boolean isShow) {
        ChannelInfo currentChannelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        // Nothing is sent when there is no current channel, when topSid is 0 or less, or when the
        // channel is an official program.
        if (currentChannelInfo != null && currentChannelInfo.topSid > 0) {
            ChannelOfficialInfoCore channelOfficialInfoCore = CoreManagerBase.getCore(ChannelOfficialInfoCore.class);
            if (channelOfficialInfoCore.isOfficialProgram(currentChannelInfo.topSid)) {//兼容官频
                return;
            }
            if (isShow) {
                ModuleInvisibleEvent moduleInvisibleEvent = new ModuleInvisibleEvent();
                moduleInvisibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification(
                        "com.yy.live.livetemplate.LiveComponent",
                        "com.yy.live.module.weekstar.WeekStarModule"));
                moduleInvisibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification(
                        "com.yy.live.livetemplate.LiveComponent",
                        "com.yy.live.module.richtop.RichTopModule"));
                PluginBus.INSTANCE.get().post(moduleInvisibleEvent);
            } else {
                ModuleVisibleEvent moduleVisibleEvent = new ModuleVisibleEvent();
                moduleVisibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification(
                        "com.yy.live.livetemplate.LiveComponent",
                        "com.yy.live.module.weekstar.WeekStarModule"));
                moduleVisibleEvent.addTargetModule(new BaseModuleEvent.TargetModuleIdentification(
                        "com.yy.live.livetemplate.LiveComponent",
                        "com.yy.live.module.richtop.RichTopModule"));
                PluginBus.INSTANCE.get().post(moduleVisibleEvent);
            }
        }
    }

    /**
     * Puts the open input into keyboard mode: container visible, emotion button shown, keyboard
     * button hidden, every panel hidden and the hot-word button deselected.
     */
    private void defaultInput() {
        if (imEmotionContainer != null) {
            imEmotionContainer.setVisibility(View.VISIBLE);
        }
        if (btnKeyBorad != null) {
            btnKeyBorad.setVisibility(View.GONE);
        }
        if (btnEmotion != null) {
            btnEmotion.setVisibility(View.VISIBLE);
        }
        if (emoticonsView != null) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (hotWordsView != null) {
            if (btnHotWords != null) {
                btnHotWords.setSelected(false);
            }
            hotWordsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the same panels as defaultInput, then also hides the container, moves the chat area
     * back to the bottom and marks the input closed.
     */
    private void hideInput() {
        if (btnKeyBorad != null) {
            btnKeyBorad.setVisibility(View.GONE);
        }
        if (btnEmotion != null) {
            btnEmotion.setVisibility(View.VISIBLE);
        }
        if (emoticonsView != null) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (hotWordsView != null) {
            if (btnHotWords != null) {
                btnHotWords.setSelected(false);
            }
            hotWordsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(View.GONE);
        }

        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.GONE);
        }

        if (frameHotWordsLayout != null) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }

        if (imEmotionContainer != null) {
            imEmotionContainer.setVisibility(View.GONE);
        }
        setFairLocation(false);
        inputState = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatEmotionCore != null && !StringUtils.isEmpty(chatEmotionCore.getTextFromInput()) && (chatEmotionCore.getMsgSendState() == 0
                || chatEmotionCore.getMsgSendState() == -1)) {
            if (editInputContent != null) {
                editInputContent.setText(chatEmotionCore.getTextFromInput());
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onResume] onEntertaimentTemplateInit set msg send state = " + chatEmotionCore.getMsgSendState());
        }
    }

    /**
     * Puts the view supplied by the core's entrance callback into customEmotionSelectLayout, then
     * refreshes the noble emotion fragment whether or not a callback existed.
     */
    public void initCustomEmotionEntrace() {
        if (chatEmotionCore != null) {
            ChatInputView.NobleIconEntraceCallBack callBack = chatEmotionCore.getNobleIconEntraceCallBack();
            if (callBack != null) {
                MLog.info(TAG, "[initCustomEmotionEntrace] callBack = " + callBack);
                View customEmotionEntrace = callBack.getNobleIconEntraceCallBack();
                if (customEmotionEntrace != null && customEmotionSelectLayout != null) {
                    // A view can have only one parent, so the entrance is detached from any
                    // previous container before addView; otherwise addView throws
                    // IllegalStateException.
                    if (customEmotionEntrace.getParent() != null) {
                        ((ViewGroup) customEmotionEntrace.getParent()).removeView(customEmotionEntrace);
                    }
                    customEmotionSelectLayout.removeAllViews();
                    ViewGroup.LayoutParams selectParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    customEmotionSelectLayout.addView(customEmotionEntrace, selectParams);
                }
            }
        }
        updateNobleIconFragment();
    }

    @BusEvent(sync = true)
    public void onSetNobleIconPanelCallBack(NobleEmotionFragmentUpdateEvent event) {
        updateNobleIconFragment();
    }

    private void updateNobleIconFragment() {
        showNobleEmotionFragment();
    }

    /**
     * replace() drops any fragment already in fl_noble_tip, so calling this again swaps the tip
     * fragment instead of stacking one on another.
     */
    public void initNobleIconTipInfo() {
        if (chatEmotionCore.getNobleIconTipCallBack() != null) {
            Fragment fragment = chatEmotionCore.getNobleIconTipCallBack().getNobleIconTipFragment();
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_noble_tip, fragment, "emotion_frame_noble_icon_tip_fragment").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnEmotion) {
            if (chkHanHua.isChecked()) {
                isNobleShouting = false;
                nobleShoutingCal.setText("0/16");
                nobleShoutingCal.setVisibility(View.GONE);
                editInputContent.setPadding(NobleShoutigController.MARGIN_DP_7, 0, NobleShoutigController.PADDING_DP_4, 0);
                editInputContent.setText("");
                editInputContent.setHint("请输入内容");
                // Unchecking also runs the shout checkbox listener, whose unchecked branch repeats
                // the same resets.
                chkHanHua.setChecked(false);
            }
            onEmotionBtnClick();
        } else if (v == btnKeyBorad) {
            onKeyBoardBtnClick();
        } else if (v == btnSend) {
            onSendButtonClick();
        }
    }

    /**
     * 点击发送文本按钮
     */
    protected void onSendButtonClick() {
        long sid = CoreFactory.getCore(BaseChannelCore.class).getCurrentTopMicId();
        ChannelInfo channelInfo = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo();
        IDataReportCore dataReportCore = ServiceLocator.ofOrNull(IDataReportCore.class);
        if (null != dataReportCore) {
            dataReportCore.reportOnClickSendMessage(sid, channelInfo);
        }

        boolean isNotShoutingNoble = false;
        if (isNobleShouting) {
            int surplusShoutingTime = CoreManagerBase.getCore(NobleStateManager.class).getNobleShoutingTimes();
            if (surplusShoutingTime <= 0) {
                toast("喊话次数已使用完");
                return;
            }
        }
        isSendFromBtn = true;
        String text = editInputContent.getText().toString();
        editInputContent.setText("");

        if (isNobleShouting && text.length() > 16) {
            toast("已超出规定字数");
            return;
        }
        if (isNobleShouting && CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(text)) {
            toast("您发言包含敏感字符");
            return;
        }
        dismissComponent();
        // The normal send runs when shouting is off or no shouts remain. Otherwise the noble shout
        // is sent first, and onPreSendMessege also runs when nobleShoutingBreak() returns false.
        // For example, shout mode with 3 shouts left and a false break result sends both ways.
        if (!isNobleShouting || CoreManagerBase.getCore(NobleStateManager.class).getNobleShoutingTimes() <= 0) {
            isNotShoutingNoble = true;
        } else {
            NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
            int nobleType = nobleInfoBean != null ? nobleInfoBean.type : 0;
            Property property = new Property();
            property.putString("key1", String.valueOf(nobleType));
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0008", property);
            CoreManagerBase.getCore(NobleStateManager.class).sendNobleChatMsg(text);
            boolean isShoutingBroken = CoreManagerBase.getCore(NobleStateManager.class).nobleShoutingBreak();
            if (!isShoutingBroken) {
                isNotShoutingNoble = true;
            }
        }
        if (isNotShoutingNoble) {
            onPreSendMessege(text, "0");

        }

        //发言次数统计
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51001", "0015");

        /**
         * 首次在公屏发言时发送事件
         */
        long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        // Same per-user, per-channel first-speak flag as the hot-word label path, so whichever
        // path sends first posts FirstSpeakEvent.
        boolean FirstSpeakInPublicScreen = CommonPref.getInstance().getBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" + LoginUtil.getUid() + "_" + topSid + "_" + subSid, true);
        MLog.info(TAG, "FirstSpeakInPublicScreen :" + FirstSpeakInPublicScreen);
        if (FirstSpeakInPublicScreen) {
            CommonPref.getInstance().putBoolean("FIRST_SPEAK_IN_PUBLIC_SCREEN_" + LoginUtil.getUid() + "_" + topSid + "_" + subSid, false);
            EventBus.getDefault().post(new FirstSpeakEvent());
        }
    }

    /**
     * Removes the input container's bottom margin, hides the keyboard and marks the emotion panel
     * as the reason. If the keyboard is already down, the panel is shown now; otherwise the
     * keyboard-hidden callback shows it through changeEmoticonAndKeyboardState.
     */
    public void onEmotionBtnClick() {
        MLog.info(TAG, "onEmotionBtnClick");
        if (rlInputContainer != null && checkActivityValid()) {
            try {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlInputContainer.getLayoutParams();
                lp.bottomMargin = DensityUtil2.dip2px(mContext, 0.0F);
                rlInputContainer.setLayoutParams(lp);
            } catch (Throwable e) {
                MLog.error(TAG, "Empty Catch on onEmotionBtnClick", e);
            }
        }
        InputMethodUtil.hideIME(getActivity(), editInputContent);
        isEmotionForceKeyBoardClose = true;
        isHotWordsForceKeyBoardClose = false;
        hideEmotionInputInfo();
        if (!keyBoardState) {
            hideImeInfo();
        }
    }

    /**
     * Shows whichever panel the force flags select. For example, with the emotion flag set and the
     * normal icon checked, the emoticons and the selector row are visible and the custom frame is
     * hidden; with the normal icon unchecked, the custom frame shows instead. With only the
     * hot-word flag set, only the hot-word list and its frame are visible.
     */
    private void hideImeInfo() {
        if (isEmotionForceKeyBoardClose) {
            if (btnKeyBorad != null && btnKeyBorad.getVisibility() != View.VISIBLE) {
                btnKeyBorad.setVisibility(View.VISIBLE);
            }
            if (btnEmotion != null && btnEmotion.getVisibility() != View.GONE) {
                btnEmotion.setVisibility(View.GONE);
            }
            if (emoticonsView == null) {
                initEmoticonsView();
            }
            if (chkNormalIcon != null) {
                // Setting the box to the remembered state runs its listener only if the state
                // actually changes, as CompoundButton behaves.
                chkNormalIcon.setChecked(isNormalEmotionIconChecked);
            }
        }
        if (isHotWordsForceKeyBoardClose) {
            if (hotWordsView == null) {
                initHotWordsView();
            }
        }
        if (emoticonsView != null) {
            emoticonsView.setVisibility((isEmotionForceKeyBoardClose && isNormalEmotionIconChecked) ? View.VISIBLE : View.GONE);
        }

        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility((isEmotionForceKeyBoardClose && !isNormalEmotionIconChecked) ? View.VISIBLE : View.GONE);
        }

        if (emotionSelectLayout != null) {
            emotionSelectLayout.setVisibility(isEmotionForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }

        if (hotWordsView != null) {
            hotWordsView.setVisibility(isHotWordsForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }

        if (frameHotWordsLayout != null) {
            frameHotWordsLayout.setVisibility(isHotWordsForceKeyBoardClose ? View.VISIBLE : View.GONE);
        }

        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * The emoticon send callback ignores its message argument and sends the whole current edit-box
     * text with isVoice "0".
     */
    private void initEmoticonsView() {
        if (!checkActivityValid()) {
            return;
        }
        emoticonsView = new EmoticonsView(getActivity(), rootView.findViewById(R.id.emoticon_layout),
                new EmoticonsView.EmoticonSendListener() {
                    @Override
                    public void sendMessageFromEmoticon(String message) {
                        if (editInputContent != null) {
                            String currentContent = editInputContent.getText().toString();
                            onPreSendMessege(currentContent, "0");
                        }
                    }
                }, editInputContent);
        emoticonsView.setIMomoEmotionListener(new EmoticonsView.IMomoEmotionListener() {
            @Override
            public void onIMomoEmotionClick(String message) {
            }
        });
    }

    /**
     * Asks for the keyboard and clears both flags, so when the keyboard state changes no panel is
     * reopened.
     */
    public void onKeyBoardBtnClick() {
        MLog.info(TAG, "onKeyBoardBtnClick");
        InputMethodUtil.showIME(getActivity(), editInputContent);
        isEmotionForceKeyBoardClose = false;
        isHotWordsForceKeyBoardClose = false;
        hideEmotionInputInfo();
        hideHotWordsInfo();

    }

    /**
     * Restores the keyboard-mode buttons and hides the emoticon and hot-word panels; the hot-word
     * button's selection follows isHotWordsForceKeyBoardClose.
     */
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

        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    /**
     * Builds the hot-words list only once; a selected hot word marks the hot-word button and is
     * sent with isVoice "1". The summary strip's current child count is given as the skip count.
     */
    private void initHotWordsView() {
        if (!checkActivityValid())
            return;
        if (hotWordsView == null) {
            hotWordsView = new ChatHotWordsView(getActivity(), frameHotWordsLayout,
                    new ChatHotWordsView.HotWordsMessageSender() {
                        @Override
                        public void sendMessageFromHotWords(String message) {
                            if (message != null && !message.isEmpty()) {
                                if (btnHotWords != null) {
                                    btnHotWords.setSelected(true);
                                }
                                onPreSendMessege(message, "1");
                            }
                        }
                    }, editInputContent);
            MLog.info(TAG, "[initHotWordsView] childCount = " + hotWordsSummary.getChildCount());
            hotWordsView.setSkipCount(hotWordsSummary.getChildCount());
        }
    }

    /**
     * Opening hot words hides the keyboard and clears the emotion flag. Closing them returns to
     * the mode shown by the bottom buttons: a visible keyboard button means emotion mode was
     * active, so onEmotionBtnClick runs; a visible emotion button means keyboard mode, so
     * onKeyBoardBtnClick runs.
     */
    public void onHotWordsBtnClick() {
        MLog.debug(TAG, "onHotWordsBtnClick");
        if (checkActivityValid()) {
            try {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlInputContainer.getLayoutParams();
                lp.bottomMargin = DensityUtil2.dip2px(mContext, 0.0F);
                rlInputContainer.setLayoutParams(lp);
            } catch (Exception e) {
                Log.e(TAG, "Empty Catch on onHotWordsBtnClick", e);
            }
        }
        // An unselected button means the panel is closed, so this click opens it; hideHotWordsInfo
        // then selects the button from this flag.
        isHotWordsForceKeyBoardClose = !btnHotWords.isSelected();
        MLog.debug(TAG, "isHotWordsForceKeyBoardClose:" + isHotWordsForceKeyBoardClose);
        if (isHotWordsForceKeyBoardClose) {
            isEmotionForceKeyBoardClose = false;
            InputMethodUtil.hideIME(getActivity(), editInputContent);
        } else {
            if (btnKeyBorad != null && btnKeyBorad.getVisibility() == View.VISIBLE) {
                onEmotionBtnClick();
                return;
            } else if (btnEmotion != null && btnEmotion.getVisibility() == View.VISIBLE) {
                onKeyBoardBtnClick();
                return;
            }
        }

        hideHotWordsInfo();
        if (!keyBoardState) {
            hideImeInfo();
        }

    }

    /**
     * Hides every emotion and hot-word panel, then sets the hot-word button's selection from the
     * flag, so opening ends with the button selected.
     */
    private void hideHotWordsInfo() {

        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (emotionSelectLayout != null && emotionSelectLayout.getVisibility() != View.GONE) {
            emotionSelectLayout.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null && frameEmotionLayout.getVisibility() != View.GONE) {
            frameEmotionLayout.setVisibility(View.GONE);
        }
        if (hotWordsView != null && hotWordsView.getVisibility() != View.GONE) {
            if (btnHotWords != null) {
                btnHotWords.setSelected(false);
            }
            hotWordsView.setVisibility(View.GONE);
        }
        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        btnHotWords.setSelected(isHotWordsForceKeyBoardClose);
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }

    }

    /**
     * Every send first asks the follow-guide manager to show type 1. Shout mode calls sendMessage
     * with needSend true; normal mode calls onPreSendMessage with needSend[0] taken from
     * isSendFromBtn.
     */
    public void onPreSendMessege(final String text, String isVoice) {
        LoginFollowGuideManager.instance().showFollowGuide(1);
        if (isNobleShouting) {
            mSendChatPresenter.sendMessage(text, editInputContent, new boolean[]{true}, isVoice);

        } else {
            boolean[] needSend = new boolean[1];
            needSend[0] = isSendFromBtn;
            mSendChatPresenter.onPreSendMessage(text, editInputContent, needSend, isVoice);
        }
    }

    private EventBinder mChatEmotionComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mChatEmotionComponentSniperEventBinder == null) {
            mChatEmotionComponentSniperEventBinder = new ChatEmotionComponent$$EventBinder();
        }
        mChatEmotionComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        requestHotWord();
    }

    /**
     * Asks the shared core to fetch quick-speech groups, and does nothing when the core is not
     * registered.
     */
    private void requestHotWord() {
        if (CoreManagerBase.getCore(ChatInputView.class) != null) {
            CoreManagerBase.getCore(ChatInputView.class).getQuickSpeech();
        }

    }

    @BusEvent(sync = true)
    public void onCurrentChatSendMessageFeedbackTips(final HandlerHolderEvent event) {
        TextChatSvcResult result = event.getEt();
        if (result == null) {
            return;
        }
        if (!checkActivityValid()) {
            return;
        }
        MLog.info(TAG, "[ouyangyj] ChatEmotionComponent onCurrentChatSendMessageFeedbackTips send message failed! [reason=" + result.reason + "]");
        if (chatEmotionCore == null) {
            return;
        }
        // The cached text is read before any branch clears the cache, so the fall-through path can
        // restore it.
        final String content = chatEmotionCore.getTextFromInput();
        if (result.reason == 12) {
            chatEmotionCore.setInputMsgCache(null);
            chatEmotionCore.setMsgSendState(1);
            return;
        } else if (result.reason == 23) {
            if (mCharacterValuesTipController != null) {
                CommonTipInfo tipInfo = new CommonTipInfo();
                tipInfo.webView = true;
                tipInfo.text = chatSendMessageFeedbackTips(result.reason);
                tipInfo.url = UriConfig.RP_INFO_URL;
                tipInfo.level = 3;
                mCharacterValuesTipController.onUpateCharacterValuesTip(tipInfo);
            }
            chatEmotionCore.setInputMsgCache(null);
            chatEmotionCore.setMsgSendState(0);
            return;
        } else if (result.reason == 24) {
            // The message is entry 4 of extras, decoded into a String; when it is missing or
            // empty, the code falls through to the generic tip.
            final String amuseUrl = result.extras != null ? new String(result.extras.get(4)) : null;
            if (amuseUrl != null && !amuseUrl.isEmpty()) {
                toast(amuseUrl);
                chatEmotionCore.setInputMsgCache(null);
                chatEmotionCore.setMsgSendState(0);
                return;
            }
        } else if (result.reason == 34) {
            try {
                String extraString = result.extras != null ? new String(result.extras.get(4)) : null;
                if (!StringUtils.isEmpty(extraString)) {
                    // The JSON in entry 4 gives resCode and disableSeconds; resCode "0" goes to
                    // the tip controller, and other codes that map to text are shown as a toast.
                    JSONObject o = new JSONObject(extraString);
                    String delaySeconds = o.optString("disableSeconds");
                    String resCode = o.optString("resCode");
                    String text = chatResCodeTips(resCode, delaySeconds);
                    if (!StringUtils.isEmpty(text)) {
                        if ("0".equals(resCode) && mCharacterValuesTipController != null) {
                            CommonTipInfo tipInfo = new CommonTipInfo();
                            tipInfo.webView = true;
                            tipInfo.text = text;
                            tipInfo.url = UriConfig.RP_INFO_URL;
                            tipInfo.level = 3;
                            mCharacterValuesTipController.onUpateCharacterValuesTip(tipInfo);
                        } else {
                            toast(text);
                        }
                        chatEmotionCore.setInputMsgCache(null);
                        chatEmotionCore.setMsgSendState(0);
                        return;
                    }
                }
            } catch (Throwable th) {
                MLog.error(TAG, "Empty Catch on onCurrentChatSendMessageFeedbackTips", th);
            }
        }
        // Example: reason 9 shows str_chat_interval_time_limit_tip, and the cached text reappears
        // in the edit box.
        String errorTips = chatSendMessageFeedbackTips(result.reason);
        chatEmotionCore.setMsgSendState(0);
        if (!StringUtils.isEmpty(content) && editInputContent != null) {
            editInputContent.setText(content);
        }

        toast(errorTips);
    }


    /**
     * Maps resCode to tip text; "2" falls through to the same text as "3", and an unknown code
     * gives null, which the caller treats as empty. For "1", disableSeconds "90" becomes 90000 ms
     * for DateUtil.formatTime, while a non-numeric value inserts an empty time.
     */
    private String chatResCodeTips(String key, String s) {
        String currStr = null;
        switch (key) {
            case "0":
                currStr = getString(R.string.str_chat_character_value);
                break;
            case "1":
                try {
                    int delay = Integer.valueOf(s);
                    String limitTime = DateUtil.formatTime(delay * 1000L);
                    currStr = getString(R.string.str_chat_character_two_value, limitTime);
                } catch (Exception e) {
                    currStr = getString(R.string.str_chat_character_two_value, "");
                }
                break;
            case "2":

            case "3":
                currStr = getString(R.string.str_chat_character_three_value);
                break;
            case "4":
                currStr = getString(R.string.str_chat_character_four_value);
                break;
        }
        return currStr;
    }

    /**
     * Maps a failure reason to user text; unknown reasons, and any case that produces empty text,
     * fall back to str_chat_failed_common.
     */
    private String chatSendMessageFeedbackTips(int reason) {
        String errorTips;

        switch (reason) {
            case 2:
                errorTips = getString(R.string.str_chat_tid_not_found_tip);
                break;
            case 3:
                errorTips = getString(R.string.str_chat_sid_not_found_tip);
                break;
            case 5:
                errorTips = getString(R.string.str_chat_chan_disable_text_tip);
                break;
            case 6:
                errorTips = getString(R.string.str_chat_usr_disable_text_tip);
                break;
            case 7:
                errorTips = getString(R.string.str_chat_visitor_disalbe_text_tip);
                break;
            case 8:
                long limit = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().guestWaitingTime;
                long loginTime = TimeUtils.MILLISECONDS.toSeconds(System.currentTimeMillis());
                // Remaining wait in seconds = guestWaitingTime in minutes × 60 − (now −
                // enterChannelTime). For example, a 5-minute limit and 130 s since entering leave
                // 170 s.
                long remainSec = limit * 60 - (loginTime - CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().enterChannelTime);
                // A missing entry time (0) or a wait that has already passed uses the tip that
                // carries no time.
                if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().enterChannelTime == 0
                        || remainSec <= 0) {
                    errorTips = getString(R.string.str_chat_access_time_limit_notime_tip);
                } else {
                    // Under a minute the seconds are shown as they are; otherwise the value is
                    // rounded up to minutes, so 170 s shows 3 minutes and 120 s shows 2.
                    if (remainSec < 60) {
                        errorTips = getString(R.string.str_chat_access_time_limit_second_tip,
                                remainSec);
                    } else {
                        long minutes = remainSec / 60;
                        if (remainSec % 60 > 0) {
                            minutes += 1;
                        }
                        errorTips = getString(R.string.str_chat_access_time_limit_tip,
                                minutes);
                    }
                }

                break;
            case 9:
                errorTips = getString(R.string.str_chat_interval_time_limit_tip);
                break;
            case 10:
                errorTips = getString(R.string.str_chat_bind_phone_limit_tip);
                break;
            case 11:
                errorTips = getString(R.string.str_chat_text_counter_limited_tip);
                break;
            case 31:
                errorTips = getString(R.string.str_chat_normal_text_interval_limited_tip);
                break;
            case 32:
                errorTips = getString(R.string.str_chat_manager_text_interval_limited_tip);
                break;
            case 19:
                errorTips = getString(R.string.str_chat_text_max_long_limited_tip);
                break;
            case 20:
                errorTips = getString(R.string.str_chat_text_length_limited_tip, Integer.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().guestMaxLength));
                break;
            case 23:
                errorTips = getString(R.string.str_chat_character_value);
                break;
            case 21:
                // Tips for reasons 21, 29 and 30 come from SpdtSendMessage; when that text is
                // empty, the common failure tip is used instead.
                errorTips = ServiceLocator.of(SpdtSendMessage.class).getForbidTicketOrUrlToast();
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                errorTips = getString(R.string.str_caht_timeout_tip_common);
                break;
            case 25:
                errorTips = getString(R.string.str_police_limited);
                break;
            case 26:
                errorTips = getString(R.string.str_vip_expression_too_much_limit);
                break;
            case 27:
                errorTips = getString(R.string.str_ticket_too_much);
                break;
            case 28:
                errorTips = getString(R.string.str_specific_ticket_too_much);
                break;
            case 29:
                errorTips = ServiceLocator.of(SpdtSendMessage.class).getForbidTicketToast();
                break;
            case 30:
                errorTips = ServiceLocator.of(SpdtSendMessage.class).getForbidUrlToast();
                break;
            default:
                errorTips = getString(R.string.str_chat_failed_common);
                break;
        }
        if (TextUtils.isEmpty(errorTips)) {
            errorTips = getString(R.string.str_chat_failed_common);
        }
        return errorTips;
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        if (lastChannelId != event.getInfo().topSid) {
            editInputContent.setText("");
            lastChannelId = event.getInfo().topSid;
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        isCustomChangeState = false;
    }

    private void setSoftInputMode(boolean value) {
        if (!checkActivityValid())
            return;
        if (value) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onPause() {
        //仅在竖屏情况下缓存输入内容
        if (isPortrait()) {
            //缓存输入框文字
            if (editInputContent != null && chatEmotionCore != null && editInputContent.getText() != null && !StringUtils.isEmpty(editInputContent.getText().toString())) {
                chatEmotionCore.setInputMsgCache(editInputContent.getText().toString());
            }
        }
        if (editInputContent != null) {
            if (!StringUtils.isEmpty(editInputContent.getText().toString())) {
                editInputContent.setText("");
            }
            dismissComponent();
        }
        MLog.info(TAG, "[ouyangyj] onPause send msg state = " + chatEmotionCore.getMsgSendState());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hotWordsView != null) {
            hotWordsView.destroyView();
            hotWordsView = null;
        }
        EventBinder mEventBinder = mChatEmotionComponentSniperEventBinder;
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG, "onDestroy ## onChatEmotionComponentDismiss");
        if (mCharacterValuesTipController != null) {
            mCharacterValuesTipController.dismiss();
            mCharacterValuesTipController = null;
        }
        EventBus.getDefault().post(new ChatEmotionDismissEvent());
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (chatEmotionCore != null) {
            chatEmotionCore.setIMEHeight(0);
            chatEmotionCore.clearSengMsgInfoCacheList();
            chatEmotionCore.setInputMsgCache(null);
            chatEmotionCore.setMsgSendState(-1);
            chatEmotionCore.initData();
        }
        misLandscape = false;
        fragmentManager = null;
        if (chkNormalIcon != null) {
            chkNormalIcon.setOnCheckedChangeListener(null);
        }
        mContext = null;
        super.onDestroy();
    }

    /**
     * Hides the keyboard, closes the input through showChatInput(false, false) and posts
     * ChatEmotionDismissEvent.
     */
    public void dismissComponent() {
        MLog.info(TAG, "dismissComponent send broadcast onChatEmotionComponentDismiss, msg send state = " + chatEmotionCore.getMsgSendState() + " | cache input msg = " + chatEmotionCore.getTextFromInput());
        InputMethodUtil.hideIME(getActivity(), editInputContent);
        showChatInput(false, false);
        EventBus.getDefault().post(new ChatEmotionDismissEvent());
    }

    @BusEvent(sync = true)
    public void onSetNormalEmoIconCheckedChangeListener(CheckedCallbackEvent event) {
        final ChatInputView.NormalEmoIconCallBack callBack = event.getNormalEmoIconCheckedCallBack();
        MLog.info(TAG, "ChatEmotionComponent: onSetNormalEmoIconCheckedChangeListener");
        if (callBack == null || chkNormalIcon == null) {
            return;
        }
        chkNormalIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateChkNormalEmoIconChecked(isChecked);
                callBack.getNormalEmoIconCheckedChangedListener().onCheckedChanged(buttonView, isChecked);
            }
        });
    }

    /**
     * Without an external request (isCustomChangeState false), an uncheck is reverted by
     * setChecked(true), whose listener shows the normal emoticons. So the custom frame appears
     * only after a CheckedEvent. For example, CheckedEvent(false) sets the flag, unchecks the box
     * and runs onChooseCustomEmoIcon, and isNormalEmotionIconChecked becomes false.
     */
    private void updateChkNormalEmoIconChecked(boolean isChecked) {
        MLog.info(TAG, "ChatEmotionComponent: updateChkNormalEmoIconChecked");
        if (isCustomChangeState) {
            if (isChecked) {
                MLog.info(TAG, "choose normal icon");
                onChooseNormalEmoIcon();
            } else {
                onChooseCustomEmoIcon();
            }
            isNormalEmotionIconChecked = isChecked;
        } else {
            if (isChecked) {
                onChooseNormalEmoIcon();
            } else {
                chkNormalIcon.setChecked(true);
            }
            isNormalEmotionIconChecked = true;
        }
        // The request flag lasts for one checkbox change only; if setChecked did not change the
        // state, no listener ran and the flag stays set until the next change.
        isCustomChangeState = false;
    }

    /**
     * Shows the built-in emoticons, hides the custom and hot-word frames, and keeps focus on the
     * edit box.
     */
    public void onChooseNormalEmoIcon() {
        if (emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
            emoticonsView.setVisibility(View.VISIBLE);
        }
        if (frameEmotionLayout != null && frameEmotionLayout.getVisibility() != View.GONE) {
            frameEmotionLayout.setVisibility(View.GONE);
        }

        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }


    /**
     * Hides the built-in emoticons, shows the custom frame and refreshes its noble emotion
     * fragment.
     */
    public void onChooseCustomEmoIcon() {
        if (emoticonsView != null && emoticonsView.getVisibility() != View.GONE) {
            emoticonsView.setVisibility(View.GONE);
        }
        if (frameEmotionLayout != null) {
            frameEmotionLayout.setVisibility(View.VISIBLE);
            updateNobleIconFragment();
        }
        if (frameHotWordsLayout != null && frameHotWordsLayout.getVisibility() != View.GONE) {
            frameHotWordsLayout.setVisibility(View.GONE);
        }
        if (editInputContent != null) {
            editInputContent.setFocusableInTouchMode(true);
            editInputContent.requestFocus();
        }
    }

    @BusEvent(sync = true)
    public void onSetNormalEmotionIconChecked(CheckedEvent event) {
        boolean isChecked = event.getIsChecked();
        MLog.info(TAG, "onSetNormalEmotionIconChecked " + isChecked);
        isCustomChangeState = true;
        if (chkNormalIcon != null) {
            chkNormalIcon.setChecked(isChecked);
        }
    }

    @BusEvent(sync = true)
    public void onSetNobleIconEntranceCallBack(NobleIconEntranceUpdateEvent event) {
        MLog.info(TAG, "[onSetNobleIconEntranceCallBack]");
        initCustomEmotionEntrace();
    }

    @BusEvent(sync = true)
    public void setEmotionShownLayoutFragment(EmotionFragmentEvent event) {
        event.getEmotionIconShowFragment();
        updateNobleIconFragment();
    }

    @BusEvent(sync = true)
    public void onAppendTextToInput(MessageEvent2 event) {
        String message = event.getMsg();
        MLog.info(TAG, "ChatEmotionComponent: 业务方添加内容");
        if (editInputContent != null && !StringUtils.isEmpty(message)) {
            String newText = editInputContent.getText().toString() + message;
            editInputContent.setText(newText);
            editInputContent.setSelection(editInputContent.length());
        }
    }

    @BusEvent(sync = true)
    public void onSetTextToInput(MessageNoticeEvent event) {
        final String message = event.getMsg();
        if (!checkActivityValid()) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (editInputContent != null) {
                editInputContent.setText(message);
            }
        }
    }

    @BusEvent
    public void onRealNameCertificate(LoginUserPowerEvent event) {
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op || ServiceLocator.currentFlavor() instanceof Flavor245Op) {
            return;
        }
        ChannelLoginUserPowerInfo channelLoginUserPowerInfo = event.getChannelLoginUserPowerInfo();
        NoticeMessage message = new NoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = 0L;
        message.sid = channelLoginUserPowerInfo.topSid;
        message.text = "安全提示：管理员用户需要绑定手机号，请访问YY安全中心进行手机绑定操作！";

        // Spans are measured from the end of the text. For example, a length of 40 gives the first
        // color on 0–33, an underlined clickable second color on 33–37 that opens phone binding,
        // and the first color again on 37–40.
        int len = message.text.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bae05d"));
        spannable.setSpan(colorSpan, 0, len - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannable.setSpan(underlineSpan, len - 7, len - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toBindPhoneNumberActivity(getActivity(), false);
            }
        };
        spannable.setSpan(clickableSpan, len - 7, len - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#7bf0d6"));
        spannable.setSpan(colorSpan1, len - 7, len - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#bae05d"));
        spannable.setSpan(colorSpan2, len - 3, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.spannable = spannable;
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
    }

    @BusEvent(sync = true)
    public void onDeleteInputMsg(DeleteInputEvent event) {
        if (editInputContent != null) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editInputContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        }
    }

    @BusEvent(sync = true)
    public void onTypeCViolationNotice(NoticeInfoEvent event) {
        String noticeInfo = event.getNoticeInfo();
        onTypeCViolationNotice(noticeInfo);
    }

    /**
     * The violation tip is shown only in portrait, only when the tip controller exists, and only
     * when the core's shouldShowMoralQualityToastTime allows it.
     */
    public void onTypeCViolationNotice(String noticeInfo) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onMoralQualityNotice] noticeInfo=" + noticeInfo);
        }
        if (!checkActivityValid()) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mCharacterValuesTipController == null) {
                return;
            }
            ChatInputView chatEmotionCore = CoreManagerBase.getCore(ChatInputView.class);
            if (!chatEmotionCore.shouldShowMoralQualityToastTime()) {
                return;
            }
            mCharacterValuesTipController.onTypeCViolationNotice(noticeInfo);
        }
    }

    /**
     * Returns false when the activity is not valid, so onPause then skips caching the draft.
     */
    private boolean isPortrait() {
        if (checkActivityValid()) {
            int orientation = getResources().getConfiguration().orientation;
            getResources().getConfiguration();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return true;
            }
        }
        return false;
    }

    @BusEvent
    public void onGetSpeechList(SpeechListEvent event) {
        List<QuickSpeechGroup> speechList = event.getSpeechList();

        if (hotWordsSummary == null || StringUtils2.empty(speechList)) {
            return;
        }

        hotWordsSummary.clearAllLabels();
        List<Label> labels = new ArrayList<>();
        List<Label> exLabelsE = chatEmotionCore.getExternalChatFastSpeech();
        if (exLabelsE != null && exLabelsE.size() > 0) {
            labels.addAll(exLabelsE);
        }
        for (int i = 0, length = speechList.size(); i < length; i++) {
            QuickSpeechGroup quickSpeechGroup = speechList.get(i);
            for (int j = 0, len = quickSpeechGroup.words.size(); j < len; j++) {
                Label label = new Label(quickSpeechGroup.words.get(j));
                label.classId = quickSpeechGroup.classId;
                label.textColor = getResources().getColor(R.color.live_common_color_1);
                labels.add(label);
            }

        }

        if (!labels.isEmpty()) {
            updateHotWordsWidth();
            hotWordsSummary.addAll(labels);
            hotWordsSummary.invalidate();
            // The list view is told how many labels the summary already holds and is shown with
            // the first group.
            if (hotWordsView != null) {
                if (!StringUtils2.empty(speechList)) {
                    hotWordsView.setSkipCount(hotWordsSummary.getChildCount());
                    hotWordsView.showHotWordsListView(speechList.get(0));
                }
            }
        }
    }

    @Override
    public IFairChatBehavior getComponent() {
        return this;
    }

    @BusEvent(sync = true, busName = "plugin_pluginunionlive", busType = 1)
    public void onNobleShoutingTimesChange(OperationResult2 event) {
        int nobleShoutingTimes = event.code;
        int resultCode = event.mResult;
        String msg = event.message;
        if (resultCode == 0) {
            if (editInputContent != null) {
                String hintTxt = String.format("今日剩余喊话次数:%d次", nobleShoutingTimes);
                editInputContent.setHint(hintTxt);
            }
        } else {
            toast(msg);
        }
    }

    /**
     * Adds a NobleEmotionFragment to emotion_frame the first time; later calls find it by tag and
     * only refresh it. A fresh instance is neither detached nor added, so the add branch is the
     * one that runs.
     */
    private void showNobleEmotionFragment() {
        if (mContext == null || !checkActivityValid()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NobleEmotionFragment nobleEmotionFragment = (NobleEmotionFragment) fragmentManager.findFragmentByTag(NOBLE_ICON_COMPONENT_TAG);
        if (nobleEmotionFragment == null) {
            nobleEmotionFragment = (NobleEmotionFragment) Fragment.instantiate(mContext, NobleEmotionFragment.class.getCanonicalName());
            try {
                MLog.info(TAG, "[ouyangyj] custom emoicon fragment is not null");
                if (nobleEmotionFragment.isDetached()) {
                    transaction.attach(nobleEmotionFragment);
                } else if (!nobleEmotionFragment.isAdded()) {
                    transaction.add(R.id.emotion_frame, nobleEmotionFragment, NOBLE_ICON_COMPONENT_TAG);
                } else {
                    if (nobleEmotionFragment.isHidden()) {
                        transaction.show(nobleEmotionFragment);
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, "updateNobleIconFragment error! ", e);
            }
            transaction.commitAllowingStateLoss();
        } else {
            nobleEmotionFragment.refreshNotNobleView();
        }
    }

    /**
     * The background shows only while streams exist and the auxiliary frame style is 0; any
     * exception while checking hides it.
     */
    private void setPublicChatBg() {
        try {
            if (CoreManagerBase.getMediaCore().getStreamListSize() > 0 && CoreManagerBase.getCore(AuxiliaryVideoViewHolder.class).getAuxiliaryVideoViewFrame().getStyle() == 0) {
                if (mPublicChatBg != null) {
                    ViewGroup.LayoutParams params = mPublicChatBg.getLayoutParams();
                    params.height = (int) DisplayUtils2.convertDpToPixel(232.0F, this.getContext());
                    mPublicChatBg.setLayoutParams(params);
                    mPublicChatBg.setBackgroundResource(R.drawable.public_chat_bg);
                    mPublicChatBg.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPublicChatBg != null) {
                    mPublicChatBg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (mPublicChatBg != null) {
                mPublicChatBg.setVisibility(View.GONE);
            }
            MLog.error(TAG, " add public chat background failed: ", e);
        }

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onShowFollowGuideEventArgs(ShowFollowGuideEventArgs event) {
        ChatInputView chatInputView = CoreManagerBase.getCore(ChatInputView.class);
        boolean isIMEShow = chatInputView.getChatInputState();
        MLog.info(TAG, "onShowFollowGuideEventArgs: " + event + ", isIMEShow=" + isIMEShow);
        if (!isIMEShow) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        Fragment fragment = fragmentManager.findFragmentById(R.id.rl_follow_guide_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (event.mIsShow) {
            if (fragment == null) {
                fragment = FollowGuideComponent.getInstance(event.mType);
            }
            if (!fragment.isAdded()) {
                transaction.add(R.id.rl_follow_guide_container, fragment, "FollowGuideComponent");
            } else {
                transaction.show(fragment);
            }
            transaction.commitAllowingStateLoss();
        } else {
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
        if (rootView != null) {
            rootView.findViewById(R.id.rl_follow_guide_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissComponent();
                }
            });
        }
    }

    /**
     * Removes the follow-guide fragment if one is present; notifyChatInputSwitch calls it whenever
     * the input closes.
     */
    private void removeFollowGuideComponent() {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        Fragment fragment = fragmentManager.findFragmentById(R.id.rl_follow_guide_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * @return 热词是否可见
     */
    public boolean getHotWordsViewVisibility() {
        return hotWordsView != null && hotWordsView.getVisibility() == View.VISIBLE;
    }
}
