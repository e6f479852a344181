/*
 * Serves the ChatInputView contract: it keeps the chat input's shared state (text caches, IME
 * height, toggle states and callbacks registered by views), sends chat messages into the current
 * channel and fetches quick-speech phrases over HTTP. Results and UI changes mostly go out as
 * posted EventBus events rather than as direct calls. Bus events come in through the event binder
 * created in onEventBind. Leaving a channel resets per-channel state through initData, while
 * logging in or joining a channel sends a moral-quality state query. onReceive stores that query's
 * response in CommonPref, where shouldShowMoralQualityToastTime later reads it.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.duowan.mobile.entlive.events.SpeechListEvent;
import com.duowan.mobile.entlive.events.CheckedCallbackEvent;
import com.duowan.mobile.entlive.events.ChannelMessageEvent;
import com.duowan.mobile.livecore.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.CacheController;
import com.yy.mobile.liveapi.chatemotion.data.QuickSpeechGroup;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.MessageEvent2;
import com.yy.mobile.plugin.main.events.DeleteInputEvent;
import com.yy.mobile.plugin.main.events.ReasonEvent;
import com.yy.mobile.plugin.main.events.PointEvent;
import com.yy.mobile.plugin.main.events.LoginUserPowerEvent;
import com.yy.mobile.plugin.main.events.NobleIconEntranceUpdateEvent;
import com.yy.mobile.plugin.main.events.NobleEmotionFragmentUpdateEvent;
import com.yy.mobile.plugin.main.events.CheckedEvent;
import com.yy.mobile.plugin.main.events.MessageNoticeEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.NoticeInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.ui.chatemotion.morality.MoralQualityConfig;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.ChannelChatInfo;
import com.garvato.core.basechannel.ChannelRequestInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.utils.CommonParamUtil;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;
import com.garvato.label.holder.LabelHolder;
import com.garvato.label.holder.LabelListHolder;
import com.bratevik.utils.CollectionUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = ChatInputView.class)
public class IChatEmotionCoreImpl extends AbstractBaseCore implements EventCompat,
        ChatInputView {

    private static final String TAG = "IChatEmotionCoreImpl";

    private boolean chatInputState;

    /**
     * Filled lazily by getChannelLinkCore. Read it through that method, never directly, because it
     * is null until the first call.
     */
    private BaseChannelCore channelLinkCore;

    private EventBinder eventBinder;

    /**
     * Callbacks and listeners set by views. A null value means none is registered, and each
     * consumer falls back to a default: checkChatMsg returns the message unchanged and
     * isImeForbidden returns false. initData nulls most of them.
     */
    private ImeForbiddenCheckCallBack imeForbiddenCheckCallBack;
    private ChatMsgCheckCallBack chatMsgCheckCallBack;
    private NobleIconEntraceCallBack nobleIconEntraceCallBack;
    private NobleIconTipCallBack nobleIconTipCallBack;
    private NobleEmotionFragmentCallBack nobleEmotionFragmentCallBack;
    /**
     * Held weakly, so this long-lived core does not keep the registering callback reachable. After
     * garbage collection the getter returns null.
     */
    private WeakReference<NormalEmoIconCallBack> normalEmoIconCheckedCallBackRef;
    private OnCheckedChangeListener normalEmoIconCheckedChangeListener;
    private OnCheckedChangeListener hanHuaChkStateChangeListener;

    /**
     * Replaced by each successful quick-speech response, which clears the list and adds one group,
     * so it holds at most one group. It starts empty, and every SpeechListEvent carries this list.
     */
    private List<QuickSpeechGroup> quickSpeechList = new LogArrayList<>("TomSpeechList");

    /**
     * 外部传入的快捷聊天当前类别下的列表
     */
    private List<Label> externalChatFastSpeechList = new ArrayList<>();
    /**
     * Handler bound to the main looper. onChannelCurrentLoginRolers uses it to post its delayed
     * event on the main thread.
     */
    private SafeDispatchHandler safeDispatchHandler =
            new SafeDispatchHandler(Looper.getMainLooper());

    private boolean isNeedClientFilter = true;

    /**
     * An empty string means "not built yet". onLogout and onLoginSucceed reset it, so the next
     * send rebuilds it from the newly cached user.
     */
    private String messageExtendJsonCache = "";//发送消息额外信息

    /**
     * inputMsgText is the input text cache read by getTextFromInput. currentInputMsg is a separate
     * value with its own setter and getter.
     */
    private String inputMsgText = "";
    private String currentInputMsg = "";

    /**
     * Starts at -1 and is only stored and returned here. initData does not reset it.
     */
    private int msgSendState = -1;

    private boolean hanHuaBtnEnable = false;
    private boolean hanHuaChkState = false;

    /**
     * The list starts with EMOTICON through an instance initializer, and this class only appends
     * to it. So getRichTextFilterFeature returns the list, never null.
     */
    private List<RichTextManager.Feature> richTextFilterFeatures = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }

    };

    /**
     * Created on the first addSendMsgToCacheList. clearSengMsgInfoCacheList sets it back to null,
     * while initData only empties it.
     */
    private List<SendMessageInfo> sendMsgCacheList = null;

    private int imeHeight = 0;
    private long lastSendTime;//上次发送消息的时间

    /**
     * Construction has global side effects: it registers this instance as a CoreManagerBase client
     * and registers the moral-quality protocol types.
     */
    public IChatEmotionCoreImpl() {
        CoreManagerBase.addClient(this);
        MoralQualityProtocols.registerProtocols();
    }

    /**
     * 是否频道管理(房管)
     */
    public static boolean isMobileChannelManager() {
        BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
        long topSid = channelCore.getCurrentChannelInfo().topSid;
        long subSid = channelCore.getCurrentChannelInfo().subSid;
        ChannelLoginUserPowerInfo labelPower = CoreManagerBase.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo();
        return labelPower.isChannelMA(topSid, subSid);
    }

    /**
     * Same lookup as isMobileChannelManager, but it asks isChannelAdmin for the current topSid and
     * subSid.
     */
    public static boolean isMobileChannelAdmin() {
        BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
        long topSid = channelCore.getCurrentChannelInfo().topSid;
        long subSid = channelCore.getCurrentChannelInfo().subSid;
        ChannelLoginUserPowerInfo power = CoreManagerBase.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo();
        return power.isChannelAdmin(topSid, subSid);
    }

    /**
     * Fetched on first use and then reused for every later call.
     */
    private BaseChannelCore getChannelLinkCore() {
        if (channelLinkCore == null) {
            channelLinkCore = CoreManagerBase.getChannelLinkCore();
        }
        return channelLinkCore;
    }

    @Override
    public void setChatMsgCheckCallBack(ChatMsgCheckCallBack checkCallBack) {
        chatMsgCheckCallBack = checkCallBack;
    }

    @Override
    public void disableChatMsgCheckCallBack() {
        chatMsgCheckCallBack = null;
    }

    /**
     * With a callback registered, its returned message replaces the input, so the callback may
     * substitute or alter it. Without one, the same instance comes back.
     */
    @Override
    public SendMessageInfo checkChatMsg(SendMessageInfo messageInfo) {
        if (chatMsgCheckCallBack != null) {
            return chatMsgCheckCallBack.getCheckedMsg(messageInfo);
        }
        return messageInfo;
    }

    @Override
    public void setImeForbiddenCheckCallBack(ImeForbiddenCheckCallBack checkCallBack) {
        imeForbiddenCheckCallBack = checkCallBack;
    }

    @Override
    public void disableImeForbiddenCheckCallBack() {
        imeForbiddenCheckCallBack = null;
    }

    /**
     * Inverts the callback's isAllowImeShow. With no callback registered, the IME counts as
     * allowed.
     */
    @Override
    public boolean isImeForbidden() {
        if (imeForbiddenCheckCallBack != null) {
            return !imeForbiddenCheckCallBack.isAllowImeShow();
        }
        return false;
    }

    @Override
    public void disableNobleIconEntraceCallBack() {
        nobleIconEntraceCallBack = null;
    }

    @Override
    public NobleIconEntraceCallBack getNobleIconEntraceCallBack() {
        return nobleIconEntraceCallBack;
    }

    /**
     * Posting NobleIconEntranceUpdateEvent tells listeners to re-read getNobleIconEntraceCallBack.
     * disableNobleIconEntraceCallBack clears the callback without posting.
     */
    @Override
    public void setNobleIconEntraceCallBack(NobleIconEntraceCallBack callBack) {
        nobleIconEntraceCallBack = callBack;
        EventBus.getDefault().post(new NobleIconEntranceUpdateEvent());
    }

    /**
     * Sends only when the user is logged in, messageInfo is non-null and the channel state is
     * In_Channel. Anything else just logs and returns.
     */
    @Override
    public void sendMessage(SendMessageInfo messageInfo) {
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [sendMessage] is fail message is null or is not login");
            return;
        }
        if (messageInfo != null && getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            // Request type 31 is built for the current top and sub channel. msgType and nickname
            // fill the last two constructor arguments.
            ChannelRequestInfo channelRequestInfo = new ChannelRequestInfo(31,
                    getChannelLinkCore().getCurrentChannelInfo().topSid,
                    getChannelLinkCore().getCurrentChannelInfo().subSid,
                    messageInfo.msgType,
                    messageInfo.nickname);
            // The head bytes are the ASCII text "0". The tail bytes, set below, carry the sender's
            // gender code as text.
            channelRequestInfo.extraBytes = "0".getBytes();

            // sessionFlag is set only for non-empty extraInfo. Otherwise the request keeps its
            // default.
            if (!TextUtils.isEmpty(messageInfo.extraInfo)) {
                channelRequestInfo.sessionFlag = messageInfo.extraInfo;
            }
            // The tail comes from getGender on the cached user, for example a female user gives
            // the bytes of "0". When no user is cached, a detail request is fired first. If the
            // cache is still empty right after it, getGender's null branch yields "2".
            if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
                channelRequestInfo.extraBytesTail = Integer.toString(getGender(CoreManagerBase.getUserCore().getCacheLoginUserInfo())).getBytes();
            } else {
                CoreManagerBase.getUserCore().requestDetailUserInfo(LoginUtil.getUid(), false);
                channelRequestInfo.extraBytesTail = Integer.toString(getGender(CoreManagerBase.getUserCore().getCacheLoginUserInfo())).getBytes();
            }
            // The extension JSON can be "" when no user info is cached yet;
            // createMessageExtendJasonString requests the info in that case.
            getChannelLinkCore().sendMessage(channelRequestInfo, createMessageExtendJasonString());

            MLog.info(TAG, "[IChatEmotionCoreImpl Request] => [sendMessage] [currentChannelInfo.topSid] : " + getChannelLinkCore().getCurrentChannelInfo().topSid +
                    " [currentChannelInfo.subSid] : " + getChannelLinkCore().getCurrentChannelInfo().subSid +
                    " uid : " + LoginUtil.getUid() +
                    " message : " +
                    messageInfo.nickname + " message Length : " +
                    messageInfo.msgType + " [currentChannelInfo.guestMaxLength] : " +
                    getChannelLinkCore().getCurrentChannelInfo().guestMaxLength + " [currentChannelInfo.forbidGuestSendUrl] : " +
                    getChannelLinkCore().getCurrentChannelInfo().forbidGuestSendUrl + " [currentChannelInfo.forbidMemberSendUrl] : " +
                    getChannelLinkCore().getCurrentChannelInfo().forbidMemberSendUrl + " [currentChannelInfo.isGuestLimited] : " +
                    getChannelLinkCore().getCurrentChannelInfo().isGuestLimited +
                    " [currentChannelLoginUserPowerInfo.channelRolerMap] : " +
                    ((getChannelLinkCore().getCurrentChannelLoginUserPowerInfo() == null) ? "null" :
                            getChannelLinkCore().getCurrentChannelLoginUserPowerInfo().channelRolerMap)
            );
        } else {
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [sendMessage] is fail and is not In_Channel");
        }
    }

    /**
     * Builds the avatar JSON once and caches it. With no cached user it requests the user's
     * details and returns "" without caching, so a later send retries.
     */
    private String createMessageExtendJasonString() {
        if (!CollectionUtils.empty(messageExtendJsonCache)) {
            return messageExtendJsonCache;
        }
        UserInfo userInfo = CoreManagerBase.getUserCore().getCacheLoginUserInfo();
        if (userInfo == null) {
            MLog.info(TAG, "createIconGson url is null, request UserInfo : %d", LoginUtil.getUid());
            CoreManagerBase.getUserCore().requestDetailUserInfo(LoginUtil.getUid(), true);
            return "";
        }
        MessageExtendInfo messageExtendInfo = new MessageExtendInfo();
        messageExtendInfo.iconIndex = userInfo.iconIndex;
        // Missing avatar URLs become "" instead of null, so both keys always appear in the JSON.
        messageExtendInfo.icon = CollectionUtils.empty(userInfo.iconUrl) ? "" : userInfo.iconUrl;
        messageExtendInfo.iconNewSize = CollectionUtils.empty(userInfo.iconUrl_100_100) ? "" : userInfo.iconUrl_100_100;
        // Gson writes the @SerializedName keys, so the cached JSON uses iconIndex, iconUrl and
        // iconUrl_100*100 rather than the Java field names.
        messageExtendJsonCache = new Gson().toJson(messageExtendInfo);
        MLog.info(TAG, "createIconGson %s", messageExtendJsonCache);

        return messageExtendJsonCache;
    }

    @Override
    public void requestHistoryMsg(long sid, long ssid) {
        LiveProtocol livePtl = LiveProtocol.LiveProtocolProvider.get();
        livePtl.requestHistoryMsg(sid, ssid);
    }

    /**
     * Maps gender to the wire code: Female is 0, Male is 1, and null info, null gender or any
     * other value is 2.
     */
    private int getGender(UserInfo info) {
        if (info == null || info.gender == null) {
            return 2;
        }
        if (info.gender.equals(Gender.Female)) {
            return 0;
        }
        if (info.gender.equals(Gender.Male)) {
            return 1;
        }
        return 2;
    }

    /**
     * Two separate ChannelMessage instances are built. One goes to the plugin bus and GiftCore,
     * the other to the channel link core, so the two consumers never share one object.
     */
    @Override
    public void sendOwnMessage(String message) {
        ChannelMessage ownMessage = buildChannelMessage(message);
        MLog.info(TAG, "sendOwnMessage message = " + ownMessage);
        PluginBus.INSTANCE.get().post(new ChannelMessageEvent(ownMessage));
        CoreManagerBase.getCore(GiftCore.class).addChannelChatMessage(ownMessage);

        ChannelMessage channelMessage = buildChannelMessage(message);
        getChannelLinkCore().appendChannelMsg(channelMessage);
    }

    /**
     * uid is set only while In_Channel and otherwise keeps its default. The nickname is the cached
     * user's nickName, falling back to the account name when there is no cached user or no
     * nickname.
     */
    private ChannelMessage buildChannelMessage(String message) {
        PublicChatMessage result = new PublicChatMessage();
        result.sid = getChannelLinkCore().getCurrentChannelInfo().topSid;
        if (getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            result.uid = LoginUtil.getUid();
        }
        result.text = message;

        if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null && CoreManagerBase
                .getUserCore().getCacheLoginUserInfo().nickName != null) {
            result.nickname = CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
        } else {
            result.nickname = LoginUtil.getAccountName();
        }
        return result;
    }

    /**
     * Creates the list on first use and appends messageInfo as given, including null. Any
     * Throwable is logged and not passed on to the caller.
     */
    @Override
    public void addSendMsgToCacheList(SendMessageInfo messageInfo) {
        try {
            if (sendMsgCacheList == null) {
                sendMsgCacheList = new ArrayList<>();
            }
            if (sendMsgCacheList != null) {
                sendMsgCacheList.add(messageInfo);
            }
        } catch (Throwable t) {
            MLog.info(TAG, "[janedoe] cache chatMsgInfo failed ! " + t);
        }
    }

    @Override
    public boolean removeMsgFromCacheList(ChannelChatInfo info) {
        return false;
    }

    /**
     * Drops the list entirely. The next add starts a new one.
     */
    @Override
    public void clearSengMsgInfoCacheList() {
        if (sendMsgCacheList != null) {
            sendMsgCacheList.clear();
            sendMsgCacheList = null;
        }
    }

    @Override
    public String getCurrentInputMsg() {
        return currentInputMsg;
    }

    @Override
    public void setCurrentInputMsg(String msg) {
        currentInputMsg = msg;
    }

    @Override
    public void setInputMsgCache(String text) {
        this.inputMsgText = text;
    }

    /**
     * Stores the text and posts MessageNoticeEvent, so getTextFromInput and the event carry the
     * same text.
     */
    @Override
    public void setTextToInput(String text) {
        inputMsgText = text;
        EventBus.getDefault().post(new MessageNoticeEvent(text));
    }

    @Override
    public String getTextFromInput() {
        return inputMsgText;
    }

    /**
     * Only posts MessageEvent2 and leaves inputMsgText alone. getTextFromInput therefore does not
     * show appended text until something calls setInputMsgCache or setTextToInput.
     */
    @Override
    public void appendTextToInput(String text) {
        EventBus.getDefault().post(new MessageEvent2(text));
    }

    @Override
    public int getMsgSendState() {
        return msgSendState;
    }

    @Override
    public void setMsgSendState(int state) {
        msgSendState = state;
    }

    @Override
    public boolean getHanHuaBtnEnable() {
        return hanHuaBtnEnable;
    }

    @Override
    public void setHanHuaBtnEnable(boolean enable) {
        hanHuaBtnEnable = enable;
    }

    @Override
    public void setHanHuaChkStateChangedListener(OnCheckedChangeListener listener) {
        hanHuaChkStateChangeListener = listener;
    }

    @Override
    public OnCheckedChangeListener getHanHuaChkStateChangeListener() {
        return hanHuaChkStateChangeListener;
    }

    @Override
    public boolean getHanHuaChkState() {
        return hanHuaChkState;
    }

    @Override
    public void setHanHuaChkState(boolean state) {
        hanHuaChkState = state;
    }

    @Override
    public void setOnNormalEmoIconCheckedChangeListener(OnCheckedChangeListener listener) {
        normalEmoIconCheckedChangeListener = listener;
    }

    @Override
    public void disableNormalEmoIconCheckedChangeListener() {
        normalEmoIconCheckedChangeListener = null;
    }

    @Override
    public OnCheckedChangeListener getNormalEmoIconCheckedChangeListener() {
        return normalEmoIconCheckedChangeListener;
    }

    /**
     * Posts CheckedEvent carrying the requested state and stores nothing here.
     */
    @Override
    public void setNormalEmotionIconChecked(boolean checked) {

        EventBus.getDefault().post(new CheckedEvent(checked));
    }

    @Override
    public NobleIconTipCallBack getNobleIconTipCallBack() {
        return nobleIconTipCallBack;
    }

    @Override
    public void setNobleIconTipCallBack(NobleIconTipCallBack callBack) {
        nobleIconTipCallBack = callBack;
    }

    /**
     * A null feature is ignored. Duplicates are appended again, because nothing checks for them.
     */
    @Override
    public void addRichTextFilterFeature(RichTextManager.Feature filterFeature) {
        if (filterFeature != null && filterFeature instanceof RichTextManager.Feature) {
            richTextFilterFeatures.add(filterFeature);
        }
    }

    @Override
    public int getIMEHeight() {
        return imeHeight;
    }

    @Override
    public void setIMEHeight(int height) {
        imeHeight = height;
    }

    /**
     * Returns the field itself, not a copy, so callers that change the returned list change the
     * shared filter.
     */
    @Override
    public List<RichTextManager.Feature> getRichTextFilterFeature() {
        if (richTextFilterFeatures != null && richTextFilterFeatures.size() > 0) {
            return richTextFilterFeatures;
        }
        return null;
    }

    /**
     * Asynchronous. Success, a parse failure and an HTTP error all post SpeechListEvent with
     * quickSpeechList, so listeners get an event whichever callback runs.
     */
    @Override
    public void getQuickSpeech() {
        ResponseListener<String> sucListener = new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                JsonObject dataObj = null;
                try {
                    MLog.info(TAG, "getQuickSpeech response = " + response);
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(response).getAsJsonObject();
                    if (object != null) {
                        // A response is used only when code is 0 and data is present. Any other
                        // response leaves the cached list unchanged, and the old content is
                        // re-posted.
                        if (object.has("code")&& object.get("code").getAsInt() == 0 && object.has("data")){
                            dataObj = object.get("data").getAsJsonObject();
                            JsonArray wordsArray = dataObj.getAsJsonArray("words");
                            // For example, {"code":0,"data":{"id":5,"words":["hi","ok"]}} replaces
                            // the cache with one group of classId 5 and words [hi, ok]. A missing
                            // id gives classId 0. A missing or empty words array keeps the
                            // previous cache.
                            if (wordsArray != null && wordsArray.size() > 0) {
                                QuickSpeechGroup quickSpeechGroup = new QuickSpeechGroup();
                                quickSpeechGroup.classId = dataObj.has("id") ? dataObj.get("id").getAsInt() : 0;
                                quickSpeechGroup.words = new Gson().fromJson(wordsArray, new TypeToken<List<String>>() {
                                }.getType());
                                quickSpeechList.clear();
                                quickSpeechList.add(quickSpeechGroup);
                            }

                        }
                    }
                    EventBus.getDefault().post(new SpeechListEvent(quickSpeechList));
                } catch (Throwable t) {
                    MLog.error(TAG, "getQuickSpeech Throwable error" + t.toString());
                    EventBus.getDefault().post(new SpeechListEvent(quickSpeechList));
                }
            }
        };

        ErrorListener errListener = new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError t) {
                MLog.error(TAG, "getQuickSpeech onErrorResponse = " + t);
                EventBus.getDefault().post(new SpeechListEvent(quickSpeechList));
            }
        };

        // Channel parameters (sid, ssid, aid, tpl) are added only when the channel core and its
        // current channel info exist. Without them the request carries only the common parameters.
        String url = UriConfig.CHANNEL_WORDS_URL;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.setCacheController(new CacheController());
        BaseChannelCore core = CoreManagerBase.getChannelLinkCore();
        if (core != null) {
            ChannelInfo info = core.getCurrentChannelInfo();
            if (info != null) {
                params.put("sid", String.valueOf(info.topSid));
                params.put("ssid", String.valueOf(info.subSid));
                params.put("aid", String.valueOf(core.getCurrentTopMicId()));
                params.put("tpl", (core.getTemplateId()));

            }
        }

        HttpManager.instance().submitStringQueryRequest(url, params, sucListener, errListener, false);

        MLog.info(TAG, "getQuickSpeech");
    }

    @Override
    public List<QuickSpeechGroup> getQuickSpeechFromCache() {
        return quickSpeechList;
    }


    @Override
    public List<Label> getExternalChatFastSpeech() {
        return externalChatFastSpeechList;
    }

    /**
     * A label with classId of 0 or more is refused with false and no event. A negative classId,
     * for example -1, is posted as a LabelHolder and returns true.
     */
    @Override
    public boolean chooseChatFastSpeech(Label label) {
        if (label.classId >= 0) {
            return false;
        } else {

            EventBus.getDefault().post(new LabelHolder(label));

            return true;
        }
    }

    /**
     * Keeps the same list object as holder.labels. It then re-posts SpeechListEvent with the
     * unchanged quickSpeechList so listeners refresh.
     */
    @BusEvent(sync = true)
    public void onExternalChatFastSpeech(LabelListHolder holder) {
        externalChatFastSpeechList = holder.labels;
        EventBus.getDefault().post(new SpeechListEvent(quickSpeechList));
    }

    @Override
    public boolean getChatInputState() {
        return chatInputState;
    }

    @Override
    public void setChatInputState(boolean state) {
        chatInputState = state;
    }

    @Override
    public void disableNobleEmotionFragmentCallBack() {
        nobleEmotionFragmentCallBack = null;
    }

    @Override
    public NobleEmotionFragmentCallBack getNobleEmotionFragmentCallBack() {
        return nobleEmotionFragmentCallBack;
    }

    /**
     * As with the noble icon callback, setting posts an update event, while disabling clears the
     * callback silently.
     */
    @Override
    public void setNobleEmotionFragmentCallBack(NobleEmotionFragmentCallBack callBack) {
        nobleEmotionFragmentCallBack = callBack;
        EventBus.getDefault().post(new NobleEmotionFragmentUpdateEvent());
    }

    /**
     * The single-argument form always reports isClick as false.
     */
    @Override
    public void showChatInputBroadcast(boolean show) {
        showChatInputBroadcast(show, false);
    }

    @Override
    public void showChatInputBroadcast(boolean show, boolean isClick) {
        EventBus.getDefault().post(new ChatInputEmotionEvent(show, isClick));
    }

    @Override
    public void deleteInputMsg() {
        EventBus.getDefault().post(new DeleteInputEvent());
    }

    /**
     * A null callback does not clear the previous reference. The posted event carries whatever the
     * getter returns now, which may be the older callback or null.
     */
    @Override
    public void setNormalEmoIconCheckedCallBack(NormalEmoIconCallBack callback) {
        if (callback != null) {
            normalEmoIconCheckedCallBackRef = new WeakReference<>(callback);
        }
        EventBus.getDefault().post(new CheckedCallbackEvent(getNormalEmoIconCheckedCallBack()));
    }

    /**
     * Returns null when no callback was ever set, when it was disabled, or when it has been
     * collected.
     */
    @Override
    public NormalEmoIconCallBack getNormalEmoIconCheckedCallBack() {
        if (normalEmoIconCheckedCallBackRef != null && normalEmoIconCheckedCallBackRef.get() != null) {
            return normalEmoIconCheckedCallBackRef.get();
        }
        return null;
    }

    /**
     * Clears the referent but keeps the WeakReference, so the getter returns null from then on.
     */
    @Override
    public void disableNormalEmoIconCheckedCallBack() {
        if (normalEmoIconCheckedCallBackRef != null && normalEmoIconCheckedCallBackRef.get() != null) {
            normalEmoIconCheckedCallBackRef.clear();
        }
    }

    /**
     * The binder is created once and reused on later binds. Its compareAndSet guard keeps a
     * repeated bind from subscribing twice.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new IChatEmotionCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Clears the cached extension JSON so the next message carries the next user's avatar data.
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        messageExtendJsonCache = "";
    }

    //禁言网络通知
    @BusEvent
    public void onForbidUserSendMsgBc(ReasonEvent event) {
        int reason = event.getReason();
        MLog.info(TAG, "IChatEmotionCoreImpl onForbidUserSendMsgBc");
        try {
            MobileLiveCore mc = CoreManagerBase.getCore(MobileLiveCore.class);
            if (mc.getLeftSendMessageEnableTime() >= 0) {
                if (reason == 1) {
                    Toast.makeText(getContext(),getContext().getString(R.string.mobile_live_danmaku_forbid_two_m_by_anchor),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),getContext().getString(R.string.mobile_live_danmaku_forbid_two_m_by_manager),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                if (reason == 1) {
                    Toast.makeText(getContext(),getContext().getString(R.string.mobile_live_danmu_forbid_send_message_forever_by_anchor),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),getContext().getString(R.string.mobile_live_danmu_forbid_send_message_forever_by_manager),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "主播被官方禁言异常");
            }
            Log.e(TAG, "Empty Catch on onForbidUserSendMsgBc", e);
        }
    }

    //频道房管列表通知
    @BusEvent(sync = true)
    public void onChannelCurrentLoginRolers(ChannelLoginRequestEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        // final so the anonymous Runnable below can capture it.
        final ChannelLoginUserPowerInfo channelLoginUserPowerInfo = event.getChannelLoginUserPowerInfo();
        if (!event.getIsRequest()) {
            return;
        }
        if (channelLoginUserPowerInfo == null) {
            return;
        }

        if (!channelLoginUserPowerInfo.isChannelMA(channelLoginUserPowerInfo.topSid, channelLoginUserPowerInfo.subSid)) {
            return;
        }
        safeDispatchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginUserPowerEvent(channelLoginUserPowerInfo));
            }
        }, 3000);
    }

    @Override
    public void setSendCurrentTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    @Override
    public long getLastSendTime() {
        return lastSendTime;
    }

    /**
     * Returns null when chatting is allowed, or else the message to show. The checks run in a
     * fixed order and the first match wins. For example, a guest who is not a manager in a channel
     * with disableAllText set gets the all-channel message, and the guest check is never reached.
     */
    @Override
    public String getErrorResultForInvalidChat() {

        // Goes through CoreManagerBase.getCore rather than calling isImeForbidden on this
        // instance.
        if (!CoreManagerBase.getCore(ChatInputView.class).isImeForbidden()) {
            BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
            final ChannelInfo currentChannelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            if (currentChannelInfo.disableAllText && !isMobileChannelManager()) {
                return "该频道禁止所有人发言";
            }
            ChannelLoginUserPowerInfo powerInfo = channelCore.getCurrentChannelLoginUserPowerInfo();
            if (powerInfo != null && powerInfo.isChannelGuest(currentChannelInfo.topSid, currentChannelInfo.subSid)
                    && currentChannelInfo.disableVisitorText) {
                return "该频道禁止游客发言";
            }
            if (powerInfo != null && powerInfo.disableText) {
                return "你已被主播禁言，无法进行该操作";
            }
            return null;
        } else {
            MLog.error(TAG, "business disable user chat");
            return "输入法被禁用";
        }
    }

    /**
     * Sends the moral-quality state query for the new session, then forces the extension JSON to
     * be rebuilt for this user.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        // 登陆成功
        event.getUid();

        requestMoralQualityState();
        messageExtendJsonCache = "";
    }

    private static class MessageExtendInfo implements Serializable {
        @SerializedName("iconIndex")
        public int iconIndex;
        /**
         * 头像url
         */
        @SerializedName("iconUrl")
        public String icon;
        /**
         * 新头像url
         */
        @SerializedName("iconUrl_100*100")
        public String iconNewSize;
    }

    /**
     * Handles only protocols whose max type is the moral-quality service id, then branches on the
     * min type. Each cast assumes that the min type identifies the concrete response class.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper event) {

        TypeRangeProvider mProtocol = event.getProtocol();
        if (mProtocol.getMaxType().equals(MoralQualityProtocols.ServiceId.SERVICE_ID)) {
            if (mProtocol.getMinType().equals(MoralQualityProtocols.MoralQualityUris.TOAST_INFO_NOTICE_URI)) {
                MoralQualityProtocols.MoralQualityToastInfoNotice notice = (MoralQualityProtocols.MoralQualityToastInfoNotice) mProtocol;
                MLog.info(TAG, "[onReceive] notice=" + notice);
                EventBus.getDefault().post(new NoticeInfoEvent(notice.toastInfo));

            } else if (mProtocol.getMinType().equals(MoralQualityProtocols.MoralQualityUris.QUERY_STATE_RSP_URI)) {
                MoralQualityProtocols.QueryUserMoralQualityStateRsp qualityStateRsp = (MoralQualityProtocols.QueryUserMoralQualityStateRsp) mProtocol;
                MLog.info(TAG, "[onReceive] qualityStateRsp=" + qualityStateRsp);

                // A state outside 0 to 4 discards the whole response. Toast period and flag are
                // then not stored either, so state 5 leaves all three preferences as they were.
                if (qualityStateRsp.state.intValue() < 0 || qualityStateRsp.state.intValue() > 4) {
                    return;
                }
                CommonPref.getInstance().putInt(MoralQualityConfig.getUserMoralQualityStateKey(), qualityStateRsp.state.intValue());
                // Stored in seconds as read by shouldShowMoralQualityToastTime, under a literal
                // key that both methods share.
                CommonPref.getInstance().putInt("moral_quality_notice_toast_period", qualityStateRsp.toastPeriod.intValue());
                CommonPref.getInstance().putInt(MoralQualityConfig.getUserMoralQualityFlagKey(), qualityStateRsp.flag.intValue());

            } else if (mProtocol.getMinType().equals(MoralQualityProtocols.MoralQualityUris.QUERY_RSP_URI)) {
                MoralQualityProtocols.QueryUserMoralRsp rsp = (MoralQualityProtocols.QueryUserMoralRsp) mProtocol;
                MLog.info(TAG, "[onReceive] PQueryUserMoralRsp="+rsp);
                EventBus.getDefault().post(new PointEvent(rsp.point.intValue()));
            }
        }
    }

    /**
     * Resets the per-channel input state: callbacks, listeners, text caches, toggles, IME height
     * and last send time. It leaves msgSendState, chatInputState, the weak emoticon callback, both
     * speech lists and the extension JSON untouched. currentInputMsg becomes null here rather than
     * "", so getCurrentInputMsg can return null afterwards.
     */
    @Override
    public void initData() {
        imeForbiddenCheckCallBack = null;
        chatMsgCheckCallBack = null;
        nobleEmotionFragmentCallBack = null;
        hanHuaChkStateChangeListener = null;
        inputMsgText = "";
        currentInputMsg = null;
        normalEmoIconCheckedChangeListener = null;
        hanHuaBtnEnable = false;
        hanHuaChkState = false;
        imeHeight = 0;
        nobleIconTipCallBack = null;
        // Empties the cache but keeps the list object, unlike clearSengMsgInfoCacheList.
        if (sendMsgCacheList != null){
            sendMsgCacheList.clear();
        }
        nobleIconEntraceCallBack = null;
        lastSendTime = 0;
    }

    /**
     * Runs synchronously and resets the input state through initData whenever channel info is
     * reported for leaving.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        ChannelInfo info = event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "IChatEmotionCoreImpl leaveChannel onEntertaimentTemplateInit cache data");
        }
        initData();
    }

    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        // 成功进入频道，处理相应的逻辑
        requestMoralQualityState();
    }

    /**
     * Sends a moral-quality state query with extendInfo "new" set to "1".
     * QueryUserMoralQualityStateRsp replies are handled in onReceive.
     */
    @Override
    public void requestMoralQualityState() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[requestMoralQualityState]");
        }
        MoralQualityProtocols.QueryUserMoralQualityStateReq reqInfo = new MoralQualityProtocols.QueryUserMoralQualityStateReq();
        reqInfo.extendInfo.put("new", "1");
        sendEntRequest(reqInfo);
    }

    @Override
    public void requestQueryUserMoral() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[requestQueryUserMoral]");
        }
        MoralQualityProtocols.QueryUserMoralReq reqInfo = new MoralQualityProtocols.QueryUserMoralReq();
        sendEntRequest(reqInfo);
    }

    /**
     * Stores the current time in milliseconds, which shouldShowMoralQualityToastTime later
     * compares against.
     */
    @Override
    public void updateLastMoralQualityToastTime() {
        CommonPref.getInstance().putLong(MoralQualityConfig.getUserMoralQualityNoticeToastLastTimeKey(), System.currentTimeMillis());
    }

    /**
     * True when no toast was ever recorded or when the whole seconds elapsed exceed the stored
     * period. Integer division truncates: with a period of 3600, 3600.9 s gives 3600 and false,
     * while 3601 s gives true. With the default period 0, one full second must pass.
     */
    @Override
    public boolean shouldShowMoralQualityToastTime() {
        int toastPeriod = CommonPref.getInstance().getInt("moral_quality_notice_toast_period", 0);
        long now = System.currentTimeMillis();
        long last = CommonPref.getInstance().getLong(MoralQualityConfig.getUserMoralQualityNoticeToastLastTimeKey(), 0);

        return ((last == 0) || (now - last) / 1000 > toastPeriod);
    }

    /**
     * Builds a notice-type public message with uid 0, an empty nickname and priority 2, colours
     * the whole text, and appends it to the channel messages. Any exception is only logged.
     */
    @Override
    public void sendNoticeToFair(String noticeContent) {
        try {
            PublicChatMessage notice = new PublicChatMessage();
            notice.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
            notice.priority = 2;
            notice.uid = 0;
            notice.sid = getChannelLinkCore().getCurrentChannelInfo().topSid;
            notice.nickname = "";
            notice.text = noticeContent;
            SpannableStringBuilder builder = new SpannableStringBuilder(notice.text);
            int length = notice.text.length();
            // The span covers 0 to length, so the whole text is coloured. Empty text gives a
            // zero-length span.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notice.spannable = builder;
            getChannelLinkCore().appendChannelMsg(notice);
        } catch (Exception e) {
            MLog.error(TAG, e.getMessage());
        }
    }
}
