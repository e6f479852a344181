/*
 * Turns incoming chat traffic into ChannelMessageHolder posts on the event bus. A single
 * process-wide instance binds its handlers in onCreate and unbinds in onDestroy for the matching
 * session key. Text session events become PublicChatMessage objects, and channel message events
 * are reposted as they are. Broadcast notices become NoticeMessage objects whose spannable text
 * has a clickable NickClickableSpan on the nickname and a whole-text color; two types also get an
 * inline icon in place of a bracketed placeholder. Every handler returns early when the
 * application context is null.
 */
package com.yy.mobile.ui.publicchat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelMessageEvent;
import com.yy.mobile.plugin.main.events.SessionOnTextEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.handler.PublicChatMessageHelper;
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder;
import com.yy.mobile.ui.utils.DensityUtil2;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.ChannelChatInfo;
import com.garvato.core.basechannel.JoiningChannelCore;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.mobilelive.MobileLiveCore;

public final class PublicChatEventReceiver implements EventCompat {

    private static final String TAG = "PublicChatEventReceiver";

    private EventBinder eventBinder;

    public int initialState = 1;
    public int defaultState = 0;
    private String sessionKey;
    /**
     * Taken from BasicConfig when the instance is constructed; isNull checks only this field.
     */
    private Context mContext = BasicConfig.getInstance().getAppContext();


    private static volatile PublicChatEventReceiver sInstance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static PublicChatEventReceiver instance() {
        if (null == sInstance) {
            synchronized (PublicChatEventReceiver.class) {
                if (null == sInstance) {
                    sInstance = new PublicChatEventReceiver();
                }
            }
        }
        return sInstance;
    }

    public void onCreate(String sessionKey) {
        MLog.debug(TAG, "PublicChatEventReceiver onCreate");
        onEventBind();
        // The key overwrites any earlier one, so only the latest onCreate caller can later unbind.
        this.sessionKey = sessionKey;
    }

    public void onDestroy(String sessionKey) {
        // A destroy with a key other than the stored one is ignored, so the binding stays with the
        // last creator.
        if (!TextUtils.equals(sessionKey, this.sessionKey)) {
            return;
        }
        MLog.debug(TAG, "PublicChatEventReceiver onDestroy");
        onEventUnBind();
    }

    @BusEvent
    public void updateCurrentChannelMessage(SessionOnTextEvent event) {
        if (isNull()) {
            return;
        }
        //接收公聊消息
        ChannelChatInfo info = event.getEtSessOnText();
        // Text sent by the logged-in user is dropped here, so only other users' text is reposted.
        if (LoginUtil.isLogined() && info.uid == LoginUtil.getUid()) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateCurrentChannelMessage:" + info.text);
        }
        PublicChatMessage message = new PublicChatMessage();
        message.uid = info.uid;
        message.sid = info.subSid;
        message.nickname = info.nickname;
        message.text = info.text;
        EventBus.getDefault().post(new ChannelMessageHolder(message));
    }

    @BusEvent
    public void onAppendChannelMsg(ChannelMessageEvent channelMsg) {
        if (isNull()) {
            MLog.error(TAG,"mContext == null");
            return;
        }

        ChannelMessage message = channelMsg.getMessage();
        if (BasicConfig.getInstance().isDebuggable()) {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG," message = "+message);
        }
        // Reposted unchanged inside a ChannelMessageHolder, unlike session text, which is
        // converted first.
        EventBus.getDefault().post(new ChannelMessageHolder(message));
    }

    @BusEvent
    public void onReceiveChannelMsg(PersonalInfoCardPro.ChannelPubMsgBroadcast broadcast) {
        if (isNull()) {
            return;
        }
        if (broadcast == null) {
            return;
        }
        NoticeMessage message = new NoticeMessage();

        String type = broadcast.type;

        // An unrecognised type leaves spannable unset, yet the notice is still posted below with
        // the type as its text.
        if (TextUtils.equals(type, "memeda")) {
            message.spannable = getMemedaMsg(broadcast);
        } else if (TextUtils.equals(type, "chok")) {
            message.spannable = getChokMsg(broadcast);
        } else if (TextUtils.equals(type, "micUp")) {
            message.spannable = getMicUpMsg(broadcast);
        }


        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        message.uid = broadcast.uid;
        message.sid = broadcast.sid;
        message.nickname = broadcast.nick;
        message.text = broadcast.type;
        message.priority = 3;
        EventBus.getDefault().post(new ChannelMessageHolder(message));
    }

    private SpannableStringBuilder getMicUpMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast broadcast) {
        // The nickname goes through cutOffString with a limit of 10 before use, so the span covers
        // the shortened form.
        String nick = StringUtil2.cutOffString(broadcast.nick, 10);
        String msg = nick + " 被抱上了麦序";


        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        // 设置昵称变色点击
        int startIndex = msg.lastIndexOf(nick);
        // The span is added only when the nick is found and text follows it. For nick "Tom",
        // startIndex is 0 and the end is 3, which is below the message length, so [0,3) becomes
        // clickable. An empty nick makes lastIndexOf return the message length, so no span is set.
        if (startIndex >= 0 && startIndex + nick.length() < spannableString.length()) {
            // isOtherChannelMessage decides what a click does: a sid from a subscribed extra
            // channel makes the click stop after the statistic.
            ClickableSpan clickableSpan = new NickClickableSpan(true, broadcast.uid, null, isOtherChannelMessage(broadcast.sid));
            spannableString.setSpan(clickableSpan, startIndex, startIndex + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }


    private SpannableStringBuilder getChokMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast broadcast) {


        String nick = StringUtil2.cutOffString(broadcast.nick, 10);
        String msg;
        // The wording depends on whether the logged-in user is the one live on mobile.
        if (CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            msg = "你戳了" + "[chok]" + nick + "一下";
        } else {
            msg = "主播戳了" + "[chok]" + nick + "一下";
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        // 设置昵称变色点击
        int startIndex = msg.lastIndexOf(nick);
        if (startIndex >= 0 && startIndex + nick.length() < spannableString.length()) {
            ClickableSpan clickableSpan = new NickClickableSpan(true, broadcast.uid, null, isOtherChannelMessage(broadcast.sid));
            spannableString.setSpan(clickableSpan, startIndex, startIndex + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6DEAFF")), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置表情图标
        Drawable drawable = PublicChatMessageHelper.createBusinessIconDrawable(R.drawable.icon_liveroom_finger, 16, 16);
        // Without a drawable, the text is returned with the placeholder shown as plain characters.
        if (drawable == null) {
            return spannableString;
        }
        // The placeholder comes before the nickname in both wordings, so indexOf finds it first.
        // The image span covers i to i + 6, the six characters of "[chok]", with 2 dp of padding
        // converted to pixels.
        int i = msg.indexOf("[chok]");
        float padding = DensityUtil2.dip2pixel(mContext, 2.0F);
        spannableString.setSpan(new CustomImageSpan(drawable, 2, padding, padding), i, i + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    private SpannableStringBuilder getMemedaMsg(@NonNull PersonalInfoCardPro.ChannelPubMsgBroadcast broadcast) {


        String nick = StringUtil2.cutOffString(broadcast.nick, 10);
        String msg;
        if (CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            msg = "你给 " + nick + " 一个么么哒[memeda]";
        } else  {
            msg = "主播给 " + nick + " 一个么么哒[memeda]";
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        // 设置昵称变色点击
        int startIndex = msg.lastIndexOf(nick);
        if (startIndex >= 0 && startIndex + nick.length() < spannableString.length()) {
            ClickableSpan clickableSpan = new NickClickableSpan(true, broadcast.uid, null, isOtherChannelMessage(broadcast.sid));
            spannableString.setSpan(clickableSpan, startIndex, startIndex + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6DEAFF")), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置表情图标
        Drawable drawable = PublicChatMessageHelper.createBusinessIconDrawable(R.drawable.icon_liveroom_lips, 16, 16);
        if (drawable == null) {
            return spannableString;
        }
        // Here the placeholder follows the nickname; i + 8 covers the eight characters of
        // "[memeda]".
        int i = msg.indexOf("[memeda]");
        float padding = DensityUtil2.dip2pixel(mContext, 2.0F);
        spannableString.setSpan(new CustomImageSpan(drawable, 2, padding, padding), i, i + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

    /**
     * True when sid appears in the channel core's subscribed multi-channel ssid list. Such
     * messages get spans whose click only records the statistic.
     */
    private boolean isOtherChannelMessage(long sid) {
        JoiningChannelCore core = (JoiningChannelCore) CoreManager.getChannelLinkCore();
        return core.getSubscribedMutiChannelSSidList().contains(sid);
    }


    private boolean isNull() {
        return mContext == null;
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            // Created once and reused, so a later onCreate rebinds through the same binder.
            eventBinder = new PublicChatEventReceiver$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
