/*
 * Reacts to hot-hit results and PK loser events for the anchor's room. It plays a spark animation
 * when the hit count reaches its threshold. It shows guide dialogs, each capped at two displays by
 * a counter kept in CommonPref. The constructor registers with CoreManagerBase. destroy
 * unregisters, destroys the animation controller and dismisses any dialog. pause and
 * orientationChanged only forward to the animation controller when it exists.
 */
package com.yy.mobile.ui.gift.guid;

import android.app.Activity;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.ResultExtendEvent;
import com.duowan.mobile.entlive.events.PkDataEvent;
import com.duowan.mobile.entlive.events.PkResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.pk.PkArGiftController;
import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;
import com.yy.mobile.liveapi.pk.PkSceneConfig;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;

import java.util.HashMap;

/**
 * 描述：主播热点礼物界面controller
 */
public class AnchorHotGiftController implements EventCompat {

    Activity mContext;
    ViewGroup mContainer;
    DialogLinkManager mDialogLinkManager;
    /**
     * CommonPref key counting how many times the hot-hit guide dialog has been shown; the dialog
     * stops once it reaches 2.
     */
    public static final String HOT_GIFT_DIALOG_KEY = "anchor_show_hot_gift_dialog";
    /**
     * Shared by both PK handlers, so their dialogs together show at most twice.
     */
    public static final String PKSCENE_GIFT_DIALOG_KEY = "anchor_show_pksence_gift_dialog";

    public AnchorHotGiftController(Activity mContext, ViewGroup mContainer) {
        this.mContext = mContext;
        this.mContainer = mContainer;
        init();
    }

    private void init(){
        //注册core
        CoreManagerBase.addClient(this);
        mDialogLinkManager = new DialogLinkManager(mContext);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGetStatusOfHitIcon(ResultExtendEvent resultExtendEvent) {

        // The event fields are read under local names: index serves as the threshold and silent as
        // the anchor flag.
        int result = resultExtendEvent.mResult;
        boolean flag = resultExtendEvent.flag;
        int type = resultExtendEvent.mType;
        int gift_num = resultExtendEvent.mNum;
        int threshold = resultExtendEvent.index;
        boolean isAnchor = resultExtendEvent.silent;
        HashMap<String, String> extend = resultExtendEvent.extend;

        // Any nonzero result is ignored entirely.
        if (result == 0) {
            //判断是否播放动画
            if (gift_num >= threshold && gift_num > 0) {
                playAnim();
            }
            //pk场景下隐藏打开弹窗
            if(CoreFactory.getCore(PkArGiftController.class).isShowPkCrown()){
                return;
            }
            //显示打开弹窗逻辑
            if (isAnchor) {
                // The guide is offered only when the count is zero, that is, before any hits.
                if(gift_num == 0){
                    // Counter walk: 0 shows and stores 1, 1 shows and stores 2, and 2 or more
                    // skips. The count is stored before the dialog is shown.
                    int showCount = CommonPref.getInstance().getInt(HOT_GIFT_DIALOG_KEY, 0);
                    if(showCount < 2){
                        showCount ++;
                        CommonPref.getInstance().putInt(HOT_GIFT_DIALOG_KEY, showCount);
                        if(mDialogLinkManager == null){
                            mDialogLinkManager = new DialogLinkManager(mContext);
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("当直播间出现");
                        sb.append("\"热击" + threshold + "\"");
                        sb.append("按钮时,用户在有效时间内累计送出");
                        sb.append(threshold + "次,即可爆出惊喜特效");
                        // With threshold 10 the title becomes 热击10, and the message repeats 10 in
                        // two places.
                        String title = "热击"+threshold;

                        if(mDialogLinkManager != null) {
                            // Any open dialog is dismissed first, so only one guide dialog is on
                            // screen at a time.
                            mDialogLinkManager.dismissDialog();
                            mDialogLinkManager.showTitleAndMessageOkDialog(title, sb.toString(), "知道了", true, true, new DialogLinkManager.OkDialogListener() {
                                @Override
                                public void onOk() {
                                    mDialogLinkManager.dismissDialog();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void pkLoserGiftInfoRsp(PkResultEvent event) {
        PkLoserGiftInfo rsp = event.getInfo();
        // Reads the current channel's top and sub IDs so events for other channels can be dropped.
        long topSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
        long subSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        PkSceneConfig config = CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig();
        // Proceeds only when the PK scene config exists with mState 0 and the response targets the
        // current top and sub channel.
        if(rsp == null || config == null || config.mState != 0 || CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig() == null ||
                rsp.topCid != topSid || rsp.subCid != subSid){
            return;
        }
        // The dialog is offered only when the loser effect level is positive.
        if(rsp.loserEfLvl > 0){
            int showCount = CommonPref.getInstance().getInt(PKSCENE_GIFT_DIALOG_KEY, 0);
            if(showCount < 2) {
                showCount ++;
                CommonPref.getInstance().putInt(PKSCENE_GIFT_DIALOG_KEY, showCount);
                if(mDialogLinkManager == null){
                    mDialogLinkManager = new DialogLinkManager(mContext);
                }
                StringBuilder msg = new StringBuilder();
                msg.append("在欢乐斗结束后用户可以赠送");
                // The message embeds cfLenNum, the count of healing items named in the message
                // text.
                msg.append(rsp.cfLenNum);
                msg.append("个治疗神油消除贴纸效果，或在30分钟后自己消失。");

                String title = "治疗道具";
                if(mDialogLinkManager != null){
                    mDialogLinkManager.dismissDialog();
                }
                // Uses the same OK listener as the other dialogs, which dismisses through the
                // shared manager.
                mDialogLinkManager.showTitleAndMessageOkDialog(title, msg, "我知道了", false ,false, new DialogLinkManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                        mDialogLinkManager.dismissDialog();
                    }
                });
            }

        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @BusEvent(sync = true)
    public void pkLoserGiftInfoNotify(PkDataEvent event) {
        PkLoserGiftInfo info = event.getInfo();
        long topSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
        long subSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        PkSceneConfig config = CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig();
        if(info == null || config == null || config.mState != 0 || CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig() == null ||
                info.topCid != topSid || info.subCid != subSid || info.loserEf != 1){
            return;
        }
        int showCount = CommonPref.getInstance().getInt(PKSCENE_GIFT_DIALOG_KEY, 0);
        if(showCount < 2){
            // Stores count + 1 without updating the local variable; the cap works the same as in
            // pkLoserGiftInfoRsp.
            CommonPref.getInstance().putInt(PKSCENE_GIFT_DIALOG_KEY, showCount + 1);
            if(mDialogLinkManager == null){
                mDialogLinkManager = new DialogLinkManager(mContext);
            }
            StringBuilder msg = new StringBuilder();
            msg.append("在欢乐斗结束后用户可以赠送");
            msg.append(info.cfLenNum);
            msg.append("个治疗神油消除贴纸效果，或在30分钟后自己消失。");

            String title = "治疗道具";
            if(mDialogLinkManager != null){
                mDialogLinkManager.dismissDialog();
            }
            mDialogLinkManager.showTitleAndMessageOkDialog(title, msg, "我知道了", false ,false, new DialogLinkManager.OkDialogListener() {
                @Override
                public void onOk() {
                    mDialogLinkManager.dismissDialog();
                }
            });
        }
    }

    /**
     * Created on the first animation; reused afterwards.
     */
    HotGiftAnimPlayController hotGiftAnimPlayController;

    /**
     * 播放动画
     */
    private void playAnim(){
        // First use attaches to the activity and creates the views inside mContainer; a detached
        // controller is attached and created again the same way.
        if(hotGiftAnimPlayController == null){
            hotGiftAnimPlayController = new HotGiftAnimPlayController();
            hotGiftAnimPlayController.attach(mContext);
            hotGiftAnimPlayController.create(null, mContainer);
        }else if(hotGiftAnimPlayController.isDetached()) {
            hotGiftAnimPlayController.attach(mContext);
            hotGiftAnimPlayController.create(null, mContainer);
        }
        // Plays the spark asset on every qualifying result, including repeats while an earlier
        // play may still run.
        hotGiftAnimPlayController.playAnim("hot_gift_spark.y2a");
    }

    public void destroy(){
        // Unregisters from the core manager. The animation controller and dialog manager fields
        // keep their objects after this.
        CoreManagerBase.removeClient(this);
        if(hotGiftAnimPlayController != null){
            hotGiftAnimPlayController.destroy();
        }

        if(mDialogLinkManager != null){
            mDialogLinkManager.dismissDialog();
        }
    }

    public void pause() {
        if(hotGiftAnimPlayController != null){
            hotGiftAnimPlayController.pause();
        }
    }

    public void orientationChanged(boolean isLandScape) {
        if(hotGiftAnimPlayController != null){
            hotGiftAnimPlayController.orientationChanged(isLandScape);
        }
    }

    
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        if(eventBinder == null){
            // The binder is created once and reused; unbinding then rebinding resubscribes through
            // the same instance.
            eventBinder = new AnchorHotGiftController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }
}
