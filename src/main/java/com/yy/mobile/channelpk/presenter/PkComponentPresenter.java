/*
 * Drives the PK component view from channel PK notifications. The constructor registers the
 * presenter with ChannelPkService as its listener. Each onChannelPKNotify call reads the service's
 * current info and normalises it so the left side is the viewer's own channel. It then either
 * starts the component, with a one-second retry loop until it loads, or moves the view through the
 * start, going and end phases. The shown status is kept alive by a delayed reset task on the
 * view's handler, rescheduled per phase. lastRstatus and lastPkInfo carry state between
 * notifications, and clear() unregisters, cancels both tasks and resets that state.
 */
package com.yy.mobile.channelpk.presenter;

import static com.yy.mobile.channelpk.ChannelPkConstants.ACTIVE;
import static com.yy.mobile.channelpk.ChannelPkConstants.INITIAL;
import static com.yy.mobile.channelpk.ChannelPkConstants.PK_END;
import static com.yy.mobile.channelpk.ChannelPkConstants.PK_GOING;
import static com.yy.mobile.channelpk.ChannelPkConstants.PK_START;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.duowan.mobile.entlive.events.TypeEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.ChannelpkController;
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkListener;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;
import com.yy.mobile.channelpk.plugin.ChannelPkManager;
import com.yy.mobile.channelpk.plugin.ChannelPkPluginHelper;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.media.MediaCore;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.List;
import java.util.Map;

public class PkComponentPresenter implements ChannelPkListener {
    private static final String TAG = "[channelpk_pk] PkComponentPresenter";
    private com.yy.mobile.channelpk.ui.PkComponentDelegate pkView;
    /**
     * Clone of the info handled by the last notify that reached the end of onChannelPKNotify; the
     * INITIAL case reads it to tell whether a PK stopped before its end phase.
     */
    private ChannelPkNotifyInfo lastPkInfo;
    /**
     * Peer link status last acted on; -1 means none yet, so the first status after construction or
     * clear() always triggers a start or an end of the link.
     */
    private int lastRstatus = -1;
    private int mAppId;
    private boolean mobileLiveActive;

    /**
     * Registers for notifications as soon as the presenter exists; the app id is read once here
     * and is only logged.
     */
    public PkComponentPresenter(com.yy.mobile.channelpk.ui.PkComponentDelegate pkView) {
        this.pkView = pkView;
        CoreManager.getCore(ChannelPkService.class).setChannelPkNotify(this);
        mAppId = CoreFactory.getCore(MediaCore.class).getCurrentLiveAppId();
        MLog.info(TAG, "Appid=" + mAppId);
    }

    @Override
    public void onChannelPKNotify() {
        // Always uses the service's latest info rather than a passed value, which lets
        // updateState() replay it at any time.
        ChannelPkNotifyInfo pkNotifyInfo = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo();
        ChannelInfo chanInfo = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo();
        MLog.info(TAG, "onChannelPKNotify: pkNotifyInfo = " + pkNotifyInfo);
        if (pkNotifyInfo == null) {
            MLog.info(TAG, "onChannelPKNotify ChannelPkNotifyInfo == null");
            return;
        }
        long rtopCid = pkNotifyInfo.rTopCid;
        long rsubCid = pkNotifyInfo.rSubCid;
        long ltopCid = pkNotifyInfo.lTopCid;
        long topSid = chanInfo.topSid;
        long subSid = chanInfo.subSid;
        int state = pkNotifyInfo.state;
        int type = pkNotifyInfo.type;
        int result = pkNotifyInfo.result;
        int ltime = pkNotifyInfo.lTime;
        int pktime = pkNotifyInfo.pkDuration;
        int pntime = pkNotifyInfo.pnDuration;
        int rstatus = pkNotifyInfo.rStatus;

        // When the right side is the viewer's own channel, the sides are swapped so that l means
        // the own channel and r means the opponent. Example: own channel 100/200 and a notify with
        // r=100/200, l=300/400 gives ltopCid=100, rtopCid=300, rsubCid=400, and rstatus taken from
        // lStatus.
        if (rtopCid == topSid && subSid == rsubCid) {
            MLog.info(TAG, "onChannelPKNotify server data is inverse");
            ltopCid = pkNotifyInfo.rTopCid;
            rtopCid = pkNotifyInfo.lTopCid;
            rsubCid = pkNotifyInfo.lSubCid;
            rstatus = pkNotifyInfo.lStatus;
        }

        // The peer uid is whichever of rUid or lUid is not the logged-in user: rUid by default,
        // and lUid when rUid is the viewer.
        long cUid = pkNotifyInfo.rUid;
        if (cUid == LoginUtil.getUid()) {
            cUid = pkNotifyInfo.lUid;
        }

        // A non-zero result skips all handling and also leaves lastPkInfo unchanged.
        if (result != 0) {
            MLog.info(TAG, "onChannelPKNotify result != 0");
            return;
        }
        if (ChannelpkController.getInstance() == null) {
            MLog.info(TAG, "onChannelPKNotify ChannelpkController == null");
            return;
        }

        // Only the ACTIVE and INITIAL states are handled; any other state only updates lastPkInfo.
        switch (state) {
            case ACTIVE:
                // Types 1 and 2 only mark the PK flow as entered for a mobile-live user; the view
                // is touched only for the phase types 4 to 6.
                if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() &&  (type == 1 || type == 2 )) {
                    CoreManager.getCore(PkLiveController.class).setPKStatue(true);//进入了PK流程
                    MLog.info(TAG, "onChannelPKNotify close LianMai func");
                }
                if (type == 4 || type == 5 || type == 6) {
                    CoreManager.getCore(PkLiveController.class).setMvpMode(ChannelPkState.isMvp());
                    if ( CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                        MLog.info(TAG, "onChannelPKNotify rstatus=" + rstatus + " lastRstatus=" + lastRstatus);
                        // The link is started or ended only when the peer status changes. A status
                        // of 1 starts it and any other value ends it, so repeated notifies with
                        // the same status do nothing.
                        if (rstatus != lastRstatus) {
                            lastRstatus = rstatus;
                            if (rstatus == 1) {
                                ChannelPkManager.startLianMai(cUid, rtopCid, rsubCid);
                            } else {
                                ChannelPkManager.endLianMai(cUid, rtopCid, rsubCid);
                            }
                        }
                        mobileLiveActive = true;
                    }
                    // On the first phase notify before the component has loaded, this shows the
                    // PK, announces the start and begins polling for the load instead of driving
                    // phases.
                    if(!pkView.isHaveLoadCompnoent()){
                        MLog.info(TAG, "onChannelPKNotify onPKStart");
                        //设置PK下拉显示开关
                        CoreManager.getCore(PkLiveController.class).setPkShowtatue(true,"onChannelPKNotify");
                        EventBus.getDefault().post(new PkStartEvent());
                        addRepeatReqLoad();
                        if (ChannelpkController.getInstance().isAnchor()) {
                            CoreManager.getCore(PkLiveController.class).setPKStatue(true);//进入了PK流程
                            MLog.info(TAG, "onChannelPKNotify type=" + type + " close LianMai func");
                        }
                    }else {
                        // Once the component has loaded, phase updates apply only when the left
                        // side is the viewer's top channel; otherwise the method returns without
                        // cloning into lastPkInfo.
                        if(topSid != ltopCid){
                            MLog.info(TAG, "onChannelPKNotify is other channel pk data");
                            return;
                        }
                        EventBus.getDefault().post(new TypeEvent(type));
                        if(ChannelPkRankRules.isRevenge()){
                            //pk组件显示pk banner
                            pkView.addModel(4);
                        }

                        // Each phase keeps the PK shown for the seconds left from that phase
                        // onward. Type 4 adds ltime, pktime and pntime: for example 10+300+60 =
                        // 370 s, so the reset fires after 375 s. Type 5 drops pktime and type 6
                        // keeps only ltime.
                        if (type == 4) {
                            pkView.onPkStart();
                            setPkShowStatus(ltime + pktime + pntime);
                        } else if (type == 5) {
                            pkView.onPkGoing();
                            setPkShowStatus(ltime + pntime);
                        } else if (type == 6) {
                            pkView.onPkEnd();
                            setPkShowStatus(ltime);
                        }
                    }
                }
                break;
            case INITIAL:
                // A PK that went back to INITIAL while the previous info was ACTIVE but not yet at
                // PK_END is ended on the view here.
                if (lastPkInfo != null && lastPkInfo.state == ACTIVE && lastPkInfo.type != PK_END) {
                    pkView.onPkEnd();
                    setPkShowStatus(ltime);
                }
                // If a revenge match comes next, the banner stays and the pending reset is
                // cancelled so the plugin is not closed by it; otherwise the plugin is closed at
                // once.
                if(ChannelPkRankRules.isNextMatchRevenge()){
                    //pk组件显示pk banner
                    pkView.addModel(4);
                    pkView.getHandler().removeCallbacks(resetShowStatusTask);
                }else{
                    ChannelPkPluginHelper.closeChannelPkPlugin();
                }
                break;
            default:
                break;
        }
        // Reached only when none of the early returns above fired.
        lastPkInfo = pkNotifyInfo.clone();
    }


    /**
     * Marks the PK as shown and schedules resetShowStatusTask for showtime seconds plus a 5-second
     * margin. Removing it first keeps at most one reset pending, so each call replaces the
     * previous deadline. Without a handler only the status is set, and nothing on this path resets
     * it.
     */
    public void setPkShowStatus(int showtime) {
        CoreFactory.getCore(PkLiveController.class).setPkShowtatue(true,"setPkShowStatus(" + showtime + ")");
        if (pkView.getHandler() != null ) {
            pkView.getHandler().removeCallbacks(resetShowStatusTask);
            pkView.getHandler().postDelayed(resetShowStatusTask, showtime * 1000 + 5000);
        }
    }

    /**
     * Hides the PK and closes the plugin once the scheduled show time has passed without a newer
     * call to setPkShowStatus.
     */
    private Runnable resetShowStatusTask = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG,"reset Pk Show Status");
            CoreFactory.getCore(PkLiveController.class).setPkShowtatue(false,"resetPkShowStatus");
            ChannelPkPluginHelper.closeChannelPkPlugin();
        }
    };

    /**
     * Polls once a second while the component is not loaded and the PK is still ACTIVE in phase 4,
     * 5 or 6. Each run asks the service to load and to send MVP seat info for the current channel.
     * It stops rescheduling itself as soon as either condition fails.
     */
    private Runnable repeatLoadTask = new Runnable() {
        @Override
        public void run() {
            if(pkView == null){
                MLog.info(TAG, "repeat to load channel pk plugin, but the revenue component is not loaded yet");
                return;
            }
            int state = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().state;
            int type = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().type;
            MLog.info(TAG,"repeat to load channel pk plugin, state="+state +" type="+type+" isHaveLoadCompnoent"+ pkView.isHaveLoadCompnoent());
            if(!pkView.isHaveLoadCompnoent() && state == ACTIVE && (type == PK_START || type == PK_GOING || type == PK_END)){
                CoreFactory.getCore(ChannelPkService.class).reqChannelPKLoad();
                //mvp
                ChannelInfo info = CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo();
                CoreManager.getCore(ChannelPkService.class).reqPkMvpSeatInfo(info.topSid,info.subSid);
                if (pkView.getHandler() != null) {
                    pkView.getHandler().postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Cancels any pending poll before posting, so repeated start notifies never run two polling
     * loops at once.
     */
    private void addRepeatReqLoad() {
        if (pkView.getHandler() != null) {
            pkView.getHandler().removeCallbacks(repeatLoadTask);
            pkView.getHandler().postDelayed(repeatLoadTask, 1000);
        }
    }


    /**
     * The listener callbacks left empty are ones this presenter does not act on.
     */
    @Override
    public void onQuitmatchFail() {

    }

    @Override
    public void onChannelPKFriendError() {

    }

    @Override
    public void onChannelPKFriendRsp() {

    }

    @Override
    public void onChannelPKAttentionRsp() {

    }

    @Override
    public void onChannelPKSearchFriendRsp(boolean isSearch) {

    }

    @Override
    public void onMatchError() {

    }

    /**
     * Undoes the constructor's registration and everything that notifies set up; afterwards the
     * service no longer calls this presenter.
     */
    public void clear() {
        MLog.info(TAG, "clear");
        ChannelPkService core = CoreManager.getCore(ChannelPkService.class);
        core.removeChannelPkNotify(this);
        if(pkView.isHaveLoadCompnoent()){
            pkView.removePkBar();
        }
        ChannelPkNotifyInfo pkInfo = core.getChannelPkInfo();
        long rtopCid = pkInfo != null ? pkInfo.rTopCid : 0;
        long rsubCid = pkInfo != null ? pkInfo.rSubCid : 0;
        // Only an anchor ends the link here, and only when the last status acted on was 1, meaning
        // the link had been started. The peer uid is found the same way as in onChannelPKNotify,
        // or is 0 when there is no info.
        if (ChannelpkController.getInstance().isAnchor()) {
            if(lastRstatus == 1) {
                long peerUid = pkInfo == null ? 0 : (pkInfo.rUid == LoginUtil.getUid() ? pkInfo.lUid : pkInfo.rUid);
                ChannelPkManager.endLianMai(peerUid, rtopCid, rsubCid);
            }
            //结束PK流程，主播恢复连麦界面
            CoreManager.getCore(PkLiveController.class).setPKStatue(false);//停止pk流程
        }
        CoreFactory.getCore(PkLiveController.class).setPkShowtatue(false,"clear");
        EventBus.getDefault().post(new PkStopEvent());
        // Both delayed tasks are cancelled so neither can reopen polling or close the plugin after
        // clearing.
        if (pkView.getHandler() != null ) {
            pkView.getHandler().removeCallbacks(resetShowStatusTask);
            pkView.getHandler().removeCallbacks(repeatLoadTask);
        }
        // Reset so that the link logic in onChannelPKNotify treats the next status as new.
        lastRstatus = -1;
    }

    /**
     * Replays the handling of the service's current info on demand, through the same path as a
     * real notification.
     */
    public void updateState() {
        onChannelPKNotify();
    }

    @Override
    public void onPkMvpPunishToolsNotify(List<ChannelPkToolInfo> toolInfos, int reason) {

    }

    @Override
    public void onPkMvpPunishRsp(int res) {
        // Result 3 means the anchor's device or version cannot show the effect, as the toast says;
        // other results show nothing.
        if (res == 3) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "主播设备或版本不支持，无法展示特效", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPCrossPKstopPkRsp(int result, int reason, int timing, long versionName, Map<String, String> infoMap) {
        if (pkView == null) {
            return;
        }
        // With result 0 and reason 0, a dialog asks for confirmation using timing and versionName;
        // result 0 with any other reason does nothing. A non-zero result maps reason to a tip,
        // where reason 0 means the close succeeded.
        if (result == 0) {
            if (reason == 0) {
                pkView.showDialogOnStop(timing, versionName);
            }
        } else {
            if (reason == 0) {
                pkView.showTips("PK关闭成功");
                // The plugin is kept open when a revenge match comes next, matching the INITIAL
                // case of onChannelPKNotify.
                if(!ChannelPkRankRules.isNextMatchRevenge()){
                    // 回调的时候关闭插件
                    ChannelPkPluginHelper.closeChannelPkPlugin();
                }
            } else if (reason == 1) {
                pkView.showTips("PK已经结束，请稍后再试");
            } else if (reason == 2) {
                pkView.showTips("PK即将关闭，无需提前");

            } else if (reason == 3) {
                pkView.showTips("对不起，您没有提前结束权限");
            } else if (reason == 4) {
                pkView.showTips("今天关闭次数已经用完");

            } else if (reason == 5) {
                pkView.showTips("有其他人正在操作，请稍后再试");
            }else {
                pkView.showTips("系统繁忙，请稍后再试");

            }
        }

    }

    @Override
    public void onPCrossPKstopPkRspError() {
        // A failed request only shows a timeout tip; no state is changed.
        if (pkView != null) {
            pkView.showTips("访问超时，请检查网络！");
        }
    }

    @Override
    public void onPCrossPKFriPKSwitchRsp(int result, int reason, String msg, Map<String, String> infoMap) {

    }

    @Override
    public void onPCrossPKFriPKSwitchRspError() {

    }

    @Override
    public void onPCrossPKGetFriendConfigRsp(int result, int reason, int timing, Map<String, String> infoMap) {

    }

    @Override
    public void onPCrossPKGetFriendConfigRspError() {

    }


}
