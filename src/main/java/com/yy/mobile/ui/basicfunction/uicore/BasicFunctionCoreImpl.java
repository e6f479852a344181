/*
 * Keeps per-channel state for live-room basic functions and announces most changes by posting
 * events on the default EventBus. That state covers side-menu options, activity callbacks and
 * hidden flags, custom action entries, side-menu red dots, and the brightness cache and holder.
 * Once onEventBind attaches the generated binder, a ChannelInfoLoadEvent records the audio start
 * time and top sid and registers a headset-plug receiver. A ChannelInfoEvent runs clearData, and a
 * ProgressEvent updates the brightness cache. clearData resets callbacks and lists, unregisters
 * the receiver and sends an audio statistic in the background before zeroing startTime and topSid.
 */
package com.yy.mobile.ui.basicfunction.uicore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.BizListEvent;
import com.yy.mobile.plugin.main.events.BizFunctionCallBackUpdateEvent;
import com.yy.mobile.plugin.main.events.HideScreenElementsEvent;
import com.yy.mobile.plugin.main.events.HideSlideFunctionsEvent;
import com.yy.mobile.plugin.main.events.FunctionMenuEvent;
import com.yy.mobile.plugin.main.events.ProgressEvent;
import com.yy.mobile.plugin.main.events.ShowScreenElementsEvent;
import com.yy.mobile.plugin.main.events.ShowSlideFunctionsEvent;
import com.yy.mobile.plugin.main.events.ChannelShowEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;
import com.yy.mobile.ui.basicfunction.SidInfo;
import com.yy.mobile.ui.basicfunction.HeadSetPlugListenner;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.liveapi.basicfunction.ActionIndexComparator;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.report.ReportApi;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = IBasicFunctionCore.class)
public class BasicFunctionCoreImpl extends AbstractBaseCore implements EventCompat, IBasicFunctionCore {


    private static final String TAG = "BasicFunctionCoreImpl";

    private List<FunctionMenuOption> functionMenuOptions;

    private CustomShareCallBack customShareCallBack;

    /**
     * Not reset by clearData, so it carries over between channels.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    private boolean flyTicketTrans = false;

    private CustomReportCallBack customReportCallBack;

    private boolean customReport = false;

    /**
     * Holds -1 until setLiveRoomBrightnessCache or a ProgressEvent supplies a value; clearData
     * leaves it untouched.
     */
    private int liveRoomBrightnessCache = -1;

    /**
     * clearData zeroes its sid and subSid and disables it, but keeps the same object.
     */
    private SidInfo brightnessHolder;

    private boolean slideFunctionComponentShowing = false;

    private LuckyWheelCallBack luckyWheelCallBack;
    private LoveHeartCallBack loveHeartCallBack;

    private VoteActionCallBack voteActionCallBack;
    private boolean voteActionHidden = false; //投票活动是否隐藏

    private AmbientLightCallBack ambientLightCallBack;
    private boolean ambientLightHidden = false; //我要出光活动是否隐藏

    /**
     * Like screenOrientation and the brightness cache, this flag survives clearData.
     */
    private boolean codeRateLayoutShow = true;

    /**
     * Created lazily by addSlideMenuRedDot and set back to null by clearData, so
     * getSlideMenuRedDotList can return null; the same tag may be stored more than once.
     */
    private List<String> slideMenuRedDotList;

    /**
     * Set on channel join. A positive value at clearData time triggers the audio statistic, after
     * which it returns to 0.
     */
    private long startTime;

    private long topSid;

    private BroadcastReceiver headsetPlugReceiver;//耳机接听

    private boolean audioReceiverRegistered = false; //记录注册状态的字段

    /**
     * Time of the last channel join, taken just before the headset receiver is registered;
     * clearData does not reset it.
     */
    private long registAudioListenerTime;

    private EventBinder eventBinder;

    /**
     * Starts empty, becomes null after clearData and is recreated by setAction; entries are kept
     * in ActionIndexComparator order.
     */
    private List<BasicFunctionInfo> customActionList = new ArrayList<>();

    /**
     * Registers with CoreManagerBase and seeds the default menu, so getFunctionMenuOptionList
     * returns a list before any setter runs.
     */
    public BasicFunctionCoreImpl() {
        CoreManagerBase.addClient(this);

        initFunctionMenuOptions();
    }

    /**
     * Reuses an existing list and resets it to the two defaults, PRIVATECHAT then SUB_CHANNEL.
     * clearData also calls this, so a list earlier handed to setFunctionMenuOptionList is cleared
     * in place.
     */
    private void initFunctionMenuOptions(){
        if (functionMenuOptions == null) {
            functionMenuOptions = new ArrayList<>();
        }

        functionMenuOptions.clear();
        functionMenuOptions.add(FunctionMenuOption.PRIVATECHAT);//默认显示私聊
        functionMenuOptions.add(FunctionMenuOption.SUB_CHANNEL);//默认显示专业区
    }

    @Override
    public List<FunctionMenuOption> getFunctionMenuOptionList() {
        if (null != functionMenuOptions
                && functionMenuOptions.size() > 0) {
            return functionMenuOptions;
        }
        return null;
    }

    @Override
    public void setFunctionMenuOptionList(List<FunctionMenuOption> functionMenuOptions) {
        this.functionMenuOptions = functionMenuOptions;

        EventBus.getDefault().post(new FunctionMenuEvent(functionMenuOptions));
    }

    @Override
    public void setCustomShareCallback(CustomShareCallBack customShareCallback) {
        this.customShareCallBack = customShareCallback;
    }

    @Override
    public CustomShareCallBack getCustomShareCallBack() {
        return customShareCallBack;
    }

    @Override
    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    @Override
    public boolean getFlyTicketTrans() {
        return flyTicketTrans;
    }

    @Override
    public void setFlyTicketTrans(boolean flyTicketTrans) {
        this.flyTicketTrans = flyTicketTrans;
    }

    @Override
    public void setCustomReportCallBack(CustomReportCallBack customReportCallBack) {
        this.customReportCallBack = customReportCallBack;
        // customReport tracks whether a callback is set, so passing null switches custom reporting
        // off.
        this.customReport = customReportCallBack != null;
    }

    @Override
    public boolean isCustomReport() {
        return customReport;
    }

    @Override
    public void showCustomReportDialog() {
        if (customReportCallBack != null) {
            customReportCallBack.onShowReportDialog();
        }
    }

    /**
     * 举报
     *
     * @param type（举报类别：0-用户；1-频道……）
     * @param uid（被举报人）
     * @param tType，目的，可测：举报类别为udb，则为0，，其他为1-AV或者2-现场；，体验：举报类别为udb，则为0，其他为0-体验或者1-现场
     * @param sid
     * @param subSid
     * @param reason
     */
    @Override
    public void sendReportBasic(int type, long uid, int tType, long sid, String subSid, String reason, String remarks, Map<String, String> extend) {
        // Passes every argument unchanged to the ReportApi core, looked up on each call.
        CoreManagerBase.getCore(ReportApi.class).sendReport(type, uid, tType, sid, subSid, reason, remarks, extend);
    }

    /**
     * Always reports false, and the matching setter ignores its argument.
     */
    @Override
    @Deprecated
    public boolean isShareTipsMark() {
        return false;
    }

    @Override
    @Deprecated
    public void setShareTipsMark(boolean isShareTipsMark) {
    }

    @Override
    public int getLiveRoomBrightnessCache() {
        return liveRoomBrightnessCache;
    }

    @Override
    public void setLiveRoomBrightnessCache(int liveRoomBrightnessCache) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setLiveRoomBrightnessCache value = " + liveRoomBrightnessCache);
        }
        this.liveRoomBrightnessCache = liveRoomBrightnessCache;
    }

    @Override
    public SidInfo getBrightnessHolder() {
        return brightnessHolder;
    }

    @Override
    public void setBrightnessHolder(SidInfo brightnessHolder) {
        this.brightnessHolder = brightnessHolder;
    }

    @Override
    public void showSlideFunctionsComponent() {
        EventBus.getDefault().post(new ShowSlideFunctionsEvent());
    }

    @Override
    public void hideSlideFunctionsComponent() {
        EventBus.getDefault().post(new HideSlideFunctionsEvent());
    }

    @Override
    public LuckyWheelCallBack getLuckyWheelCallBack() {
        return luckyWheelCallBack;
    }

    @Override
    public void setLuckyWheelCallBack(LuckyWheelCallBack luckyWheelCallBack) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setLuckyWheelCallBack");
        }
        this.luckyWheelCallBack = luckyWheelCallBack;

        // Each activity callback or hidden-flag setter posts this event, even when the new value
        // is null or unchanged.
        EventBus.getDefault().post(new BizFunctionCallBackUpdateEvent());
    }

    @Override
    public void setLoveHeartCallBack(LoveHeartCallBack loveHeartCallBack) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setLoveHeartCallBack");
        }
        this.loveHeartCallBack = loveHeartCallBack;

        EventBus.getDefault().post(new BizFunctionCallBackUpdateEvent());
    }

    @Override
    public LoveHeartCallBack getLoveHearCallBack() {
        return loveHeartCallBack;
    }

    @Override
    public VoteActionCallBack getVoteActionCallBack() {
        return voteActionCallBack;
    }

    @Override
    public void setVoteActionCallBack(VoteActionCallBack voteActionCallBack) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setVoteActionCallBack");
        }
        this.voteActionCallBack = voteActionCallBack;
        EventBus.getDefault().post(new BizFunctionCallBackUpdateEvent());
    }

    @Override
    public boolean getVoteActionHidden() {
        return voteActionHidden;
    }

    @Override
    public void setVoteActionHidden(boolean voteActionHidden) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setVoteActionHidden " + voteActionHidden);
        }
        this.voteActionHidden = voteActionHidden;
        EventBus.getDefault().post(new BizFunctionCallBackUpdateEvent());
    }

    @Override
    public AmbientLightCallBack getAmbientLightCallBack() {
        return ambientLightCallBack;
    }

    @Override
    public void setAmbientLightCallBack(AmbientLightCallBack ambientLightCallBack) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setAmbientLightCallBack");
        }
        this.ambientLightCallBack = ambientLightCallBack;
        EventBus.getDefault().post(new BizFunctionCallBackUpdateEvent());
    }

    @Override
    public boolean getAmbientLightHidden() {
        return ambientLightHidden;
    }

    @Override
    public void setAmbientLightHidden(boolean ambientLightHidden) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] setAmbientLightHidden " + ambientLightHidden);
        }
        this.ambientLightHidden = ambientLightHidden;
        EventBus.getDefault().post(new BizFunctionCallBackUpdateEvent());
    }
    @Override
    public void updateSlideFunctionComponentState(boolean slideFunctionComponentShowing) {
        this.slideFunctionComponentShowing = slideFunctionComponentShowing;
    }

    @Override
    public boolean isSlideFunctionComponentShowing() {
        return slideFunctionComponentShowing;
    }

    @Override
    public long getAudioStartTime() {
        return startTime;
    }

    @Override
    public void setAudioStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 获取耳机的状态
     *
     * @return 0:耳机未插入
     * 1:耳机已插入
     */
    private int getAudioState() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            return 1;
        }
        return 0;
    }

    @Override
    public long getRegistAudioListenerTime() {
        return registAudioListenerTime;
    }

    /**
     * The receiver object is created once and reused. audioReceiverRegistered blocks a second
     * registration on repeated joins, and a failed register leaves the flag false so the next join
     * tries again.
     */
    private void registerAudioReceiver() {
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new HeadSetPlugListenner();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);//注册插拨监听服
        if (headsetPlugReceiver != null) {
            if (!audioReceiverRegistered) {
                try {
                    getContext().registerReceiver(headsetPlugReceiver, intentFilter);
                    audioReceiverRegistered = true;
                } catch (Throwable e) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[zhangsan] register audio receiver error!" + e);
                    }
                }
            }
        }
    }

    /**
     * Unregisters only while the flag says registered; if unregistering throws, the flag stays
     * true.
     */
    private void unregisterAudioReceiver() {
        if (headsetPlugReceiver != null) {
            if (audioReceiverRegistered) {
                try {
                    getContext().unregisterReceiver(headsetPlugReceiver);
                    audioReceiverRegistered = false;
                } catch (Throwable e) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[zhangsan] unregister audio receiver error!" + e);
                    }
                }
            }
        }
    }
    @Override
    public void showScreenElementsView() {
        EventBus.getDefault().post(new ShowScreenElementsEvent());

    }

    @Override
    public void hideScreenElementsView() {
        EventBus.getDefault().post(new HideScreenElementsEvent());
    }

    @Override
    public boolean setAction(BasicFunctionInfo basicFunctionInfo) {
        if (basicFunctionInfo == null) {
            return false;
        }
        if (customActionList != null) {
            //处理同一个展示位置的不同action 非进入
            for(BasicFunctionInfo functionInfo:customActionList){
                if (functionInfo.position==basicFunctionInfo.position&&functionInfo.index ==basicFunctionInfo.index) {
                    MLog.info(TAG, "[zhangsan] the ation position has been used");
                        return false;
                }
                if (StringUtils.equal(functionInfo.actionTag,basicFunctionInfo.actionTag)){
                    MLog.info(TAG, "[zhangsan] the action tag has been used");
                    return false;
                }
            }
            customActionList.add(basicFunctionInfo);
        } else {
            // After clearData the list is null, so the first new action recreates it.
            customActionList = new ArrayList<>();
            customActionList.add(basicFunctionInfo);
        }
        // Sorting after each insert keeps getCustomActionList in comparator order.
        if (customActionList.size()>=2){
            Collections.sort(customActionList,new ActionIndexComparator());
        }
        EventBus.getDefault().post( new BizFunctionCallBackUpdateEvent());
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setActionInfo isSuccess = " + true);
        }
        return true;
    }

    @Override
    public void removeActionByTag(String tag) {

        if (customActionList != null) {
            // Removes every entry with the tag through the iterator, which avoids a
            // ConcurrentModificationException. One update event is posted per removed entry, and
            // none if nothing matches.
            Iterator<BasicFunctionInfo> it = customActionList.iterator();
            while (it.hasNext()) {
                BasicFunctionInfo item = it.next();
                if (StringUtils.equal(item.actionTag, tag)) {
                    it.remove();
                    EventBus.getDefault().post( new BizFunctionCallBackUpdateEvent());
                }
            }
        }
    }

    @Override
    public void hideActionByTag(String tag) {
        if (customActionList != null) {
            for (BasicFunctionInfo actionInfo : customActionList) {
                if (StringUtils.equal(actionInfo.actionTag, tag)) {
                    // State 0 keeps the entry in customActionList, so setAction's slot and tag
                    // checks still see it, but filterShowList leaves it out.
                    actionInfo.state = 0;
                    EventBus.getDefault().post( new BizFunctionCallBackUpdateEvent());
                }
            }
        }
    }

    @Override
    public void showActionByTag(String tag) {
        if (customActionList != null) {
            for (BasicFunctionInfo actionInfo : customActionList) {
                if (StringUtils.equal(actionInfo.actionTag, tag)) {
                    // State 1 makes the entry visible to getCustomActionList again; one event is
                    // posted per matching entry.
                    actionInfo.state = 1;
                    EventBus.getDefault().post( new BizFunctionCallBackUpdateEvent());
                }
            }

        }
    }

    @Override
    public List<BasicFunctionInfo> getCustomActionList() {
        if (customActionList != null) {
            return filterShowList();

        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Keeps only entries whose state is exactly 1, in their sorted order.
     */
    private List<BasicFunctionInfo> filterShowList() {
        List<BasicFunctionInfo> temp = new ArrayList<>();
        for (BasicFunctionInfo item : customActionList) {
            if (item.state==1) {
                temp.add(item);
            }
        }
        return temp;
    }

    @Override
    public void addSlideMenuRedDot(String tag) {
        if (slideMenuRedDotList == null) {
            slideMenuRedDotList = new ArrayList<>();
        }
        if (!StringUtils.isEmpty(tag)) {
            slideMenuRedDotList.add(tag);
        }
        if (null != slideMenuRedDotList && slideMenuRedDotList.size() > 0) {
            MLog.info(TAG, "[addSlideMenuRedDtot] actionTag=" + tag);
            EventBus.getDefault().post( new ChannelShowEvent(true));
        }
    }

    @Override
    public void removeSlideMenuRedDot(String tag) {
        if (slideMenuRedDotList != null) {
            Iterator<String> it = slideMenuRedDotList.iterator();
            while (it.hasNext()) {
                String item = it.next();
                if (StringUtils.equal(item, tag)) {
                    it.remove();
                }
            }
        }
        if (null == slideMenuRedDotList || slideMenuRedDotList.size() <= 0) {
            MLog.info(TAG, "[removeSlideMenuRedDot] actionTag=" + tag);
            EventBus.getDefault().post( new ChannelShowEvent(false));
        }
    }

    @Override
    public List<String> getSlideMenuRedDotList() {
        return slideMenuRedDotList;
    }



    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.info(TAG, "onJoinChannelSuccess channelInfo = " + event.getInfo());

        startTime = System.currentTimeMillis();
        ChannelInfo info = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        if (info != null) {
            topSid = info.topSid;
        }
        registAudioListenerTime = System.currentTimeMillis();
        registerAudioReceiver();

    }
    @Override
    public void clearData() {
        if (brightnessHolder != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "leave hangup channel,clean brightness data");
            }
            brightnessHolder.sid = 0;
            brightnessHolder.subSid = 0;
            brightnessHolder.enabled = false;
        }

        initFunctionMenuOptions();

        customShareCallBack = null;
        flyTicketTrans = false;
        customReportCallBack = null;
        customReport = false;
        luckyWheelCallBack = null;
        loveHeartCallBack = null;
        voteActionCallBack = null;
        slideFunctionComponentShowing = false;
        voteActionHidden = false;
        ambientLightCallBack = null;
        ambientLightHidden = false;
        if (customActionList != null) {
            customActionList.clear();
            customActionList = null;
        }
        if (slideMenuRedDotList != null) {
            slideMenuRedDotList.clear();
            slideMenuRedDotList = null;
        }

        unregisterAudioReceiver();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zhangsan] headset clearData");
        }

        sendAudioStatistic();
        startTime = 0;
        topSid = 0;
    }

    private void sendAudioStatistic(){
        // Sends only when a join or setAudioStartTime left a positive start time, so a second
        // clearData without a rejoin sends nothing.
        if(startTime>0){
            // 先取出当前值，clearData 随后会将其清零
            final long audioStartTime = startTime;
            final long audioTopSid = topSid;
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the task executor, so the end time and headset state are read when
                    // the task runs, not at leave time.
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Audio(LoginUtil.getUid(),
                         "51001","0052", audioTopSid,getAudioState(),audioStartTime,System.currentTimeMillis());
                }
            });
        }
    }
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        ChannelInfo info = event.getInfo();
        MLog.info(TAG, "BasicFunctionCoreImpl leaveChannel[sid="+info.topSid + " subSid=" + info.subSid+"]");

        clearData();
    }
    @BusEvent(sync = true)
    public void onBrightnessChange(ProgressEvent event) {
        // Takes the progress value as the new brightness cache with no range check.
        liveRoomBrightnessCache = event.getProgress();
    }
    @Override
    public boolean isCodeRateLayoutShow() {
        return codeRateLayoutShow;
    }

    @Override
    public void setCodeRateLayoutShow(boolean codeRateLayoutShow) {
        this.codeRateLayoutShow = codeRateLayoutShow;
    }

    @Override
    public void addExpandBizFunctionList(List<BasicFunctionInfo> list) {
        // Posts a BizListEvent only for a non-empty list; the list is passed on and not stored
        // here.
        if(!StringUtils2.empty(list)){
            EventBus.getDefault().post( new BizListEvent(list));
        }
    }

    /**
     * Builds or refreshes the holder from the cached brightness and the current channel's sid and
     * subSid, and marks it enabled.
     */
    private void updateBrightnessHolder() {
        SidInfo brightnessHolder = getBrightnessHolder();
        if (brightnessHolder == null) {
            brightnessHolder = new SidInfo();
        }
        brightnessHolder.value = getLiveRoomBrightnessCache();
        brightnessHolder.sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        brightnessHolder.subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        brightnessHolder.enabled = true;
        setBrightnessHolder(brightnessHolder);
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new BasicFunctionCoreImpl$$EventBinder();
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

}
