/*
 * Takes batches of channel messages from the event bus, drops them unless receiving is switched
 * on, and processes each message on a background task before giving it to ReplayDanmuManager for
 * display. Processing trims the text, unpacks noble XML fields, detects noble emoticons and masks
 * VIP emoticons. ReplayDanMuComponent drives receiveStatus and client registration, and
 * onEventBind must run before any events are delivered. The display context is held weakly; when
 * it is absent, the application context is used instead.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import android.content.Context;
import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;
import com.yy.mobile.richtext.EmoticonReplacer;
import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.ui.publicchat.TailManager;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.mobilelive.MobileLiveReceiverCore;
import com.garvato.core.noble.emotion.NobleEmotionParser;

import java.lang.ref.WeakReference;
import java.util.List;

@DartsRegister(dependent = MobileLiveReceiverCore.class)
public class MobileLiveReplayDanmuCoreImpl extends AbstractBaseCore implements EventCompat,MobileLiveReceiverCore {
    private static final String TAG = "MobileLiveReplayDanmuCoreImpl";
    /**
     * 是否接收回放弹幕消息
     */
    private boolean receiveStatus = false;

    private EventBinder eventBinder;
    /**
     * The weak reference keeps this core from holding the context alive. When the field is null or
     * the context has been cleared, appendChannelMessage uses the application context.
     */
    private WeakReference<Context> mContext;

    @Override
    public void addClient(){
        MLog.info(TAG, "addClient");
        CoreManagerBase.addClient(this);

    }

    @Override
    public void removeClient(){
        MLog.info(TAG, "removeClient");
        CoreManagerBase.removeClient(this);
    }

    @Override
    public void setContext(Context mContext) {
        this.mContext = new WeakReference<Context>(mContext);
    }


    @BusEvent(sync = true)
    public void updateReplayCurrentMessage(ChannelMessagesEvent channelMessagesEvent) {

        channelMessagesEvent.getTime();
        List<ChannelMessage> messageList = channelMessagesEvent.getChannelMessagesList();
        // A batch is appended message by message only while receiving is on and the list is
        // non-empty.
        if (receiveStatus) {
            if (messageList != null && messageList.size() > 0) {
                for (ChannelMessage message:messageList){
                    appendChannelMessage(message);
                }

            }
        }
    }

    /**
     * A null message or null text returns at once. Otherwise the work is posted to YYTaskExecutor,
     * so the message is appended asynchronously. The ChannelMessage passed in is changed in place,
     * not copied.
     */
    public void appendChannelMessage(final ChannelMessage message) {
        if (message == null) {
            return;
        }

        if (message.text == null) {
            return;
        }

        // The guard keeps the debug string from being built when debug logging is off.
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "[appendChannelMessage] : message.nickname = " + message.nickname +
                    " length = " + message.text.length() + " message.text = " + message.text + ";uid = "+ message.uid +" ");
        }

        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChannelMessage m = message;
                    m.text = m.text.trim();
                    // Only text that passes the XML check gets noble, medal and tail fields. Plain
                    // text skips straight to the emoticon steps below.
                    if (XmlMessageParser.checkValid(m.text)) {
                        NobleChannelMessage2 nobleMessage = XmlMessageParser.parseNobleChannelMessage(m.text);
                        m.text = nobleMessage.text;
                        String text = RichTextUtil.filterEmotion(m.text);
                        // If filterEmotion returns empty, the unfiltered text is kept, so the
                        // message is never blanked.
                        if (!TextUtils.isEmpty(text)) {
                            m.text = text;
                        }
                        // A positive nobleLevel already on the message wins. For example,
                        // m.nobleLevel 0 and a parsed level of 3 give 3. vulgarLevel is copied
                        // only when both levels are 0 or less.
                        if (m.nobleLevel <= 0) {
                            m.nobleLevel = nobleMessage.nobleLevel;
                            if (m.nobleLevel <= 0) {
                                m.vulgarLevel = nobleMessage.vulgarLevel;
                            }
                        }
                        m.trueloveMedal = nobleMessage.trueloveMedal;
                        if (TailManager.getInstatnce().isSongPrivilegeChannel()) {
                            m.tailMap.put("songchooseTail", String.valueOf(TailManager.getInstatnce().isSongPrivilegeChannel()));
                        }
                        if (nobleMessage.medalWallLevel > 0){
                            m.tailMap.put("UserMedalWallKey", String.valueOf(nobleMessage.medalWallLevel));
                        }
                        m.knightLevel = nobleMessage.knightLevel;
                        m.trueLoveLevel = nobleMessage.trueLoveLevel;
                    }
                    // A non-empty URI turns the message into a noble-emoticon message that carries
                    // that gif URI.
                    String nobleEmotionUri = NobleEmotionParser.getInstance().getChatEmotionUri(m.text);
                    if (!StringUtils2.empty(nobleEmotionUri)) {
                        m.gifUri = nobleEmotionUri;
                        m.channelMessageType = ChannelMessage.ChannelMsgType.NOBLEEMOTION_MESSAGE_TYPE;
                        MLog.info("ChannelCore", "[appendChannelMessage] :[NobleEmotionMessage]: " + m.toString());
                    }
                    // VIP emoticons are replaced with the literal placeholder "[会员表情]".
                    m.text = EmoticonReplacer.replaceVipEmoticonWithGivenStr(m.text, "[会员表情]");
                    if(mContext!=null&&mContext.get()!=null){
                        ReplayDanmuManager.getInstance().appendDanmu(m,mContext.get());
                    }else {
                        ReplayDanmuManager.getInstance().appendDanmu(m, BasicConfig.getInstance().getAppContext());
                    }

                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
        });
    }

    @Override
    public void onReceiveStatus(boolean b) {
        receiveStatus = b;
    }

    @Override
    public boolean getReceiveStatus() {
        return receiveStatus;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily once and reused across later bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = (EventBinder) new MobileLiveReplayDanmuCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check lets unbinding run safely even if binding never happened.
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
}
