/*
 * Caches recent public chat messages and the user's own sent messages for the current channel,
 * plus per-key layout params for the vertical screen. Text messages from the main bus become
 * PublicChatMessage objects and are cleaned and filtered on a background task. They are then
 * posted to a main-looper handler that appends them to chatCacheList, capped at MAX_CACHE_SIZE.
 * Own messages go to mineMessageCache, either from the plugin bus or through setMineMessage. Both
 * caches accept input only while receiveStatus is true, and channel join, leave and info-change
 * events clear them.
 */
package com.garvato.core.commonscreen;

import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout.LayoutParams;

import androidx.collection.ArrayMap;

import com.duowan.mobile.entlive.events.ChannelMessageEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.SessionOnTextEvent;
import com.yy.mobile.plugin.main.events.ChatLayoutParamsEvent;
import com.yy.mobile.richtext.EmoticonReplacer;
import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.XmlMessageParser;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.chatcache.IChannelChatCache;
import com.garvato.core.basechannel.ChannelChatInfo;
import com.garvato.core.basechannel.ChannelMessageFilter;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.channel.ChannelMsgRecvFilter;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.emotion.NobleEmotionParser;

import java.util.LinkedList;

/**
 * 频道内状态保存
 *
 *
 * @Description 频道内状态，缓存
 */

@DartsRegister(dependent = IChannelChatCache.class)
public class CommonScreenImpl extends AbstractBaseCore implements EventCompat, IChannelChatCache {
    private static final String TAG = "CommonScreenImpl";
    /**
     * Created on the first onEventBind and reused by later binds.
     */
    private EventBinder eventBinder;
    /**
     * 是否可以接收聊天消息
     */
    private boolean receiveStatus = false;

    /**
     * Shared with ChannelMessageFilter in appendChannelMessage. It is cleared only when leaving a
     * channel, unlike the caches.
     */
    private ChannelMsgRecvFilter chatFilter = new ChannelMsgRecvFilter();

    /**
     * Marks handler messages that carry a ChannelMessage to append; the same code is used to
     * cancel queued appends.
     */
    private static final int MSG_APPEND_MESSAGE = 100;

    /**
     * 消息缓存的大小
     */
    private static final int MAX_CACHE_SIZE = 30;

    /**
     * 分发非主线程消息
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Appends happen only here on the main looper. This size check is the final cap: with
            // 30 entries cached, a queued message is dropped instead of added.
            if (msg != null && msg.what == MSG_APPEND_MESSAGE && msg.obj != null && msg.obj instanceof ChannelMessage) {
                ChannelMessage message = (ChannelMessage) msg.obj;
                if (chatCacheList != null && chatCacheList.size() < MAX_CACHE_SIZE) {
                    chatCacheList.addLast(message);
                }
            }
        }
    };

    /**
     * 普通消息
     */
    private LinkedList<ChannelMessage> chatCacheList = new LinkedList<>();
    /**
     * 自己发送的消息
     */
    private LinkedList<ChannelMessage> mineMessageCache = new LinkedList<>();
    /**
     * 保存当前屏幕竖屏状态
     */
    private ArrayMap<String, LayoutParams> verticalParams = new ArrayMap<>();
    /**
     * 保存当前屏幕竖屏键盘打开状态
     */
    private ArrayMap<String, LayoutParams> verticalOpenInputParams = new ArrayMap<>();

    @Override
    public void addClient() {
        MLog.info(TAG, "addClient");
        CoreManagerBase.addClient(this);
    }

    @Override
    public void removeClient() {
        MLog.info(TAG, "removeClient");
        CoreManagerBase.removeClient(this);

    }

    @Override
    public void setVerticalParams(String cls, LayoutParams params) {
        // Null params are logged as null, and they are still stored and posted below.
        MLog.info(TAG, "height = %d  width= %s", params != null ? params.height : null, params != null ? params.width : null);
        verticalParams.put(cls, params);
        // Every set posts a ChatLayoutParamsEvent carrying the new params, even if the value is
        // unchanged.
        EventBus.getDefault().post(new ChatLayoutParamsEvent(params));
    }

    @Override
    public LayoutParams getVerticalParams(String cls) {
        return verticalParams.get(cls);
    }

    @Override
    public void setVerticalOpenInputParams(String cls, LayoutParams params) {
        // Unlike setVerticalParams, this posts no event.
        verticalOpenInputParams.put(cls, params);
    }

    @Override
    public LayoutParams getVerticalOpenInputParams(String cls) {
        return verticalOpenInputParams.get(cls);
    }

    //主播UI渲染模式，插件通道
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onMineMessage(ChannelMessageEvent event) {
        ChannelMessage message = event.message;
        if (!receiveStatus) {
            return;
        }
        if (message != null && mineMessageCache != null) {
            // offer appends at the tail.
            mineMessageCache.offer(message);
        }
    }

    //非主播UI渲染模式，主通道
    @BusEvent
    public void updateCurrentChannelMessage(SessionOnTextEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateCurrentChannelMessage is data isReceive =  " + receiveStatus);
        }
        ChannelChatInfo etSessOnText = event.getEtSessOnText();
        // The status is checked after the debug log, so the log above runs even when the message
        // is ignored.
        if (!receiveStatus) {
            return;
        }
        if (etSessOnText == null) {
            MLog.info(TAG, "onChanText etSessOnText=null");
            return;
        }
        // The user's own messages are skipped here; they are kept separately in mineMessageCache.
        if (LoginUtil.isLogined() && etSessOnText.uid == LoginUtil.getUid()) {
            //不接收自己的消息
            return;
        }
        long subSid = etSessOnText.subSid;
        PublicChatMessage message = new PublicChatMessage();
        message.uid = etSessOnText.uid;
        // The sub-channel id becomes the message sid.
        message.sid = subSid;
        message.nickname = etSessOnText.nickname;
        message.text = etSessOnText.text;
        // This early size check skips the background work when the cache is already full; the
        // handler still enforces the cap.
        if (chatCacheList == null || chatCacheList.size() < MAX_CACHE_SIZE) {
            appendChannelMessage(message);
        }
    }

    /*
    *
     * 切换演播类型
     */
    @BusEvent
    public void onChannelTuoRenChanged(ChannelInfoUpdateEvent event) {
        event.getInfo();
        // Changing channel info clears both caches but does not remove queued appends, so those
        // can still land after the clear.
        chatCacheList.clear();
        mineMessageCache.clear();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        chatCacheList.clear();
        // Queued appends are removed so that messages processed before the join do not land in the
        // freshly cleared cache.
        safeDispatchHandler.removeMessages(MSG_APPEND_MESSAGE);
        mineMessageCache.clear();
    }


    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        chatCacheList.clear();
        safeDispatchHandler.removeMessages(MSG_APPEND_MESSAGE);
        // Leaving also resets the receive filter, which joining does not.
        chatFilter.clear();
        mineMessageCache.clear();
    }

    /**
     * 添加消息到消息列表中
     *
     * @param channelMessage
     */
    public void appendChannelMessage(final ChannelMessage channelMessage) {
        /**
         * 防御异常消息，不接收
         */
        if (channelMessage == null) {
            return;
        }
        // The text is trimmed later on, so messages without text are rejected here.
        if (channelMessage.text == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[appendChannelMessage] : message.nickname = " + channelMessage.nickname + " length = " + channelMessage.text.length() + " message.text = " + channelMessage.text + ";uid = " + channelMessage.uid + " ");
        }
        // Parsing and filtering run off the main thread, and the result comes back through
        // safeDispatchHandler. Any exception is logged and the message is dropped.
        YYTaskExecutor.execute(new Runnable() {
            @Override
			public void run() {
                try {
                    channelMessage.text = channelMessage.text.trim();

                    // Text that passes the XML check is replaced by its parsed text. If parsing
                    // returns null, the trimmed raw text is kept.
                    if (XmlMessageParser.checkValid(channelMessage.text)) {
                        NobleChannelMessage2 noImgblemessage = XmlMessageParser.parseNobleChannelMessage(channelMessage.text);
                        if (noImgblemessage != null) {
                            channelMessage.text = noImgblemessage.text;
                        }
                    }

                    String nobleEmotionUri = NobleEmotionParser.getInstance().getChatEmotionUri(channelMessage.text);
                    // Text that maps to a noble emotion URI is dropped, not cached.
                    if (!StringUtils2.empty(nobleEmotionUri)) { //return如果是贵族表情的话
                        return;
                    }
                    // VIP emoticons are replaced with the literal placeholder text before
                    // filtering.
                    channelMessage.text = EmoticonReplacer.replaceVipEmoticonWithGivenStr(channelMessage.text, "[会员表情]");

                    // A true result from the filter means the message is rejected.
                    if (ChannelMessageFilter.filter(channelMessage, chatFilter)) {
                        return;
                    }

                    // The sender and size are checked again before posting; the handler applies
                    // the final size cap on the main thread.
                    if (channelMessage.uid != LoginUtil.getUid() && chatCacheList.size() <= MAX_CACHE_SIZE) {
                        Message message = new Message();
                        message.what = MSG_APPEND_MESSAGE;
                        message.obj = channelMessage;
                        safeDispatchHandler.sendMessage(message);
                    }
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
        });
    }

    @Override
    public void onReceiveStatus(boolean receiveStatus) {
        // Only gates new input; cached messages stay when receiving is turned off.
        this.receiveStatus = receiveStatus;
    }

    @Override
    public boolean getReceiveStatus() {
        return this.receiveStatus;
    }

    /**
     * 获取链表
     *
     * @return 链表
     */
    @Override
    public LinkedList<ChannelMessage> getChatCacheList() {
        // Returns the live field, so callers see later appends and clears.
        return chatCacheList;
    }

    @Override
    public void clearChatCacheList() {
        if (chatCacheList != null) {
            chatCacheList.clear();
        }
        if (safeDispatchHandler != null) {
            // Also drops queued appends so nothing processed before the clear reappears.
            safeDispatchHandler.removeMessages(MSG_APPEND_MESSAGE);
        }
    }

    /**
     * 保存自己发送的消息
     *
     * @param message
     */
    @Override
    public void setMineMessage(ChannelMessage message) {
        // Ignored while receiveStatus is false, the same as onMineMessage.
        if (message != null && mineMessageCache != null && receiveStatus) {
            mineMessageCache.offer(message);
        }
    }

    /**
     * 清除自己的消息
     */
    @Override
    public void clearMineMessage() {
        if (mineMessageCache != null) {
            mineMessageCache.clear();
        }
    }

    /**
     * 获取自己的消息
     */
    @Override
    public LinkedList<ChannelMessage> getMineMessageCache() {
        return mineMessageCache;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is reused across binds; its own flag makes a repeated bindEvent do nothing.
        if (eventBinder == null) {
            eventBinder = new CommonScreenImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // Nothing to unbind if onEventBind never ran.
            eventBinder.unBindEvent();
        }
    }
}
