/*
 * Base chat model that connects a parser, a parse manager and a UI callback. initModel registers
 * the model with the parse manager and binds bus events; join and leave events then reset parsing,
 * clear the shown list and cancel pending work, and parsed batches are pushed to the flush
 * listener. Subclasses customise behaviour through the create, decorate, intercept and join/leave
 * hooks. deInitModel undoes initModel, and calls must be paired in that order.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.ui.publicchat.PublicChatNotice;
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParseManager;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.gift.GiftChannelMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天Model基类
 */
public class PublicChatBaseModel implements PublicChatParseManager.ParseListener,
        EventCompat {

    public static final int defaultMessageLimit = 11;
    public static final String disclaimerText = "平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；请勿轻信他人，谨防上当受骗。";

    private static final String TAG = "PublicChatBaseModel";

    protected CompositeDisposable disposables = new CompositeDisposable();
    private SpdtChatNotice chatNoticeService;

    protected Context mContext;

    protected ChatDataCallback flushListener;
    /**
     * These field initializers run before any constructor body and call overridable factories, so
     * a subclass factory must not rely on its own fields being set.
     */
    protected final PublicChatParseManager parseManager = createParseManager();
    protected final PublicChatBaseParser parser = createParser();

    private EventBinder eventBinder;

    public PublicChatBaseModel() {
        this(0, 1);
    }

    public PublicChatBaseModel(int historyType, int showHistoryChatType) {
        // The parameters cross over: showHistoryChatType becomes the filter type and historyType
        // becomes the secondary type. The default (0, 1) gives filter type 1 and secondary type 0.
        parser.chatFilterType = showHistoryChatType;
        parser.secondaryChatType = historyType;
    }

    protected @NotNull PublicChatBaseParser createParser() {
        return new PublicChatBaseParser();
    }

    protected PublicChatParseManager createParseManager() {
        return new PublicChatParseManager();
    }

    public void initModel(Context context) {
        mContext = context;
        MLog.info(TAG, "Model onCreate" + this);
        parser.initModel(context);
        parseManager.addParseListener(this, parser);
        BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
        if (channelCore != null && channelCore.getCurrentChannelInfo() != null) {
            // When the model is created while already in a channel, only the subclass hook runs
            // here. The bus handler, which also resets the parse manager, is not called.
            if (channelCore.getChannelState() == ChannelState.In_Channel) {
                onJoinChannelSuccess();
            }
        }
        onEventBind();
    }

    public void deInitModel() {
        MLog.info(TAG, "Model onDestroy" + this);
        // Clearing the disposables cancels an outstanding notice request before the parser and bus
        // bindings are torn down.
        disposables.clear();
        parser.deInitModel();
        onEventUnBind();
        parseManager.removeParseListener(this);
    }

    public void setFlushDataListener(ChatDataCallback flushListener) {
        this.flushListener = flushListener;
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage message) {
        decorateMessage(message);
        // The base model never drops a message; it only decorates it first.
        return false;
    }

    protected void decorateMessage(@NotNull ChannelMessage message) {
        parser.decorateNickNameBeforeParse(message);
    }

    protected String getContextKey() {
        // Empty when initModel has not yet supplied a context.
        return mContext != null ? String.valueOf(mContext.hashCode()) : "";
    }

    protected NoticeMessage createNoticeMessage(String notice) {
        NoticeMessage message = new PublicChatNotice();

        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.uid = 0;
        // Requires a current channel info, so this must only run while in a channel.
        message.sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid; // 这里拿channelInfo 不应为null 否则会崩溃:/
        message.nickname = "";
        message.text = notice;

        SpannableStringBuilder builder = new SpannableStringBuilder(message.text);
        if(message.text.length() <= builder.length()) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")), 0, message.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = builder;

        return message;
    }

    protected void requestNotice() {
        if(chatNoticeService == null) {
            chatNoticeService = ServiceLocator.of(SpdtChatNotice.class);
        }

        // Subscriptions are added to the shared disposables so that leaving the channel or
        // deInitModel cancels them. Results are handled on the main thread.
        disposables.add(chatNoticeService.getChatNotice()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> notices) throws Exception {
                        MLog.info(TAG, "requestNotice: result = " + notices);
                        // 有公告将公告展示到聊天室里面
                        for(String it : notices) {
                            // Each notice is posted separately on the bus as its own holder, not
                            // returned to the caller.
                            EventBus.getDefault().post(new ChannelMessageHolder(createNoticeMessage(it)));
                        }
                        onNoticeRequestDone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.info(TAG, "requestNotice: error = " + throwable.getMessage());
                        // On failure the fixed disclaimer is shown in place of the server notices.
                        // Both paths then call onNoticeRequestDone.
                        EventBus.getDefault().post(new ChannelMessageHolder(createNoticeMessage(disclaimerText)));
                        onNoticeRequestDone();
                    }
                }));
    }

    protected void onNoticeRequestDone() {}

    @BusEvent
    public final void onJoinChannelSuccess(ChannelInfoLoadEvent loadEvent) {
        MLog.info(TAG, "onJoinChannelSuccess");
        parseManager.onJoinChannelSuccess();

        if (flushListener != null) {
            // An empty list clears any chat shown from the previous channel before the subclass
            // hook runs.
            flushListener.setChatData(Collections.<ChannelMessage>emptyList());
        }

        onJoinChannelSuccess();
    }

    protected void onJoinChannelSuccess() {}

    @BusEvent
    public final void onLeaveCurrentChannel(ChannelInfoEvent messageEvent) {
        MLog.info(TAG, "onLeaveCurrentChannel");
        parseManager.onLeaveCurrentChannel();

        // Cancels pending notice requests so their results cannot post into the next channel.
        disposables.clear();
        onLeaveChannelSuccess();
    }

    protected void onLeaveChannelSuccess() {}

    @Override
    public boolean onInterceptBeforeShow(@NonNull ChannelMessage message) {
        return false;
    }

    @Override
    public final void onParseResult(@NotNull Collection<? extends ChannelMessage> messages) {
        if(flushListener != null) {
            // Parsed batches are silently dropped if no listener has been set.
            flushListener.setChatData(messages);
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created lazily and reused, and its own guard stops a second bind from
        // registering twice.
        if (eventBinder == null) {
            eventBinder = new PublicChatBaseModel$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


    public enum ModelType {
        LIVE(0), REPLAY(1);

        public int type;

        ModelType(int type) {
            this.type = type;
        }

        /**
         * Linear search over the two values; an unknown code, for example 2, throws
         * NoSuchElementException.
         */
        public static ModelType of(int type) {
            for (ModelType it : values()) {
                if (it.type == type) {
                    return it;
                }
            }
            throw new NoSuchElementException("No this type " + type + ".");
        }
    }

    public PublicChatParseManager getParseManager() {
        return parseManager;
    }

    public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage channelMessage, SpannableStringBuilder builder){
        return parser.parseMessageHeaderIcon(channelMessage,builder);
    }

    public void  parseLoadedGiftMessage(Context context, GiftChannelMessage message, String nick, int giftTypeId){
        parser.parseLoadedGiftMessage(context, message, nick, giftTypeId);
    }

    public boolean isGameTypeOrETPlanBType() {
        // True only for filter types 3 and 4, which are the values set through
        // showHistoryChatType.
        return getChatFilterType() == 3 || getChatFilterType() == 4;
    }

    public int getChatFilterType() {
        return parser.chatFilterType;
    }

    public int getHistoryType() {
        return parser.secondaryChatType;
    }

    public com.yy.mobile.richtext.AirTicketFilter.AirSpanClickListener getAirSpanClickListener() {
        return parser.airSpanClickListener;
    }
}
