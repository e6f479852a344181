/*
 * Core service behind PkLiveController that keeps PK flags for the room: PK running, PK view
 * showing, chat input showing, landscape mode and MVP mode. Callers write these flags through
 * setters. Bus events reset them: joining or leaving a channel clears PK, view and chat input
 * state, and leaving also clears PkActManager when present. Chat emotion dismiss and show events
 * toggle the chat input flag. Sticker calls delegate to MobileLiveStickerCore through its
 * IMobileLiveStickerCoreEXT interface, and onEventBind connects the bus events through a generated
 * binder.
 */
package com.yy.live.module.pk;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.config.PkActManager;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveStickerCore;
import com.garvato.core.mobilelive.StickerInfo;
import com.garvato.core.sticker.EmotionStickerGroup;
import com.garvato.core.sticker.EmotionStickerInfo;
import com.garvato.core.sticker.IMobileLiveStickerCoreEXT;

import java.util.List;

/**
 * PK 直播核心模块
 *
 */
@DartsRegister(dependent = PkLiveController.class)
public class PkCoreImpl extends AbstractBaseCore implements EventCompat, PkLiveController {
    public static final  String TAG             = "PkCoreImpl";
    /**
     * Written by setLandScapeMode; PKModule sets it on init and on each orientation change.
     */
    private              boolean landScapeMode                         = false;
    /**
     * Set through setPKStatue and read by isInPKing; cleared on channel join progress and on
     * channel leave.
     */
    private              boolean pkStatus                              = false;
    /**
     * Set through setPkShowtatue, which logs the caller's from tag each time.
     */
    private              boolean pkShowing = false;
    /**
     * True after a chat input broadcast; false after an emotion dismiss, a channel join or a
     * leave.
     */
    private              boolean chatInputShowing                      = false;
    private EventBinder coreEventBinder;

    private boolean mvpMode = false;

    public PkCoreImpl() {
        // Registers this core as a CoreManagerBase client as soon as it is built.
        CoreManagerBase.addClient(this);
    }

    @Override
    public boolean isMvpMode() {
        return mvpMode;
    }

    @Override
    public void setMvpMode(boolean mvp) {
        this.mvpMode = mvp;
    }

    //----------------------------------------------------------跨频道连麦----------------------------------------------------------------------------

    @Override
    public void startTransChannelLianMai(long myTopid, long myMobileSubId, long targetUid, int feeType) {
    }

    @Override
    public void exitTransChannelLianMai(long myTopid, long myMobileSubId, long targetUid, int feeType) {
    }

    @Override
    public void stratTransChannelLianMaiMatching() {
    }

    //----------------------------------------------------------EventBusHandler------------------------------------------------------------------------


    @BusEvent(sync = true)
    public void onJoinChannelProgress(TemplatesIdEvent templatesIdEvent) {
        templatesIdEvent.getTopSid();
        templatesIdEvent.getSubSid();
        // Join progress resets every per-room flag except landscape and MVP mode, so a new channel
        // starts with no PK, no PK view and no chat input.
        pkStatus = false;
        setPkShowtatue(false, "onJoinChannelProgress");
        chatInputShowing = false;
    }

    /**
     * 退出频道
     *
     * @param channelInfoEvent
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        channelInfoEvent.getInfo();
        pkStatus = false;
        setPkShowtatue(false, "leaveCurrentChannel");
        chatInputShowing = false;
        // The api lookup can return null, so clear is called only when a PkActManager is found.
        if (CoreApiManager.getInstance().getApi(PkActManager.class) != null) {
            CoreApiManager.getInstance().getApi(PkActManager.class).clear();
        }
    }






    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent chatEmotionDismissEvent) {
        MLog.info(TAG, "[onChatEmotionComponentDismiss]");
        chatInputShowing = false;
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent chatInputEmotionEvent) {
        chatInputEmotionEvent.getShowChatInput();
        MLog.info(TAG, "[onShowChatInputBroadcast]");
        chatInputShowing = true;
    }

    @Override
    public void setPKStatue(boolean statue) {
        pkStatus = statue;
    }

    @Override
    public boolean isInPKing() {
        return pkStatus;
    }

    /**
     * 贴纸 start
     */
    @Override
    public void setPKPlayerMaskInfo(StickerInfo maskInfo) {
    }

    @Override
    public void openFaceStickerWithInfo(final int id) {
        MLog.info(TAG, "id=" + id);
        // The sticker core is cast to IMobileLiveStickerCoreEXT, so it must implement that
        // interface or the cast throws.
        List<EmotionStickerGroup> groupInfoList
                = ((IMobileLiveStickerCoreEXT) CoreManagerBase.getCore(MobileLiveStickerCore.class)).getEmotionStickerGroups();
        // A null group list means no sticker is applied.
        if (groupInfoList == null) {
            return;
        }
        // Linear search over every group's stickers, skipping null lists and null entries; with no
        // id match nothing happens.
        for (int groupCounter = 0; groupCounter < groupInfoList.size(); groupCounter++) {
            List<EmotionStickerInfo> stickerInfoList = groupInfoList.get(groupCounter).stickerInfos;
            if (stickerInfoList == null) {
                continue;
            }
            for (int stickerCounter = 0; stickerCounter < stickerInfoList.size(); stickerCounter++) {
                StickerInfo stickerInfo = stickerInfoList.get(stickerCounter);
                if (stickerInfo == null) {
                    continue;
                }
                // The first matching sticker is applied and the search ends. Its response, error
                // and progress listeners are empty, so the outcome is not observed here.
                if (stickerInfo.id == id) {
                    ((IMobileLiveStickerCoreEXT) CoreManagerBase.getCore(MobileLiveStickerCore.class))
                            .applySticker(stickerInfo, new ResponseListener() {
                                        @Override
                                        public void onResponse(Object o) {
                                        }
                                    }, new ErrorListener() {
                                        @Override
                                        public void onErrorResponse(RequestError error) {
                                        }
                                    },
                                    new ProgressListener() {
                                        @Override
                                        public void onProgress(DownloadProgress progress) {

                                        }
                                    });
                    return;
                }
            }
        }
    }

    /**
     * Passes 4 to removeCurrentSticker, the same argument getCurrentSticker uses, so both act on
     * the same sticker.
     */
    @Override
    public void cancelFaceSticker() {
        ((IMobileLiveStickerCoreEXT) CoreManagerBase.getCore(MobileLiveStickerCore.class))
                .removeCurrentSticker(4);
    }

    @Override
    public boolean isPkShow() {
        return pkShowing;
    }

    @Override
    public void setPkShowtatue(boolean isShow, String from) {
        // %b takes isShow while from is joined into the text, e.g. isShow=false with the from tag
        // leaveCurrentChannel.
        MLog.info(TAG, "isShow=%b , setPkShowStatue from: "+ from, isShow);
        pkShowing = isShow;
    }

    @Override
    public boolean isShowChatInput() {
        return chatInputShowing;
    }

    @Override
    public StickerInfo getCurrentSticker() {
        return ((IMobileLiveStickerCoreEXT) CoreManagerBase.getCore(MobileLiveStickerCore.class))
                .getCurrentSticker(4);
    }

    /**
     * 贴纸 end
     */

    /**
     * 是否是横屏的pk
     *
     * @param isLandScape true 横屏； false 竖屏
     */
    @Override
    public void setLandScapeMode(boolean isLandScape) {
        landScapeMode = isLandScape;
    }

    @Override
    public boolean isLandScapeMode() {
        return landScapeMode;
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // Creates the binder once and reuses it; its compareAndSet guard makes a repeated bind a
        // no-op.
        if (coreEventBinder == null) {
            coreEventBinder = new PkCoreImpl$$EventBinder();
        }
        coreEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind before any bind.
        if (coreEventBinder != null) {
            coreEventBinder.unBindEvent();
        }
    }


}
