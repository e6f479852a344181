/*
 * Shows channel-arrival notices in the chat and announces the current user's own arrival to the
 * server. Notices come from two sources: notice packets that the event binder hands to onReceive,
 * and entrance broadcasts subscribed by registerEntranceMsg during construction. Each becomes an
 * EnterChannelMessage carrying medal, source and tail data plus a whole-text color span, and is
 * passed to the channel link core. enterChannelTextRequest appends the user's own notice locally,
 * then fills a JSON request with identity, device and extra info and sends it.
 */
package com.yy.mobile.ui.publicchat.core;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.PenetrateInfoEntry;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DartsRegister(dependent = PublicChatBroadcastCore.class)
public class PublicChatBroadcastCoreImpl extends AbstractBaseCore implements PublicChatBroadcastRxCore, EventCompat {
    private static final String TAG = "PublicChatBroadcastCoreImpl";
    /**
     * Created lazily on the first bind and reused across later bind and unbind cycles.
     */
    private EventBinder eventBinder;

    /**
     * Registers as a core client, adds the request and notice classes to the protocol registry and
     * starts the entrance-broadcast subscription, so notices can arrive as soon as the core
     * exists.
     */
    public PublicChatBroadcastCoreImpl() {
        CoreManager.addClient(this);
        PublicChatBroadcastProtocol.registerProtocols();
        registerEntranceMsg();
    }

    /**
     * Called by the event binder for each ProtocolWrapper on the bus; only packets matching both
     * the shared max type and the notice min type are handled, and the cast below relies on that
     * min-type check.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        if (!protocol.getMaxType().equals(PublicChatBroadcastProtocol.ProtocolMaxType.mainType)) {
            return;
        }
        if (protocol.getMinType().equals(PublicChatBroadcastProtocol.ProtocolMinType.enterNoticeType)) {

            PublicChatBroadcastProtocol.EnterNoticeProtocol enterNoticeProtocol = (PublicChatBroadcastProtocol.EnterNoticeProtocol) protocol;
            try {
                // A missing or non-array list throws JSONException, caught below; this is also
                // what happens when the notice body failed to parse and stayed an empty object.
                JSONArray list = enterNoticeProtocol.jsonBody.getJSONArray("list");
                MLog.debug(TAG, "[onReceive] list = " + list.toString());
                for (int i = 0; i < list.length(); ++i) {
                    EnterChannelMessage msg = new EnterChannelMessage();
                    msg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
                    JSONObject obj = list.getJSONObject(i);
                    // Entries flagged ignore=1 and the user's own entry are skipped, since
                    // enterChannelTextRequest already appends the user's own arrival locally.
                    if (obj.optInt("ignore") == 1 || obj.optLong("uid") == LoginUtil.getUid()) {
                        continue;
                    }
                    // optString gives an empty string for a missing nick, so the text then holds
                    // only the suffix.
                    msg.text = obj.optString("nick") + "  来了";
                    msg.nickname = obj.optString("nick");
                    msg.uid = obj.optLong("uid");
                    String extInfo = obj.optString("extInfo");
                    if (!TextUtils.isEmpty(extInfo)) {
                        // extInfo that is not valid JSON throws here, and because the catch sits
                        // outside the loop, all remaining entries of this list are dropped while
                        // entries already appended stay.
                        JSONObject extInfoJson = new JSONObject(extInfo);

                        // A missing key gives an empty string, which is still stored under
                        // fromTinyVideoEnter below.
                        String tinyVideoData = extInfoJson.optString("TinyVideoData");

                        PenetrateInfoEntry penetrateInfoEntry = MedalCenter.getInstance().parserEnterInfo(extInfoJson);
                        MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);

                        msg.tailMap.put("fromTinyVideoEnter", tinyVideoData);

                        if (MLog.isLogLevelAboveDebug())
                            MLog.debug(TAG, "tinyVideoData-->" + tinyVideoData);

                        // The null fallback makes the from branch run only when the key is
                        // present.
                        String from = extInfoJson.optString("from", null);
                        if (from != null) {
                            msg.generateFrom(from);
                            msg.tailMap.put("from", from);
                        }

                        msg.tailMap.put("hdid", extInfoJson.optString("hdid"));

                    }
                    // The span covers the whole text, from index 0 to its length, with the same
                    // fixed color used by all three message paths.
                    SpannableStringBuilder builder = new SpannableStringBuilder(msg.text);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
                    builder.setSpan(colorSpan, 0, msg.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msg.spannable = builder;
                    CoreManager.getChannelLinkCore().appendChannelMsg(msg);
                }
            } catch (JSONException e) {
                MLog.error(TAG, e.getMessage());
            }

        }

    }

    @Override
    public void enterChannelRequest() {
        // Null text selects the plain arrival form, and the empty tiny-video value adds nothing to
        // the message or extInfo.
        enterChannelTextRequest(null, "");
    }

    @Override
    public void enterChannelTextRequest(String text, String tinyVideoInfo) {
        // An empty from skips source tagging in both the message and extInfo.
        enterChannelTextRequest(text, tinyVideoInfo, "");
    }

    /**
     * Builds and appends the user's own arrival notice, then fills and sends the request.
     * Everything before sendEntRequest sits in one catch-all, so a failure is only logged and the
     * request is still sent with whatever fields were set before it; the returned EmptyDisposable
     * has nothing to cancel because sending happens within this call.
     */
    @Override
    public Disposable enterChannelTextRequest(String text, String tinyVideoInfo, String from) {
        MLog.debug(TAG, "[enterChannelTextRequest] text = " + text + ", tinyVideoInfo = " + tinyVideoInfo +", from = " + from);
        PublicChatBroadcastProtocol.EnterChannelRequest request = new PublicChatBroadcastProtocol.EnterChannelRequest();
        try {
            String nickName;
            // Without cached user info the nick is empty, so the arrival text becomes just the
            // suffix.
            if (CoreManager.getUserCore().getCacheLoginUserInfo() == null) {
                nickName = "";
            } else {
                nickName = CoreManager.getUserCore().getCacheLoginUserInfo().nickName;
            }
            EnterChannelMessage msg = new EnterChannelMessage();
            msg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
            // Non-empty text replaces the arrival suffix and sets the songchooseTail flag in the
            // tail map.
            if (!TextUtils.isEmpty(text)) {
                msg.text = msg.getFormatNick() + text;
                msg.tailMap.put("songchooseTail", "true");
            }
            else {
                msg.text = nickName + "  来了";
            }
            msg.nickname = nickName;
            if (!TextUtils.isEmpty(from)) {
                msg.generateFrom(from);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(msg.text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
            builder.setSpan(colorSpan, 0, msg.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msg.spannable = builder;
            msg.uid = LoginUtil.getUid();

            final PenetrateInfoEntry penetrateInfoEntry = new PenetrateInfoEntry();
            UserMedalInfo userMedalInfo = CoreManager.getCore(CavalierService.class).getCurrentUserMedalInfo();
            // The medal id is copied only when the user has at least one medal and a positive
            // top-priority id; otherwise the entry keeps its defaults.
            if (userMedalInfo != null && userMedalInfo.count > 0 && userMedalInfo.maxPriorityMedalId.intValue() > 0) {
                penetrateInfoEntry.userMedalWallMaxPriorityId = userMedalInfo.maxPriorityMedalId.intValue();
            }
            MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);

            JSONObject extInfoJson = new JSONObject();
            if (!TextUtils.isEmpty(from)) {
                msg.tailMap.put("from", from);
                extInfoJson.put("from", from);
            }

            if (!TextUtils.isEmpty(tinyVideoInfo)) {
                msg.tailMap.put("fromTinyVideoEnter", tinyVideoInfo);
                // tinyVideoInfo must itself be JSON because it is nested as an object; a parse
                // failure jumps to the catch before the local message is appended and before any
                // request field is set, so an empty JSON body is sent.
                extInfoJson.put("TinyVideoData", new JSONObject(tinyVideoInfo));
            }
            // The local notice is shown before the request fields are filled, so a failure after
            // this point still leaves it in the chat.
            CoreManager.getChannelLinkCore().appendChannelMsg(msg);

            request.jsonBody.put("uid", LoginUtil.getUid());
            request.jsonBody.put("nick", nickName);
            // With null text, as passed by enterChannelRequest, JSONObject.put removes the key, so
            // no text field is sent.
            extInfoJson.put("text", text);
            MedalCenter.getInstance().enterPenetrateInfo(extInfoJson, penetrateInfoEntry);

            extInfoJson.put("hdid", CoreManager.getCore(StatisticReporter2.class).getHdid());

            // The keys placed in extInfo (from, TinyVideoData, hdid) are the ones onReceive reads
            // from each notice entry's extInfo.
            request.jsonBody.put("extInfo", extInfoJson);
            request.jsonBody.put("mac", TelephonyUtils.getMac(getContext()));
            request.jsonBody.put("imei", TelephonyUtils.getImei(getContext()));
            request.jsonBody.put("source", ChannelUtil.getChannelID(getContext()));
            request.jsonBody.put("version", VersionUtils.getLocalVer(getContext()).getVersionNameWithoutSnapshot());
            request.jsonBody.put("isIos", "0");
            long aid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            request.jsonBody.put("aid", aid);
        } catch (Exception e) {
            MLog.error(TAG, e.getMessage());
        }
        MLog.info(TAG, "enterChannelTextRequest send " + request);
        sendEntRequest(request);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, request.jsonBody.toString());
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable registerEntranceMsg () {
        MLog.debug(TAG, "[registerEntranceMsg]");
        return registerBroadcast(UserTagPro.EntranceMsg.class)
                .map(new Function<UserTagPro.EntranceMsg, EnterChannelMessage>() {
                    @Override
                    public EnterChannelMessage apply(@NonNull UserTagPro.EntranceMsg entranceMsg) throws Exception {
                        EnterChannelMessage msg = new EnterChannelMessage();
                        msg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
                        // A null nick puts a fixed fallback name into the text only; nickname
                        // itself stays null.
                        msg.text = (entranceMsg.nick == null ? "YY新人" : entranceMsg.nick) + "  来了";
                        msg.nickname = entranceMsg.nick;
                        // The mapper expects info to be non-null, and a missing key gives a null
                        // value for the lookups below.
                        Map<String, String> infos = entranceMsg.info;
                        msg.uid = StringUtils.safeParseLong(infos.get("uid"));
                        int maxPriorityMedalId = StringUtils.safeParseInt(infos.get("UserMedalWallKey"));
                        // Only a positive parsed id creates a medal entry, unlike onReceive, which
                        // calls createMedalEntry for every entry that has extInfo.
                        if (maxPriorityMedalId > 0) {
                            PenetrateInfoEntry penetrateInfoEntry = new PenetrateInfoEntry();
                            penetrateInfoEntry.userMedalWallMaxPriorityId = maxPriorityMedalId;
                            MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry);
                        }

                        String tinyVideoData = infos.get("TinyVideoData");
                        if (!TextUtils.isEmpty(tinyVideoData)) {
                            msg.tailMap.put("fromTinyVideoEnter", tinyVideoData);
                        }
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "tinyVideoData-->" + tinyVideoData);
                        }
                        String from = infos.get("from");
                        if (!TextUtils.isEmpty(from)) {
                            msg.generateFrom(from);
                            msg.tailMap.put("from", from);
                        }

                        if (!StringUtils2.empty(entranceMsg.tags)) {
                            msg.tagsList = Arrays.asList(entranceMsg.tags);
                        }

                        // hdid is stored without an emptiness check, unlike the tiny-video and
                        // from values.
                        msg.tailMap.put("hdid", infos.get("hdid"));

                        SpannableStringBuilder builder = new SpannableStringBuilder(msg.text);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6DEAFF"));
                        builder.setSpan(colorSpan, 0, msg.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        msg.spannable = builder;
                        MLog.debug(TAG, "[registerEntranceMsg] , tagsList = " + entranceMsg.tags);
                        return msg;
                    }
                })
                .subscribe(new Consumer<EnterChannelMessage>() {
                    @Override
                    public void accept(@NonNull EnterChannelMessage msg) throws Exception {
                        MLog.debug(TAG, "[registerEntranceMsg] appendChannelMsg");
                        CoreManager.getChannelLinkCore().appendChannelMsg(msg);
                    }
                }, RxUtils.errorConsumer(TAG, "registerEntranceMsg error"));

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new PublicChatBroadcastCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // If no bind ever happened the binder is null and nothing is unbound.
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
