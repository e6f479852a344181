/*
 * Connects the live-room chat input to the noble shout and noble emotion features by registering
 * callbacks on the ChatInputView core in initChatModule. initChatModule runs from init and again
 * on every ChannelInfoLoadEvent. The message-check callback rewrites each outgoing message into
 * XML that carries medal groups. When shout mode is on in a channel with video, that callback also
 * sends the text through NobleCoreService. Bus handlers, wired through the generated binder in
 * onEventBind, turn incoming noble broadcasts into danmu and show toasts for send results.
 * onDispose detaches the callbacks from the core and drops the module's own references.
 */
package com.yy.live.module.chatmodule;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.live.module.nobleemotion.NobleChatEmotionTipWindow;
import com.yy.live.module.nobleemotion.NobleEmotionFragment;
import com.yy.live.module.nobleemotion.NobleEmotionGuide;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.LiveChannelApi;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.MsgListPage;
import com.yy.mobile.plugin.main.events.MsgListResult;
import com.yy.mobile.plugin.main.events.ResultWithExtra;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChatMedalInfo;
import com.garvato.core.CoreManager;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.MedalConfig;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleChannelMessage;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.noble.NobleProtocols2;
import com.garvato.core.noble.emotion.NobleEmotionImageFilter;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天模块
 */
public class ChatModule extends ELBasicModule implements EventCompat {

    private static final String TAG                     = "ChatModule";
    /**
     * These tags are looked up with findFragmentByTag so an existing fragment is reused before a
     * new one is instantiated.
     */
    private static final String NOBLE_EMOTION_TAG       = "noble_emotion_tag";
    private static final String NOBLE_EMOTION_GUIDE_TAG = "noble_emotion_guide_tag";

    /**
     * Created on the first onEventBind and kept, so later bind and unbind cycles reuse the same
     * binder instance.
     */
    private EventBinder eventBinder;

    /**
     * 贵族表情切换icon
     */
    private ImageView imageView;
    /**
     * Taken from view index 0 of the module context during init.
     */
    ViewGroup         parent;
    /**
     * noble表情输入框回调
     */
    public ChatInputView.ImeForbiddenCheckCallBack imeForbiddenCheckCallBack = new ChatInputView.ImeForbiddenCheckCallBack() {
        // Reads a per-user preference keyed by uid plus "nobleChatEmotionGuide" and lets
        // nobleEmotionGuide choose which tip callback the input view gets; the IME is never
        // blocked here.
        @Override
        public boolean isAllowImeShow() {
            /**
             * 如果还没提示，显示提示
             */
            String isGuide = CommonPref.getInstance().get(String.valueOf(LoginUtil.getUid()) + "nobleChatEmotionGuide");
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[isAllowImeShow]===");
            }
            nobleEmotionGuide(isGuide);
            // The answer is fixed at true; the call only exists to trigger the guide check above.
            return true;
        }
    };

    /**
     * input view 控制noble emotion icon的显示入口去添加。
     */
    public ChatInputView.NobleIconEntraceCallBack nobleIconEntraceCallBack = new ChatInputView.NobleIconEntraceCallBack() {
        // Returns the container built by showNobleEmotionIcon, or null when there is no context or
        // valid activity.
        @Override
        public View getNobleIconEntraceCallBack() {
            return showNobleEmotionIcon();
        }
    };

    /**
     * 表情切换按钮，监听回调。 同步切换贵族表情。
     */
    public ChatInputView.NormalEmoIconCallBack normalEmoIconCheckedCallBack = new ChatInputView.NormalEmoIconCallBack() {
        @Override
        public CompoundButton.OnCheckedChangeListener getNormalEmoIconCheckedChangedListener() {

            // Checking the normal emoticon button restores the unselected noble icon drawable.
            // Unchecking it adds the NOBLEEMOTION rich text feature to the input view core.
            // NobleEmotionClickListener works the other way round, setting the selected drawable.
            return new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.icon_noble_emotion);
                        }
                    } else {
                        CoreManager.getCore(ChatInputView.class).addRichTextFilterFeature(RichTextManager.Feature.NOBLEEMOTION);
                    }

                }
            };
        }
    };

    /**
     * 贵族表情引导提示
     */
    private ChatInputView.NobleIconTipCallBack nobleIconTipCallBack = new ChatInputView.NobleIconTipCallBack() {
        // Installed by nobleEmotionGuide only the first time a user opens the input, so the guide
        // fragment is offered once per uid.
        @Override
        public Fragment getNobleIconTipFragment() {
            return showNobleEmotionGuideFragment();
        }
    };

    /**
     * 已引导过，不再显示贵族表情引导提示
     */
    private ChatInputView.NobleIconTipCallBack nobleIconTipEmptyCallBack = new ChatInputView.NobleIconTipCallBack() {
        // Returning null means no tip fragment; this callback is installed once the guide
        // preference is already stored.
        @Override
        public Fragment getNobleIconTipFragment() {
            return null;
        }
    };

    /**
     * noble chat left count
     */
    private int nobleChatLeftCount = 0;
    /**
     * 聊天最大输入限制
     */
    protected int maxInputLength = 0;

    /**
     * The text to send is read from the nickname field of the incoming info. After the shout
     * branches below, every path falls through to the medal and XML step. The XML result is
     * written back into nickname, and the same object is returned.
     */
    protected ChatInputView.ChatMsgCheckCallBack chatMsgCheckCallBack = new ChatInputView.ChatMsgCheckCallBack() {
        @Override
        public ChatInputView.SendMessageInfo getCheckedMsg(ChatInputView.SendMessageInfo chatMsgInfo) {
            String message = chatMsgInfo.nickname;// 这里是要发送的信息

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "chatMsgInfo==" + chatMsgInfo.nickname + ", chatMsgInfo.msgLength===" +
                    chatMsgInfo.msgType + ", message===" + message);
            }

            Map<String, String> map = new HashMap<>();
            String nickName = "";
            // The sender's noble level travels as a string under key "noble", the same key the
            // broadcast handlers parse back from each message's extra map.
            map.put("noble", "" + EntIdentity.NobleProtocol.level);

            // The shout checkbox state selects one of three branches; with it off, only the XML
            // conversion below applies.
            boolean hanHuaChkState = CoreManager.getCore(ChatInputView.class).getHanHuaChkState();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[getCheckedMsg],hanhuaStatus==" + hanHuaChkState);
            }
            // With shout on and msgType above 8, needCheck is cleared and the 8-character limit
            // toast is shown. Nothing is sent through the shout service, but the text still
            // continues to the XML conversion.
            if (hanHuaChkState &&
                chatMsgInfo != null && chatMsgInfo.msgType > 8) {
                chatMsgInfo.needCheck = false;
                Toast.makeText(mContext, "超过8字限制", Toast.LENGTH_SHORT).show();
            } else if (hanHuaChkState && chatMsgInfo != null && ((CoreManager.getMediaCore().channelHasVideo()))) {
                // The nickname comes from the cached login user when that object exists, even if
                // its nickName is null and leaves nickName as "". The NobleProtocol nick is used
                // only when there is no cached user at all.
                if (CoreManager.getUserCore().getCacheLoginUserInfo() != null) {
                    if (CoreManager.getUserCore().getCacheLoginUserInfo().nickName != null) {
                        nickName = CoreManager.getUserCore().getCacheLoginUserInfo().nickName;
                    }
                } else {
                    if (EntIdentity.NobleProtocol.nick != null) {
                        nickName = EntIdentity.NobleProtocol.nick;
                    }
                }
                // A limit of 0 or less disables truncation; with maxInputLength 10, a 15-character
                // message is cut to its first 10 characters.
                if (maxInputLength > 0 && !TextUtils.isEmpty(message) && message.length() > maxInputLength) {
                    message = message.substring(0, maxInputLength);
                }

                // This second check compares msgType, not the text length, against the same limit
                // before cutting again to maxInputLength.
                if (maxInputLength > 0 && !TextUtils.isEmpty(message) && chatMsgInfo.msgType > maxInputLength) {
                    message = message.substring(0, maxInputLength);
                }
                chatMsgInfo.needCheck = false;

                // The shout goes out with the sender uid and the top and sub channel ids of the
                // current channel, plus the map holding the noble level.
                CoreManager.getCore(NobleCoreService.class).nobleChatSend(message, nickName, LoginUtil.getUid(), getChannelCore().getCurrentChannelInfo().topSid, getChannelCore().getCurrentChannelInfo().subSid, map);
            } else if (hanHuaChkState && !(CoreManager.getMediaCore().channelHasVideo())) {//如果没有视频流，走普通聊天流程
                chatMsgInfo.needCheck = false;
            }


            boolean isFriendChannelMode = false;
            final ChannelInfo info = CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo();
            // Friend channels skip the truelove medal type; every other channel type includes it.
            if (info != null && info.channelType == ChannelInfo.ChannelType.FRIEND) {
                isFriendChannelMode = true;
            }

            // The uid string doubles as the medal subscription key and as the sender field of the
            // channel message built below.
            String nick = String.valueOf(LoginUtil.getUid());
            List<MedalConfig.MedalType> medalList = new ArrayList<>();
            // The list order here is the order handed to subscribeChatMedal: noble first, truelove
            // only outside friend channels, then the remaining types.
            medalList.add(MedalConfig.MedalType.noble);

            if (!isFriendChannelMode) {
                medalList.add(MedalConfig.MedalType.truelove);
            }

            medalList.add(MedalConfig.MedalType.medalwall);
            medalList.add(MedalConfig.MedalType.actmedal);
            medalList.add(MedalConfig.MedalType.taillight);
            medalList.add(MedalConfig.MedalType.vivo_privilege);
            medalList.add(MedalConfig.MedalType.vivo_fansclub);
            medalList.add(MedalConfig.MedalType.vivo_operation);
            medalList.add(MedalConfig.MedalType.vivo_medal);

            medalList.add(MedalConfig.MedalType.oppo_privilege);
            medalList.add(MedalConfig.MedalType.heytap_fancclub);
            medalList.add(MedalConfig.MedalType.oppo_cute_new);

            List<String> medalTypeList = MedalCenter.getInstance().subscribeChatMedal(nick, medalList);

            Map<String, List<ChatMedalInfo>> medalInfoShows = null;
            XmlMessageParser.ChannelMessage2 cm = new XmlMessageParser.ChannelMessage2(nick, null, medalTypeList);
            LiveChannelApi liveChannelApi = CoreApiManager.getInstance().getApi(LiveChannelApi.class);

            // When no LiveChannelApi is available, medalInfoShows stays null and cm.medalGroups is
            // left unset.
            if (liveChannelApi != null) {
                medalInfoShows = liveChannelApi.getChatMedals();
            }

            if (medalInfoShows != null) {
                cm.medalGroups = new HashMap<>();
                // Each group is copied under the same key with every ChatMedalInfo converted by
                // medalInfoToMap; for example, a group holding two infos becomes a list of two
                // string maps.
                for (Map.Entry<String, List<ChatMedalInfo>> entry : medalInfoShows.entrySet()) {
                    String mtype = entry.getKey();
                    List<ChatMedalInfo> list = entry.getValue();
                    List<Map<String, String>> mdList = new ArrayList<>();
                    for (ChatMedalInfo medalInfo : list) {
                        mdList.add(medalInfo.medalInfoToMap());
                    }
                    cm.medalGroups.put(mtype, mdList);
                }
            }

            // The possibly truncated text and the medal data are combined into one XML string by
            // creatXmlNobleChannelMessage.
            String msg = XmlMessageParser.creatXmlNobleChannelMessage(message, cm);//转换XML文本

            chatMsgInfo.nickname = msg;

            return chatMsgInfo;
        }
    };

    @Override
    public void init(ELModuleContext moduleContext, String moduleName) {
        // super.init runs first so the inherited module state is set up before the view lookup and
        // callback registration.
        super.init(moduleContext, moduleName);
        parent = moduleContext.getView(0);
        initChatModule();
    }

    /**
     * Called from init and from onJoinChannelSuccess, so every channel load registers the same
     * callback instances and adds another rich text filter.
     */
    private void initChatModule() {
        CoreManager.getCore(ChatInputView.class).setImeForbiddenCheckCallBack(imeForbiddenCheckCallBack);
        CoreManager.getCore(ChatInputView.class).setNobleIconEntraceCallBack(nobleIconEntraceCallBack);

        // The net effect is that isTipShown is always true after this point.
        if (!NobleChatEmotionTipWindow.isTipShown) {
            NobleChatEmotionTipWindow.isTipShown = true;
        }

        // A new NobleEmotionImageFilter is added to RichTextManager on every call.
        RichTextManager.getInstance().addFilterFeature(new NobleEmotionImageFilter());

        CoreManager.getCore(ChatInputView.class).setChatMsgCheckCallBack(chatMsgCheckCallBack);
        CoreManager.getCore(ChatInputView.class).setNormalEmoIconCheckedCallBack(normalEmoIconCheckedCallBack);

        // The entertainment scene queries taillight info for the logged-in uid; any other scene
        // resets the taillight info instead.
        if (ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT) {
            CoreManager.getCore(CavalierService.class).queryTaillightInfo(LoginUtil.getUid());
        } else {
            CoreManager.getCore(CavalierService.class).reSetTailLightInfo();
        }
    }

    private View showNobleEmotionIcon() {
        // Builds a 30 by 30 dp icon centred vertically inside a RelativeLayout. The ImageView is
        // kept in a field so the checked listener and the click listener can swap its drawable
        // later. It returns null when there is no context or the activity check fails.
        if (mContext != null && checkActivityValid()) {
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            imageView = new ImageView(mContext);
            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(30, mContext),
                    (int) DisplayUtils2.convertDpToPixel(30, mContext));
            imageView.setImageResource(R.drawable.icon_noble_emotion);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeLayout.addView(imageView, params);

            relativeLayout.setOnClickListener(new NobleEmotionClickListener());

            MLog.info(TAG, "[showNobleEmotionIcon]");
            return relativeLayout;
        } else {
            return null;
        }
    }

    /**
     * 接收视频房贵族喊话消息，贵族等级不为0时追加弹幕
     */
    @BusEvent(sync = true)
    public void onNobleChatMsgBcForVideo(MsgListPage event) {
        // Each map in the list supplies the text under MSG_TYPE_7, the nickname under MSG_TYPE_1
        // and a packed extra map under MSG_TYPE_8.
        List<Map<Uint32, String>> msgList = event.getMsgList();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onNobleChatMsgBcForVideo],msgList===" + msgList);
        }
        if (msgList != null) {
            for (int i = 0; i < msgList.size(); i++) {
                String msg = msgList.get(i).get(NobleProtocols2.NobleMsgListRsp.MSG_TYPE_7);
                String nickName = msgList.get(i).get(NobleProtocols2.NobleMsgListRsp.MSG_TYPE_1);
                String extraMapString = msgList.get(i).get(NobleProtocols2.NobleMsgListRsp.MSG_TYPE_8);
                PacketReader reader =
                    new PacketReader(extraMapString.getBytes());
                Map<String, String> extraMap = new HashMap<>();
                // The extra string's bytes are unmarshalled into a string map whose "noble" entry
                // carries the sender's level.
                ProtoUnmarshaller.unmarshalMapStringString(reader, extraMap);
                int nobleLevel;
                // A missing "noble" entry counts as level 0. For example, "3" yields a danmu with
                // nobleLevel 3, while a message without the key produces no danmu.
                if (extraMap.get("noble") != null) {
                    nobleLevel = Integer.parseInt(extraMap.get("noble"));
                } else {
                    nobleLevel = 0;
                }
                if (nobleLevel != 0) {
                    NobleChannelMessage danmuWithNobleLevel = new NobleChannelMessage();
                    danmuWithNobleLevel.nickname = nickName;
                    danmuWithNobleLevel.text = msg;
                    danmuWithNobleLevel.nobleLevel = nobleLevel;
                    DanmuManager.getInstance().appendDanmu(danmuWithNobleLevel, mContext);
                }
            }
        }
    }

    /**
     * 接收贵族表情聊天发言弹幕，和视频房聊天规则一致，走弹幕相关逻辑
     */
    @BusEvent(sync = true)
    public void onNobleChatMsgBcForCommonChat(MsgListResult event) {
        // Applies the same per-message parsing and level filter as onNobleChatMsgBcForVideo, but
        // for MsgListResult events.
        List<Map<Uint32, String>> msgList = event.getMsgList();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[noble hanhua] [onNobleChatMsgBcForCommonChat]--msgList size()=" + (msgList == null ? 0 : msgList.size()) + "==msgList==" + msgList);
        }

        if (msgList != null) {
            for (int i = 0; i < msgList.size(); i++) {
                String msg = msgList.get(i).get(NobleProtocols2.NobleMsgListRsp.MSG_TYPE_7);
                String nickName = msgList.get(i).get(NobleProtocols2.NobleMsgListRsp.MSG_TYPE_1);
                String extraMapString = msgList.get(i).get(NobleProtocols2.NobleMsgListRsp.MSG_TYPE_8);
                PacketReader reader = new PacketReader(extraMapString.getBytes());
                Map<String, String> extraMap = new HashMap<>();
                ProtoUnmarshaller.unmarshalMapStringString(reader, extraMap);
                int nobleLevel;
                // A missing "noble" entry counts as level 0, and only a non-zero level appends a
                // danmu.
                if (extraMap.get("noble") != null) {
                   nobleLevel = Integer.parseInt(extraMap.get("noble"));
                } else {
                    nobleLevel = 0;
                }
                if (nobleLevel != 0) {
                    NobleChannelMessage danmuWithNobleLevel = new NobleChannelMessage();
                    danmuWithNobleLevel.nickname = nickName;
                    danmuWithNobleLevel.text = msg;
                    danmuWithNobleLevel.nobleLevel = nobleLevel;
                    DanmuManager.getInstance().appendDanmu(danmuWithNobleLevel, mContext);
                }
            }
        }
    }

    /**
     * 贵族喊话发送结果回调-toast提示
     */
    @BusEvent(sync = true)
    public void nobleChatSendResult(ResultWithExtra resultEvent) {
        // Result 0 means success; every other result value is examined in the switch below.
        final int result = resultEvent.getResult();
        final int error = resultEvent.getError();
        final Map<Uint32, String> extradata = resultEvent.getExtraData();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[nobleChatSendResult],result==" + result + "error==" + error + "extraData==" + extradata);
        }
        //埋点统计，相应回来上报。
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0038", LiveStatistic.createliveChannelBaseProperty());

        if (result == 0) {
            // On success, the STATE_2_CODE entry updates nobleChatLeftCount. If parsing throws,
            // the error is logged and the previous count is shown. Without that entry, no toast
            // appears at all.
            if (extradata.get(NobleProtocols2.NobleChatNotify.STATE_2_CODE) != null) {
                try {
                    nobleChatLeftCount = Integer.parseInt(extradata.get(NobleProtocols2.NobleChatNotify.STATE_2_CODE));
                } catch (Throwable throwable) {
                    MLog.error(TAG, throwable);
                }
                Toast.makeText(mContext, "剩余喊话次数：" + nobleChatLeftCount + "，最多输入" + maxInputLength + "个字符", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only result 1 has messages: error codes 0 to 3 each map to a toast and any other
            // error shows the server error toast. Other non-zero results show nothing.
            switch (result) {
                case 1:
                    switch (error) {
                        case 0:
                            Toast.makeText(mContext, "禁止喊话", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(mContext, "发言带5个数字，涉嫌为广告", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(mContext, "非贵族，不能喊话", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(mContext, "喊话次数已经用完", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(mContext, "服务器出错", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showHanhuaLimit() {
        if (EntIdentity.isEffectiveNoble()) {
            Toast.makeText(mContext, "今日可用" + nobleChatLeftCount + "次喊话,限8字", Toast.LENGTH_SHORT).show();
        }
    }

    private Fragment showNobleEmotionFragment() {
        Fragment emotionPanelFragment = null;
        if (mContext != null && checkActivityValid()) {
            FragmentManager fragmentManager = mContext.getSupportFragmentManager();
            emotionPanelFragment = fragmentManager.findFragmentByTag(NOBLE_EMOTION_TAG);
            fragmentManager.beginTransaction();
            if (emotionPanelFragment == null) {
                emotionPanelFragment = Fragment
                    .instantiate(mContext, NobleEmotionFragment.class.getCanonicalName());
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ChatEmotionPopupFragment", "[money] showNobleEmotionFragment fragment=" + emotionPanelFragment);
        }
        return emotionPanelFragment;
    }

    /**
     * Reuses a fragment already registered under the guide tag, otherwise instantiates a new
     * NobleEmotionGuide. It is returned without being added to the manager. It returns null when
     * there is no context or valid activity.
     */
    private Fragment showNobleEmotionGuideFragment() {
        Fragment fragment = null;
        if (mContext != null && checkActivityValid()) {
            FragmentManager fragmentManager = mContext.getSupportFragmentManager();
            fragment = fragmentManager.findFragmentByTag(NOBLE_EMOTION_GUIDE_TAG);
            if (fragment == null) {
                fragment = Fragment.instantiate(mContext, NobleEmotionGuide.class.getCanonicalName());
            }
        }
        return fragment;
    }

    @Override
    public void onDispose() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onDispose] @@@");
        }

        // Every callback registered on the shared ChatInputView core is detached first, including
        // the tip callback set to null.
        CoreManager.getCore(ChatInputView.class).disableNobleEmotionFragmentCallBack();
        CoreManager.getCore(ChatInputView.class).disableChatMsgCheckCallBack();
        CoreManager.getCore(ChatInputView.class).disableNobleIconEntraceCallBack();
        CoreManager.getCore(ChatInputView.class).disableImeForbiddenCheckCallBack();
        CoreManager.getCore(ChatInputView.class).disableNormalEmoIconCheckedCallBack();
        CoreManager.getCore(ChatInputView.class).setNobleIconTipCallBack(null);
        // The module's own callback references are dropped after the core no longer holds them.
        this.imeForbiddenCheckCallBack = null;
        this.nobleIconEntraceCallBack = null;
        this.chatMsgCheckCallBack = null;
        this.normalEmoIconCheckedCallBack = null;
        this.nobleIconTipCallBack = null;
        this.nobleIconTipEmptyCallBack = null;

        // super.onDispose runs while mContext is still set; imageView and mContext are cleared
        // only afterwards.
        super.onDispose();
        imageView = null;

        mContext = null;
    }

    private class NobleEmotionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[NobleEmotionClickListener],onclick@@@");
            }
            // Reports the click statistic, then unchecks the normal emoticon icon on the input
            // view core and shows the selected noble icon drawable.
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0026", LiveStatistic.createliveChannelBaseProperty());

            CoreManager.getCore(ChatInputView.class).setNormalEmotionIconChecked(false);
            imageView.setImageResource(R.drawable.icon_noble_emotion_select);
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        // Re-running initChatModule on each channel info load refreshes the callbacks and the
        // taillight query for the new channel's scene.
        initChatModule();
    }

    /**
     * 首次时记录并显示贵族表情引导，之后不再显示
     */
    private void nobleEmotionGuide(String isNobleGuide) {
        // An empty or absent preference value marks the first time for this uid: "1" is stored and
        // the guide tip callback installed. Any stored value installs the empty callback instead.
        if (TextUtils.isEmpty(isNobleGuide)) {
            CommonPref.getInstance().put(String.valueOf(LoginUtil.getUid()) + "nobleChatEmotionGuide", "1");
            CoreManager.getCore(ChatInputView.class).setNobleIconTipCallBack(nobleIconTipCallBack);
        } else {
            CoreManager.getCore(ChatInputView.class).setNobleIconTipCallBack(nobleIconTipEmptyCallBack);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ChatModule$$EventBinder();
        }
        // Repeated binds on the same binder are ignored by its compareAndSet guard.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // Skipped when onEventBind never created a binder.
            eventBinder.unBindEvent();
        }
    }

    @Override
    public void onOrientationChanges(boolean l) {

    }
}
