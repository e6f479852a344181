/*
 * Runs a live room's week task feature. It places a task entry in the slide function menu, keeps
 * reward and red dot state, opens task and reward web dialogs, and turns task, noble and combo
 * events into marquee banners and chat messages. init must run first because it sets mContext, the
 * marquee controller and the reward view. Combo, consume and common reward dialogs share
 * rewardDialogType, rewardDialogPending and the static WeekTaskDialogFragmentIsShow flag. A finish
 * arriving during a combo animation is held as pending, with combo over consume over common.
 */
package com.yy.mobile.ui.startask;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.ComboBroadcastEvent;
import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.ComsumeTaskFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.duowan.mobile.entlive.events.ChannelMessageReceivedEvent;
import com.duowan.mobile.entlive.events.ChannelMessageSentEvent;
import com.duowan.mobile.entlive.events.NTCommonEvent;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.duowan.mobile.entlive.events.MessageEvent;
import com.duowan.mobile.entlive.events.TaskChannelMessageEvent;
import com.duowan.mobile.entlive.events.TaskMessageEvent;
import com.duowan.mobile.entlive.events.UidTypeMapEvent;
import com.duowan.mobile.entlive.events.TailLightDialogRspEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.events.ChatLayoutInfo;
import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.plugin.main.events.AccountInfo;
import com.yy.mobile.plugin.main.events.AwardCountInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ComboTaskFinishEvent;
import com.yy.mobile.plugin.main.events.TaskRewardAnimationEndEvent;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.NobleUserProfile;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.ResetMessage;
import com.yy.mobile.plugin.main.events.RevenueMarqueEvent;
import com.yy.mobile.plugin.main.events.TaskHintInfo;
import com.yy.mobile.plugin.main.events.TaskHintResult;
import com.yy.mobile.plugin.main.events.TypeNotice;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.UserNobleResult;
import com.yy.mobile.plugin.main.events.UserProfile;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;
import com.yy.mobile.ui.basicfunction.view.BaseViewComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.marquee.MarqueeController;
import com.yy.mobile.ui.nobleSeat.core.SpanUtils;
import com.yy.mobile.ui.nobleSeat.message.NobleSeatMessage;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.streamlight.GiftComboController;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.utils.UrlConfigParser2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.ui.widget.comble.LinkGiftCombleController;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.ComboBroadcastInfo;
import com.garvato.core.cavalier.NTCommonInfo;
import com.garvato.core.cavalier.TaskMessage;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftComboType;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NNobleEnterBroadCastEntity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.HashMap;
import java.util.Map;

public class WeekTaskAccess implements EventCompat {
    /**
     * The same tag is passed to both addRedDot and removeRedDot, so the two calls always act on
     * one slide menu badge.
     */
    private static final String RED_DOC_TAG = "WEEKTASK_MORE_REDDOC";
    /**
     * Stays null until init creates it. Every marquee handler checks it for null before use.
     */
    MarqueeController marqueeController;
    private WeekTaskRewardView rewardView;

    private static final String TAG = "WeekTaskAccess";
    /**
     * Taken from the component in init and used for inflation, dp conversion, drawables and
     * dialogs. isLandScape reports false while it is null.
     */
    protected FragmentActivity mContext;

    protected View entryView;

    private BasicFunctionInfo actionInfo;

    protected TextView awardTextView;

    /**
     * Set by onTaskFinish and cleared when the slide menu opens, on logout or on kick-off.
     * onJoinChannelSuccess re-applies the badge from this flag after a channel change.
     */
    protected boolean taskFinishedRedDot;

    /**
     * Tells onJoinChannelSuccess whether to show or hide the award label. Only onTaskFinish and
     * onTaskReward set it.
     */
    protected boolean hasTaskReward;

    /**
     * onTaskFinish sets it to 1 and onTaskReward sets it to the reported count. A value above zero
     * makes an entry click open the reward dialog instead of the task list.
     */
    protected int awardCount;

    // a task finish is triggered while the Activity is pasued.
    public boolean taskFinishPending;
    // Activity 是否处于暂停状态
    public boolean isPaused;
    /**
     * When true, both enter-broadcast handlers return early. onChatInputSwitch keeps it in step
     * with ChatInputSwitchEvent.
     */
    protected boolean chatInputSwitch = false;

    /**
     * Colour for the nickname span in knight messages; the next field colours the rest of that
     * text.
     */
    private String nickColor = "#ffda81";
    private String giftTxtColor = "#7bf0d6";
    private static final int COMBO_TASK_ID = 3;
    /**
     * Compared with TaskHintInfo's current task id. A match opens the reward web dialog, while any
     * other id only shows the reward tips view.
     */
    private static final int CONSUME_TASK_ID = 2;

    /**
     * 无奖励弹框
     */
    public static final int REWARD_TYPE_NONE = -1;
    /**
     * 通用任务完成
     */
    public static final int REWARD_TYPE_COMMON = 1;
    /**
     * 消费任务完成
     */
    public static final int REWARD_TYPE_CONSUME = 2;
    /**
     * 连击任务完成
     */
    public static final int REWARD_TYPE_COMBO = 3;

    /**
     * 完成任务获得的奖组类型
     */
    public static int rewardDialogType = -1;

    /**
     * Created lazily by onEventBind and reused, so its invoke flag blocks repeated binds on the
     * same binder.
     */
    private EventBinder eventBinder;

    /**
     * The common-task info that is waiting or being shown. Its weight decides whether a newer
     * common finish may replace it. It is cleared when the common dialog opens and when a reward
     * web view reports closing.
     */
    private NTCommonInfo commonTaskInfo;

    /**
     * 奖励弹框因连击展示中而延后显示时为true
     */
    private boolean rewardDialogPending = false;

    /**
     * mContext is set first because initView inflates with it and MarqueeController is built from
     * it.
     */
    public void init(Component component, RelativeLayout boarder){
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "init----------------");
        }
        mContext = component.getActivity();
        // Paired with removeClient in onDestroy, as setModelState(true) below is paired with
        // setModelState(false).
        CoreManagerBase.addClient(this);
        NobleStateManager nobleStateManager =  CoreManagerBase.getCore(NobleStateManager.class);
        nobleStateManager.setModelState(true);

        initView();
        marqueeController = new MarqueeController(mContext, boarder, MarqueeController.LiveRoomType.OTHERLIVE);
        // Applies any stored chat layout info, kept under key 2 of the event map, to the new
        // marquee controller. The same step runs in commonNoticeEvents, except that there the
        // offset call passes true instead of false.
        if(LiveModuleManager.getInstance().isBookMode(2) || LiveModuleManager.getInstance().getEarnigCommonEvent() != null){
            if(LiveModuleManager.getInstance().getEarnigCommonEvent() != null && LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap() != null){
                ChatLayoutInfo chatLayoutInfo = (ChatLayoutInfo) LiveModuleManager.getInstance().getEarnigCommonEvent().getEventHashMap().get(2);
                if(chatLayoutInfo != null){
                    marqueeController.setLockShowState(chatLayoutInfo.isNeedHiddenRevenueController());
                    marqueeController.setEnterLayoutOffsetPt(chatLayoutInfo.getPoint(), false);
                }
            }
        }

        // Must exist before the new-device guide below, which is shown through it.
        rewardView = new WeekTaskRewardView();
        rewardView.init(component, boarder);

        queryWeekTaskInfo();
        CavalierManager cavalierManager = CoreManagerBase.getCore(CavalierManager.class);
        // A stored nick count other than -1 is shown as a guide only while logged out. The count
        // is then cleared, as onTaskNickGuid also does.
        if (!LoginUtil.isLogined() && cavalierManager.getNickCount() != -1) {
            rewardView.showNewDevicesGuid(cavalierManager.getNickCount());
            cavalierManager.clearNickCount();
        }

        // A stored consume-task entry takes precedence. The noble entry broadcast is used only
        // when none is stored. In either case the entity is marked read before posting, so a later
        // init does not broadcast it again.
        NNobleEnterBroadCastEntity taskEnterEntity = CoreManagerBase.getCore(CavalierService.class).getComsumeTaskEnterEntity();
        if (taskEnterEntity == null) {
            NNobleEnterBroadCastEntity enterBroadCastEntity = CoreManagerBase.getCore(NobleStateManager.class).getNobleEnterBroadCastEntity();
            if (enterBroadCastEntity != null && !enterBroadCastEntity.isRead) {
                CoreManagerBase.getCore(NobleStateManager.class).setNobleEnterBroadCastReadState(true);
                // Noble entries use the local uid with level 0, so setBroadCastMessage gives them
                // the 3000 time instead of 4000.
                setBroadCastMessage(LoginUtil.getUid(), enterBroadCastEntity.nick, 0, enterBroadCastEntity.nobleType, enterBroadCastEntity.extendInfo, TaskChannelMessage.MessageType.Noble);
            }
        } else if (!taskEnterEntity.isRead){
            CoreManagerBase.getCore(CavalierService.class).setComsumeTaskEnterReadState(true);
            setBroadCastMessage(taskEnterEntity.uid, taskEnterEntity.nick, taskEnterEntity.level, taskEnterEntity.nobleType, null, TaskChannelMessage.MessageType.Normal);
        }

    }

    public void onOrientationChanges(boolean isPortrait) {
        if (rewardView != null) {
            rewardView.onOrientationChanges(isPortrait);
        }
        if(marqueeController != null){
            marqueeController.onOrientationChanges(isPortrait);
        }
    }

    /**
     * Clears isPaused before replaying deferred work, so the handlers called from here see the
     * activity as running.
     */
    public void onResume() {
        isPaused = false;
        if (taskFinishPending) {
            taskFinishPending = false;
            MLog.info("TaskSystem", "onResume onTaskFinish");
            showWebDialog();
        }

        if (rewardDialogPending) {
            // rewardDialogPending is reset after the call even when showTaskRewardWebDialog
            // returns early because a dialog is flagged as showing.
            showTaskRewardWebDialog(rewardDialogType);
            rewardDialogPending = false;
        }

        if(marqueeController != null){
            marqueeController.onResume();
        }
    }

    public void onPause() {
        isPaused = true;
        // Clearing the shared flag on pause keeps a dialog marked as showing from blocking
        // showTaskRewardWebDialog after resume.
        WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow = false;

        if(marqueeController != null){
            marqueeController.onPause();
        }
    }

    public void onDestroy() {
        CoreManagerBase.removeClient(this);
        CoreManagerBase.getCore(NobleStateManager.class).setModelState(false);


        if (rewardView != null) {
            rewardView.onDestroy();
        }

        // actionInfo is non-null only after initView, so the entry is removed only if it was
        // added.
        if(actionInfo != null){
            CoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag("week_task_entry");
        }

        if(marqueeController != null){
            marqueeController.onDestroy();
        }
    }

    protected void initView() {
        // The entry view and action are built once. setAction below runs on every call, and
        // onJoinChannelSuccess also re-registers the same action.
        if (actionInfo == null) {
            actionInfo = new BasicFunctionInfo();
            actionInfo.position = 1;
            actionInfo.index = 1;
            actionInfo.actionTag = "week_task_entry";
            actionInfo.weight = 1001;


            entryView = LayoutInflater.from(mContext).inflate(R.layout.weektask_entry_layout, null);
            entryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The whole click path runs inside a try block catching Throwable. A failure
                    // in login, navigation or statistics is only logged at debug level, and the
                    // slide menu is still hidden afterwards.
                    try {
                        if (CoreApiManager.getInstance().getApi(LoginApi.class) != null && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                            if (awardCount > 0) {
                                showWebDialog();
                            } else {
                                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                                    // Task list URL built from the current top mic id, top and sub
                                    // channel ids and uid, plus the date string kept by
                                    // CavalierManager.
                                    String url = EntIdentity.appendUrlParams(
                                            EntIdentity.WebEntry.task_list_web,
                                            CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid,
                                            LoginUtil.getUid())
                                            + "&dateStr=" + CoreManagerBase.getCore(CavalierManager.class).getDateStr();
                                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(mContext, url, "任务");
                                }
                            }
                        } else {
                            // Logged-out clicks open the login dialog, but only when a LoginApi is
                            // registered.
                            if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                                BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                                baseFragmentApi.showLoginDialog(mContext);
                            }
                        }

                        // The statistic is sent whether or not the user is logged in. It is chosen
                        // only by whether a reward is waiting.
                        if (awardCount > 0) {
                            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0008");
                        } else {
                            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0009");
                        }
                    } catch (Throwable t) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, t.getMessage());
                        }
                    }

                    // Outside the try block, so the slide menu closes on every click path,
                    // including failures.
                    IBasicFunctionCore api = CoreManagerBase.getCore(IBasicFunctionCore.class);
                    api.hideSlideFunctionsComponent();
                }
            });

            // showAwardEntry and hideAwardEntry only toggle the visibility of this label.
            awardTextView = (TextView)entryView.findViewById(R.id.week_task_award);

            actionInfo.action = new BaseViewComponent() {
                @Override
                public View onSetView() {
                    return entryView;
                }
            };
        }

        IBasicFunctionCore api = CoreManagerBase.getCore(IBasicFunctionCore.class);
        api.setAction(actionInfo);
    }

    /**
     * All four queries need a uid, so nothing is requested while logged out. Their results are not
     * read here.
     */
    private void queryWeekTaskInfo(){
        if(LoginUtil.isLogined()){
            CoreManagerBase.getCore(CavalierManager.class).queryTaskList(LoginUtil.getUid());
            CoreManagerBase.getCore(CavalierManager.class).queryCavalierInfo(LoginUtil.getUid());
            CoreManagerBase.getCore(CavalierManager.class).queryTaskRewardList();
            long uid = LoginUtil.getUid();
            long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
            long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
            CoreManagerBase.getCore(CavalierService.class).quereyComsumeTaskInfo(uid, topSid, subSid);
        }
    }

    void addRedDot(){
        IBasicFunctionCore api = CoreManagerBase.getCore(IBasicFunctionCore.class);
        api.addSlideMenuRedDot(RED_DOC_TAG);
    }

    void removeRedDot(){
        IBasicFunctionCore api = CoreManagerBase.getCore(IBasicFunctionCore.class);
        api.removeSlideMenuRedDot(RED_DOC_TAG);
    }

    protected void showAwardEntry(){
        if(awardTextView != null){
            awardTextView.setVisibility(View.VISIBLE);

            // Reported on every successful show, so each positive AwardCountInfo and each channel
            // join with a reward sends it again.
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0007");
        }
    }

    protected void hideAwardEntry(){
        if(awardTextView != null){
            awardTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reward web dialog for the current channel and uid, plus the task date string. The URL is
     * forced to https before the fragment is popped.
     */
    protected void showWebDialog(){
        long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        String url = EntIdentity.appendUrlParams(
                EntIdentity.WebEntry.week_task_reward_web,
                topMicId,
                topSid,
                subSid,
                LoginUtil.getUid())
                + "&dateStr=" + CoreManagerBase.getCore(CavalierManager.class).getDateStr();

        WeekTaskDialogFragment.popDialogFragment(mContext, UrlSchemes.convertToHttps(url));
    }

    @BusEvent(sync = true)
    public void onTaskNickGuid(TaskHintResult event){
        event.getResult();
        int hintType = event.getHintType();
        int count = event.getCount();
        // Hint type 1 shows the new-device guide only to logged-out users. The stored count is
        // cleared only in that case.
        if (hintType == 1 && !LoginUtil.isLogined()) {
            if (rewardView != null) {
                rewardView.showNewDevicesGuid(count);
            }
            CoreManagerBase.getCore(CavalierManager.class).clearNickCount();
        }
    }

    @BusEvent(sync = true)
    public void onTaskFinish(TaskHintInfo event){
        int hintType = event.getHintType();
        int newCurrentTaskId = event.getCurrentTaskId();
        event.getNextTaskId();
        event.getCurrentTaskName();
        event.getTaskTypeName();

        // Reward state is updated before the strong-reward check, so the award label and the later
        // red dot stay correct even when the prompt below is skipped.
        taskFinishedRedDot = true;
        awardCount = 1;
        hasTaskReward = true;
        showAwardEntry();

        if (rewardView != null && rewardView.isStrongRewardShowing()) {
            return;
        }

        // Hint types 1 and 2 show a prompt; type 3 only sets the red dot; other types change state
        // only. For example, hint 2 with task id 2 while paused sets taskFinishPending, and
        // onResume later opens the dialog.
        if (hintType == 1 || hintType == 2) {
            if (newCurrentTaskId == CONSUME_TASK_ID) {
                if (isPaused) {
                    taskFinishPending = true;
                } else {
                    MLog.info("TaskSystem", "onTaskFinish");
                    showWebDialog();
                }
            } else {
                if (rewardView != null) {
                    rewardView.showWeekRewardTips();
                }
            }

            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0002");
        } else if (hintType == 3) {
            addRedDot();
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0005");
        }
    }

    /**
     * 尾灯弹框
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onTailLightDialogRsp(TailLightDialogRspEvent event) {
        // Skipped while either combo animation is visible. onComboFinish and onGiftComboTypeState
        // show the tail dialog once combos end.
        if (!LinkGiftCombleController.CombleVisibility && !GiftComboController.getInstance().isShow()) {
            CoreManagerBase.getCore(CavalierService.class).showTailDialog(mContext);
        }
    }

    @BusEvent(sync = true)
    public void onTaskReward(AwardCountInfo event){
        awardCount = event.getAwardCount();
        if (awardCount <= 0) {
            taskFinishedRedDot = false;
            hasTaskReward = false; // 无任务奖励,清除标记
            removeRedDot();
            hideAwardEntry();
        } else {
            hasTaskReward = true;
            showAwardEntry();
        }
    }

    @BusEvent(sync = true)
    public void onTaskRewardAnimationEnd(TaskRewardAnimationEndEvent event){
        // The red dot is added after the reward animation only for a logged-in user whose task
        // finish set taskFinishedRedDot.
        if (LoginUtil.isLogined() && taskFinishedRedDot) {
            addRedDot();
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0005");
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event){
        event.getInfo();
        WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow = false;
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event){
        event.getInfo();

        if(actionInfo != null){
            CoreManagerBase.getCore(IBasicFunctionCore.class).setAction(actionInfo);
        }

        if(taskFinishedRedDot){
            addRedDot();
        }else{
            removeRedDot();
        }

        if(hasTaskReward){
            showAwardEntry();
        }else{
            hideAwardEntry();
        }
        WeekTaskRewardView.weekRewardTipsShown = false;
        WeekTaskRewardView.weekRewardShown = false;
    }

    @BusEvent(sync = true)
    public void onSlideFunctionComponentStateChanged(FloatShowEvent event){
        if(event.getIsShow()){
            if (taskFinishedRedDot) {
                taskFinishedRedDot = false;
                removeRedDot();

                CavalierManager cavalierManager = (CavalierManager)CoreManagerBase.getCore(CavalierManager.class);
                cavalierManager.setIconRedDotState(true);
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0006");
            }
            if (rewardView != null) {
                rewardView.clickMoreButtonPlayAnimation();
            }
        }
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event){
        event.getUid();
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event){
        clearAccount();
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo event){
        event.getStrReason();
        event.getUReason();
        clearAccount();
    }

    /**
     * Shared by logout and kick-off. It clears the flags before updating the views. awardCount
     * keeps its last value.
     */
    private void clearAccount(){
        hasTaskReward = false;
        taskFinishedRedDot = false;

        hideAwardEntry();

        removeRedDot();

        WeekTaskRewardView.weekRewardTipsShown = false;
        WeekTaskRewardView.weekRewardShown = false;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onTurnChairBroadcast(MessageEvent messageEvent) {
        String msg = messageEvent.mMsg;
        // Null or empty text is ignored. Otherwise the message is both posted as sent on the
        // plugin bus and appended to the channel's message list.
        if (msg == null || msg.length() == 0) {
            return;
        } else {
            TurnChairMessage message = new TurnChairMessage();
            message.channelMessageType = ChannelMessage.ChannelMsgType.TURNCHAIR_MESSAGE_TYPE;
            message.text = msg;
            PluginBus.INSTANCE.get().post(new ChannelMessageSentEvent(message));
            CoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
        }
    }

    /**
     * 连击任务完成
     */
    @BusEvent(sync = true)
    public void onComboTaskFinish(ComboTaskFinishEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd taskManager onComboTaskFinish");
        }
        // Posts ResetMessage when a reward dialog is already flagged as showing; combo has the
        // highest priority.
        if (WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow) {
            EventBus.getDefault().post(new ResetMessage());
        }
        // Only the LinkGiftCombleController flag is checked here, while consume and common also
        // check GiftComboController. While an animation is visible, combo becomes the pending type
        // or raises a lower pending one. For example, a pending CONSUME (2) becomes COMBO (3).
        if (!LinkGiftCombleController.CombleVisibility) {
            showTaskRewardWebDialog(REWARD_TYPE_COMBO);
        } else if (!rewardDialogPending) {
            rewardDialogType = REWARD_TYPE_COMBO;
            rewardDialogPending = true;
        } else if (rewardDialogType < REWARD_TYPE_COMBO) {
            rewardDialogType = REWARD_TYPE_COMBO;
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComboFinish(ComboFinishEvent comboFinishEvent) {
        // A pending dialog waits while paused, and onResume shows it. The tail dialog below is
        // shown either way.
        if (!isPaused && rewardDialogPending) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd taskManager onComboFinish!");
            }
            showTaskRewardWebDialog(rewardDialogType);
            rewardDialogPending = false;
        }
        //尾灯弹框
        CoreManagerBase.getCore(CavalierService.class).showTailDialog(mContext);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGiftComboTypeState(GiftComboEvent giftComboEvent) {
        boolean isCombo = giftComboEvent.combo;
        GiftComboType comboType = giftComboEvent.comboType;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onGiftComboTypeState: " + isCombo + ", " + comboType);
        }

        // Returns while the combo is still running or the activity is paused. The tail dialog is
        // skipped in those cases too.
        if (isCombo || isPaused) {
            return;
        }
        if (rewardDialogPending) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd taskManager onGiftComboTypeState!");
            }
            showTaskRewardWebDialog(rewardDialogType);
            rewardDialogPending = false;
        }
        //尾灯弹框
        CoreManagerBase.getCore(CavalierService.class).showTailDialog(mContext);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComboTaskBroadcast(ComboBroadcastEvent event) {
        ComboBroadcastInfo comboInfo = event.comboInfo;
        if (comboInfo == null) {
            return;
        }
        TaskChannelMessage message = new TaskChannelMessage();
        message.uid = comboInfo.uid;
        message.level = comboInfo.level;
        // The flag count and level fill %d placeholders. A null comboInfo is ignored above.
        message.text = String.format("恭喜【%s】累计起飞【%s】%d架达成‘刷飞机才是土豪’第【%d级】成就", comboInfo.name, comboInfo.flyFlag, comboInfo.flyNum, comboInfo.level);
        PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.COMBOTASK));
    }

    /**
     * 进场跑马灯：【欢迎 xxx 进入直播间】
     */
    @BusEvent(sync = true)
    public void onComsueTaskMarquee(UserProfile event) {
        event.getUid();
        int level = event.getLevel();
        String nick = event.getName();
        int nobellevel = event.getNobleLevel();
        if (marqueeController != null) {
            // Text is "欢迎 ", an optional [noblelv] marker, the nick and a suffix. The icon and the
            // marker appear under the same condition, both levels above zero, so indexOf below
            // always finds the marker when the icon exists.
            String message = setMessageFormat(nick, nobellevel, level);
            Drawable categoryIconDrawable = null;
            if ((nobellevel > 0) && level > 0) {
                int width = (int) DisplayUtils2.convertDpToPixel(20, mContext);
                int height = (int) DisplayUtils2.convertDpToPixel(20, mContext);
                categoryIconDrawable = mContext.getResources().getDrawable(StreamLightIconResolver.getIconResId(nobellevel));
                categoryIconDrawable.setBounds(0, 0, width, height);
            }
            SpannableString formatText = new SpannableString(message);
            int tmpStart = 0;
            // 3 is the length of the "欢迎 " prefix. tmpEnd then marks where the nick starts when no
            // icon is added.
            int tmpEnd = 3;
            int nickLen = nick.length();
            formatText.setSpan(new StyleSpan(Typeface.NORMAL), tmpStart, tmpEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (categoryIconDrawable != null) {
                tmpStart = message.indexOf("[noblelv]");
                // The icon span covers the 9-character marker. For nick "abc" with icon: marker 3
                // to 12, bold nick 12 to 15, normal from 15 to the end. Without the icon, bold
                // runs 3 to 6.
                tmpEnd = tmpStart + 9;
                int drawableLeftPadding = (int) (DisplayUtils2.convertDpToPixel(3, mContext));
                CustomImageSpan imageSpan = new CustomImageSpan(categoryIconDrawable, 2, drawableLeftPadding, drawableLeftPadding);
                formatText.setSpan(imageSpan, tmpStart, tmpEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            formatText.setSpan(new StyleSpan(Typeface.BOLD), tmpEnd, tmpEnd + nickLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            formatText.setSpan(new StyleSpan(Typeface.NORMAL),
                tmpEnd + nickLen, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Noble-only users, with a noble level and level 0, get the noble style with extend
            // info. Everyone else is styled by task level.
            if (nobellevel > 0 && level == 0) {
                marqueeController.setNolbleStyle(nobellevel, formatText, event.getmExtendInfo());
            } else {
                marqueeController.setStyle(level, formatText);
            }

        }
    }

    /**
     * 跑马灯：显示消息的组名
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComsueTaskMessageMarquee(TaskChannelMessageEvent event) {
        TaskChannelMessage message = event.message;
        if (message != null && marqueeController != null) {
            // Only the group name is shown, styled by the group level; extra info is passed as
            // null.
            SpannableString spannable = new SpannableString(message.paoSaoGroupName);
            marqueeController.setPaoSaoStyle(message.paoSaoGroupLevel, spannable, null);
        }
    }

    /**
     * 跑马灯：【恭喜 xxx 成为本场贡献榜TOP1】
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onContributionBestChanged(NobleSeatMessage event) {
        TaskChannelMessage message = event.getMsg();
        SpannableStringBuilder builder = null;
        if (message != null && marqueeController != null) {
            // Builds "恭喜 nick 成为本场贡献榜TOP1" through SpanUtils, marking the nickname and the TOP1
            // segment bold. The noble level picks the contribution style.
            builder = SpanUtils.getBuilder("恭喜")
                .append(" " + message.nickname).setBold()
                .append(" 成为本场贡献榜").append("TOP1").setBold().create();
            marqueeController.setContributionStyle(SpannableString.valueOf(builder), message.nobleLevel);
        }
    }

    /**
     * 跑马灯：xxx 成功抢夺座席
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onShowRevenueMarque(TaskMessageEvent event) {
        TaskChannelMessage channelMessage = event.taskMessage;
        SpannableStringBuilder builder = null;
        if (channelMessage != null && marqueeController != null) {
            // The nickname is followed directly by the seat-grab text, with no separator.
            builder = SpanUtils.getBuilder(channelMessage.nickname)
                .append("成功抢夺座席").create();
            marqueeController.setChannelStyle(SpannableString.valueOf(builder));
        }
    }

    private String setMessageFormat(String nick, int nobellevel, int level) {
        StringBuilder message = new StringBuilder();
        message.append("欢迎 ");
        // The marker is a placeholder that onComsueTaskMarquee covers with the noble icon span.
        // The condition must stay the same as the icon condition there.
        if (nobellevel > 0 && level > 0) {
            message.append("[noblelv]");
        }
        message.append(nick);
        message.append(" 进入直播间");
        return message.toString();
    }

    @BusEvent(sync = true)
    public void onShowRevenueMarque(RevenueMarqueEvent event) {
        boolean isShow = event.getIsShow();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd2 onShowRevenueMarque isShow=" + isShow);
        }
        if (marqueeController != null) {
            // Only hides. An event with isShow true leaves the marquee unchanged.
            if (!isShow) {
                marqueeController.hideView();
            }
        }
    }

    @BusEvent(sync = true)
    public void onComsumeTaskEnterChannel(NobleUserProfile event) {
        if (isLandScape()) {
            return;
        }
        if (chatInputSwitch) {
            return;
        }

        long uid = event.getUid();
        String nick = event.getName();
        int level = event.getLevel();
        int nobleType = event.getNobleType();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.info(TAG, "onComsumeTaskEnterChannel uid:%d, name:%s, level:%d, nobleType:%d", uid, nick, level, nobleType);
        }

        // Skips uid 0, the local user and level zero or less. The local user's own entry is
        // broadcast by onComsumeTaskJoinChannelSuccess instead.
        if (uid == 0 || uid == LoginUtil.getUid() || level <= 0) {
            return;
        }

        setBroadCastMessage(uid, nick, level, nobleType, null, TaskChannelMessage.MessageType.Normal);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleEnterBroadCast(UidTypeMapEvent event) {

        MLog.debug(TAG, "wwd onNobleEnterBroadCast isLandScape():%b, this.chatInputSwitch:%b, type:%d"
            , isLandScape(), chatInputSwitch, event.mType);

        if (isLandScape()) {
            return;
        }
        if (chatInputSwitch) {
            return;
        }

        long uid = event.mUid;
        String nick = event.name;
        int type = event.mType;
        HashMap<String, String> extendInfo = event.extras;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd onNobleEnterBroadCast uid:%d, nick:%s, type:%d", uid, nick, type);
        }
        // Unlike the consume-task entry, no uid or level filter applies. Each noble entry is
        // posted with level 0 and the 3000 time.
        setBroadCastMessage(uid, nick, 0, type, event.extras, TaskChannelMessage.MessageType.Noble);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComsumeTaskFinish(ComsumeTaskFinishEvent finishEvent) {
        if (finishEvent.finishInfo == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd onComsumeTaskFinish");
        }
        // A showing COMBO dialog (type 3) blocks the consume dialog. A showing COMMON or empty
        // type is reset first. A showing CONSUME continues to the show attempt below.
        if (WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow && rewardDialogType > REWARD_TYPE_CONSUME) {
            //正在显示combo的弹框，不弹出消费！
            return;
        } else if (WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow && rewardDialogType < REWARD_TYPE_CONSUME) {
            EventBus.getDefault().post(new ResetMessage());
        }
        // Either combo animation defers the dialog. CONSUME then becomes pending or raises a
        // pending COMMON (1) to 2; a pending COMBO is kept.
        if (!LinkGiftCombleController.CombleVisibility && !GiftComboController.getInstance().isShow()) {
            showTaskRewardWebDialog(REWARD_TYPE_CONSUME);
        } else if (!rewardDialogPending) {
            rewardDialogType = REWARD_TYPE_CONSUME;
            rewardDialogPending = true;
        } else if (rewardDialogType < REWARD_TYPE_CONSUME) {
            rewardDialogType = REWARD_TYPE_CONSUME;
        }
    }

    @BusEvent(sync = true)
    public void onComsumeTaskJoinChannelSuccess(UserNobleResult event) {
        if (isLandScape()) {
            return;
        }

        event.getResult();
        long uid = event.getUid();
        String nick = event.getNick();
        int level = event.getLevel();
        int nobleLevel = event.getNobleLevel();
        // Broadcasts only the local user's own join with a positive level. Unlike the other enter
        // handlers, chatInputSwitch is not checked here.
        if (uid == LoginUtil.getUid() && level > 0) {
            setBroadCastMessage(uid, nick, level, nobleLevel, null, TaskChannelMessage.MessageType.Normal);
        }
    }

    private void setBroadCastMessage(long uid, String nickname, int level, int nobleLevel, Map<String, String> extendInfo, TaskChannelMessage.MessageType type) {
        // Every broadcast, including those from init, is dropped when the module is configured as
        // skipped for the current business id.
        boolean isSkipModule = LiveModuleManager.getInstance().isSkipModule(BusinessIdHolder.getCurrentBussinessId(), "startask.StarTaskModule");
        if (isSkipModule) {
            if (isSkipModule) {
                MLog.info(TAG, "isSkipModule is true");
            }
            return;
        }
        TaskChannelMessage message = new TaskChannelMessage();
        message.uid = uid;
        message.nickname = nickname;
        if (type == TaskChannelMessage.MessageType.Normal) {
            // Normal entries get 4000 and noble entries 3000; any other type keeps the message's
            // default time.
            message.time = 4000;
        } else if (type == TaskChannelMessage.MessageType.Noble) {
            message.time = 3000;
        }
        message.level = level;
        message.nobleLevel = nobleLevel;
        message.extendInfo = extendInfo;
        PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.COMSUME_TASK));
    }

    @BusEvent(sync = true)
    public void onRewardWebViewIsClose(TypeNotice event) {
        int type = event.getType();
        LoginUtil.getUid();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd onRewardWebViewIsClose type=" + type);
        }

        // Resets to REWARD_TYPE_NONE so a later common finish passes the gate in
        // onNComboTaskFinishRsp. The held common info is also dropped.
        rewardDialogType = -1;
        commonTaskInfo = null;
    }

    protected boolean isLandScape() {
        if (mContext != null) {
            return ActivityUtilsKt.isLandScape(mContext);
        }
        return false;
    }

    private void showTaskRewardWebDialog(int rewardType) {

        // The static flag allows one reward dialog at a time. It is set together with
        // rewardDialogType before the URL is built, so the priority checks elsewhere see the new
        // type.
        if (!WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow) {
            WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow = true;
            rewardDialogType = rewardType;
            String url = "";
            switch (rewardType) {
                case REWARD_TYPE_COMMON:
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "wwd ===> CommonTaskWebViewDialogType is Show!");
                    }
                    // The common case needs commonTaskInfo set with a url in extInfo. The parsed
                    // config supplies URL, width and height, and the early return uses the sized
                    // popDialogFragment overload.
                    UrlConfigParser2.UrlConfig urlConfig = UrlConfigParser2.parserUrlConfig(commonTaskInfo.extInfo.get("url"));
                    commonTaskInfo = null;
                    WeekTaskDialogFragment.popDialogFragment(mContext, urlConfig.url, true, true, rewardType, urlConfig.width, urlConfig.height);
                    return;
                case REWARD_TYPE_COMBO:
                    long uid = LoginUtil.getUid();
                    // Combo and consume first reset their web view state for the uid, then open a
                    // fixed page through the shared call below.
                    CoreManagerBase.getCore(CavalierService.class).setComboTaskWebViewState(uid, false);
                    url = "https://web.livetask.example/tasksystem/comboUpgrade.html";
                    break;
                case REWARD_TYPE_CONSUME:
                    CoreManagerBase.getCore(CavalierService.class).setComsumeTaskWebViewState(LoginUtil.getUid(), false);
                    url = "https://web.livetask.example/tasksystem/consumeUpgrade.html";
                    break;
                default:
                    LoginUtil.getUid();
                    // Any other type opens the dialog with an empty URL.
                    url = "";
                    break;
            }
            WeekTaskDialogFragment.popDialogFragment(mContext, url, true, true, rewardType);
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd WeekTaskDialogFragment.WeekTaskDialogFragmentIsShow is true");
            }
        }

    }

    /**
     * 通用任务完成
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNComboTaskFinishRsp(NTCommonEvent event) {
        NTCommonInfo info = event.commonInfo;
        if (info == null) {
            return;
        }
        // Accepts a common finish only when no higher type is showing or pending. A held task with
        // a larger parsed weight wins: with held "5", a new "3" is ignored, while a new "5"
        // replaces it.
        if (rewardDialogType <= REWARD_TYPE_COMMON) {//任务优先级: COMBO>CONSUME>COMMON
            if (commonTaskInfo != null && StringUtils.safeParseInt(commonTaskInfo.weight) > StringUtils.safeParseInt(info.weight)) {
                return;//有同类任务展示，并且这一条任务的优先级较低
            }
            commonTaskInfo = info;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd NTCommonInfo=>" + info.toString());
            }
            showCommonTaskWebDialog();
        }
    }

    private void showCommonTaskWebDialog() {
        // As the lowest priority, COMMON becomes pending only when nothing is pending yet and
        // never replaces a pending combo or consume.
        if (!LinkGiftCombleController.CombleVisibility && !GiftComboController.getInstance().isShow()) {//两种连击动画都未显示
            showTaskRewardWebDialog(REWARD_TYPE_COMMON);
        } else if (!rewardDialogPending) {
            rewardDialogType = REWARD_TYPE_COMMON;
            rewardDialogPending = true;
        }
    }

    @BusEvent(sync = true)
    public void onToBeNobleByKnight(AccountInfo accountInfo) {
        String uid = accountInfo.getUid();
        String nick = accountInfo.getUsername();
        // 9 is passed as the level and 3 as the type, so the promotion text is used. Since 9 - 1 >
        // 0 and medalIndex is 3, the medal image span is added.
        int pid = 9;
        int medalIndex = 3;//xxx 通过悬赏任务,免费晋升勋爵
        int type = 3;

        TaskMessage message = setKnightChannelMessage(StringUtils.safeParseLong(uid), nick, pid, medalIndex, type);
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
        // The message is appended to the channel list and also posted as a received message on the
        // plugin bus.
        PluginBus.INSTANCE.get().post(new ChannelMessageReceivedEvent(message));
    }

    @BusEvent
    public void commonNoticeEvents(EventHolder eventHolder) {
        if (eventHolder != null && eventHolder.getEventHashMap() != null) {
            // Reads the chat layout stored under key 2 and applies lock state and offset to the
            // marquee. Here the offset call passes true, while init passes false.
            ChatLayoutInfo chatLayoutInfo = (ChatLayoutInfo) eventHolder.getEventHashMap().get(2);
            if (chatLayoutInfo != null) {
                Point point = chatLayoutInfo.getPoint();
                if (marqueeController != null) {
                    marqueeController.setLockShowState(chatLayoutInfo.isNeedHiddenRevenueController());
                    marqueeController.setEnterLayoutOffsetPt(point, true);
                }
            }
        }
    }

    private TaskMessage setKnightChannelMessage(long uid, String nickname, int level, int medalIndex, int type) {
        TaskMessage message = new TaskMessage();
        // Every format begins with the two characters "恭喜" and puts a space right after the
        // nickname. The span offsets below rely on both.
        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        message.uid = uid;
        message.nickname = nickname;
        if (type == 2) {
            message.text = String.format("恭喜%s 通过悬赏任务,点亮任务尾灯", nickname);
        } else if (type == 3) {
            message.text = String.format("恭喜%s 通过悬赏任务,免费晋升勋爵", nickname);
        } else {
            message.text = String.format("恭喜%s 完成第%d级悬赏任务", nickname, level);
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(giftTxtColor)), 0, 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(nickColor)), 2,
            2 + message.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CustomImageSpan span = null;
        // For nickname "abc", 0 to 2 gets gift colour and 2 to 5 nick colour. With a medal, 5 to
        // 6, the space, becomes the image and 6 to the end gift colour. Without one, gift colour
        // starts at 5.
        if (level - 1 > 0 && medalIndex > 0) {
            Drawable image = ImageLoader2.getBitmapDrawableFromResource(NobleResources.MISSION_MEDAL_RES_IDS[medalIndex], ImageConfigs.defaultImageConfig());
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            span = new CustomImageSpan(image, 2.0F);
        }

        if (span != null) {
            spannable.setSpan(span,
                2 + message.nickname.length(), 2 + message.nickname.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(giftTxtColor)), 2 + message.nickname.length() + 1, message.text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(giftTxtColor)), 2 + message.nickname.length(), message.text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = spannable;

        return message;
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        // A null event leaves the previous switch state unchanged.
        if (event == null) {
            return;
        }
        chatInputSwitch = event.getChatInputSwitch();
    }

    @Override
    public void onEventBind() {
        // The binder is reused across calls. Its one-time guard makes repeated onEventBind calls
        // register nothing further.
        if (eventBinder == null) {
            eventBinder = new WeekTaskAccess$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing when onEventBind was never called, since no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


}
