/*
 * Drives the public chat view from a model and from bus events. init binds the event binder, hands
 * flushDataListener to the model so its data reaches the PublicChatView given to
 * setPublicChatViewListener, and creates the dialog manager; onDispose undoes this. Bus handlers
 * resize the chat list for video playback, the chat input switch, the stop flag and external
 * layout params. A channel-join event can move the user to another channel after a confirmation.
 * The inputSwitchOff flag gates both the playback layout change and the channel jump.
 */
package com.yy.mobile.ui.publicchat;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ChatLayoutParamsEvent;
import com.yy.mobile.plugin.main.events.StopFlagEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.publicchat.model.ChatDataCallback;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.publicchat.model.PublicChatView;
import com.yy.mobile.ui.publicchat.model.message.ChannelJoinEvent;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveType;

import java.util.ArrayList;
import java.util.Collection;

public class PublicChatController implements EventCompat {

    private static final String TAG = "PublicChatController";
    private Context mContext;
    private PublicChatBaseModel publicChatModel;
    private PublicChatView publicChatViewListener;
    private EventBinder eventBinder;

    private boolean isInit = false;
    private DialogLinkManager dialogLinkManager;
    /**
     * Starts true, so playback layout and channel-join handling run until an open switch event
     * arrives.
     */
    private boolean inputSwitchOff = true;

    /**
     * Forwards model callbacks to the current view listener, and ignores them while no listener is
     * set, as after onDispose.
     */
    private ChatDataCallback flushDataListener = new ChatDataCallback() {
        @Override
        public void setChatData(Collection<? extends ChannelMessage> list) {
            if (publicChatViewListener != null) {
                // The view gets a new ArrayList of the model's elements, so later additions or
                // removals in the model's collection do not change the view's list.
                publicChatViewListener.onSetChatData(new ArrayList<ChannelMessage>(list));
            }
        }

        @Override
        public void updateMergeMessage(MergeChannelMessage mergeChannelMessage) {
            if (publicChatViewListener != null) {
                publicChatViewListener.onUpdateMergeMessage(mergeChannelMessage);
            }
        }

        @Override
        public void updateGiftDrawable(GiftChannelMessage giftMessage) {
            if (publicChatViewListener != null) {
                publicChatViewListener.onUpdateGiftDrawable(giftMessage);
            }
        }
    };

    public PublicChatController(PublicChatBaseModel model) {
        publicChatModel = model;
    }

    public void init(Context context) {
        // The context is stored on every call, even when already initialised, so a second call
        // swaps the context but repeats none of the setup below.
        mContext = context;

        if (isInit)
            return;
        isInit = true;
        onEventBind();
        publicChatModel.initModel(mContext);
        publicChatModel.setFlushDataListener(flushDataListener);
        dialogLinkManager = new DialogLinkManager(mContext);
    }

    public void resetMessage() {
    }

    public void setPublicChatViewListener(PublicChatView listener) {
        publicChatViewListener = listener;
    }

    @BusEvent
    public void onVideoPlayStatusChanged(AudienceVideoPlayStatusEvent event) {
        MLog.info(TAG, "onVideoPlayStatusChanged called with: event = [" + event + "]");

        // Only PLAYING is handled; every other status is just logged.
        switch (event.playStatus) {
            case PLAYING:
                onVideoPlaying(event.videoPlayInfo);
                break;
            default:
                break;
        }
    }

    private void onVideoPlaying(VideoPlayInfo videoPlayInfo) {
        if (publicChatViewListener == null)
            return;
        // Layout is recomputed only while the input switch is off or there is no model. With one
        // stream, no business id and a mobile live type other than NOT_LIVING,
        // onMeasureUILocation(false) runs. With zero streams the list params are reset instead.
        // With two or more streams the location is always measured.
        if (publicChatModel == null || inputSwitchOff == true) {
            if (CoreManager.getMediaCore().getStreamListSize() < 2) {
                if (BusinessIdHolder.getCurrentBussinessId() == null && CoreManager.getCore(MobileLiveCore.class).getMobileLiveType() != null &&
                        CoreManager.getCore(MobileLiveCore.class).getMobileLiveType() != MobileLiveType.NOT_LIVING &&
                        CoreManager.getMediaCore().getStreamListSize() >= 1) {
                    publicChatViewListener.onMeasureUILocation(false);
                } else {
                    publicChatViewListener.onSetChatListLayoutParams(false);
                }
            } else {
                publicChatViewListener.onMeasureUILocation(false);
            }
        }
    }

    /**
     * 监听输入框的的开关项
     */
    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        boolean isOpen = event.getChatInputSwitch();

        // Without a model or a view listener the event is ignored and inputSwitchOff keeps its
        // earlier value.
        if (publicChatModel != null && publicChatViewListener != null) {
            if (isOpen) {
                publicChatViewListener.onSetChatListLayoutParams(true);
                inputSwitchOff = false;
            } else {
                publicChatViewListener.onSetChatListLayoutParams(false);
                inputSwitchOff = true;
            }
        }
    }

    @BusEvent
    public void onMediaVideoBasicStopFlagSwitch(StopFlagEvent event) {
        boolean isOpen = event.getStopFlag();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onMediaVideoBasicStopFlagSwitch] stopFlag = " + isOpen);
        }
        if (publicChatViewListener == null) {
            return;
        }
        // A true stop flag shrinks the list, using the current chat input visibility and the width
        // the view reports for it, then turns on public display by audio and video. A false flag
        // only turns that display off and leaves the layout alone.
        if (isOpen) {
            boolean isChatInputShow = CoreManager.getCore(ChatInputView.class).getChatInputState();
            publicChatViewListener.onSetSmallChatListLayoutParams(isChatInputShow, publicChatViewListener.onGetLayoutWidth(isChatInputShow));
            CoreManager.getChannelLinkCore().setPublicCommonShowByAudioAndVideo(true);
        } else {
            CoreManager.getChannelLinkCore().setPublicCommonShowByAudioAndVideo(false);

        }
    }

    @BusEvent
    public void onShowAirTicketClickedTip(final ChannelJoinEvent channelJoinEvent) {

        // A join request is acted on only while the input switch is off; while it is open the
        // event is dropped and no dialog is shown.
        if (!inputSwitchOff) {
            return;
        }

        // Created lazily for the case where init has not run; it then uses whatever mContext
        // holds.
        if (dialogLinkManager == null) {
            dialogLinkManager = new DialogLinkManager(mContext);
        }
        // Closes any dialog this manager is already showing, so only the newest prompt remains.
        dialogLinkManager.dismissDialog();
        // A logged-in user who is currently mobile live is moved at once, without the confirmation
        // dialog.
        if (CoreManager.getCore(MobileLiveCore.class) != null && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            toChannel(channelJoinEvent);
            return;
        }
        // Asks whether the user wants to leave this live room. Cancel does nothing; ok performs
        // the join.
        OkCancelColorDialog dialog = new OkCancelColorDialog("您确定要离开此直播间吗？", "确定", "取消", true, true, new OkCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                toChannel(channelJoinEvent);
            }
        });
        dialogLinkManager.showDialog(dialog);
    }

    private void toChannel(ChannelJoinEvent channelJoinEvent) {

        // The join is skipped after onDispose (null context), for a null event, or when the top
        // sid is zero or negative. subSid is passed on unchecked.
        if (mContext != null && publicChatModel != null && channelJoinEvent != null && channelJoinEvent.getTopSid() > 0) {
            JoinChannelIntent.instance(channelJoinEvent.getTopSid(), channelJoinEvent.getSubSid())
                    .src("90001").build().joinChannel(mContext);
        }
    }

    public void onDispose() {
        // Unbinding first stops bus events from reaching handlers during teardown. Resetting
        // isInit lets a later init run the full setup again.
        onEventUnBind();
        dialogLinkManager.dismissDialog();
        publicChatModel.deInitModel();
        isInit = false;
        publicChatViewListener = null;
        mContext = null;
    }

    /**
     * 修改聊天窗的布局大小
     * 包括高度位置等
     *
     * @param event
     */
    @BusEvent(sync = true)
    public void onUpdateChatLayoutParams(ChatLayoutParamsEvent event) {
        RelativeLayout.LayoutParams params = event.getParams();
        MLog.info(TAG, "onUpdateChatLayoutParams params height = :" + ((params != null) ? params.height : null));
        if (publicChatViewListener != null) {
            publicChatViewListener.onUpdateLayoutParams(params);
        }
    }

    @Override
    public void onEventBind() {
        // Created once and reused, so a rebind after onDispose goes through the same binder.
        if (eventBinder == null) {
            eventBinder = new PublicChatController$$EventBinder();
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
