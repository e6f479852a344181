/*
 * Drives a panel that shows task progress in two rows and rotates through every known task.
 * Progress lists arriving in onTaskProgress are turned, per task type, into TranslateData entries
 * cached in taskDataList. setCommon sorts them once and fills both rows, then a Handler-posted
 * Runnable scrolls the rows every 4.5 s, and the animation's end listener loads the next pair
 * using the shared count. The host's lifecycle calls set visibleToUser and stop or restart that
 * rotation. Logout, kick-off, login and reward-count events reset the panel, swap the logged-out
 * text and toggle the reward red dot. Clicks open web pages or the login flow and send statistics.
 */
package com.yy.mobile.ui.startask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.TaskProgressListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.LoginCancelEvent;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.AwardCountSummary;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.cavalier.TaskProgressInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 任务进度展示控制器
 */
public class RechargeTaskProgressController implements EventCompat, ControllerLifecycle {
    private static final String TAG = "RechargeTaskProgressController";
    /**
     * These task type ids are compared with TaskProgressInfo.taskType in onTaskProgress and become
     * TranslateData.id, the key used by getTranslateDataByLevel. Each is a distinct power of two.
     */
    private static final int WEEK_TASK_TYPE = 2;
    private static final int STAR_TASK_TYPE = 256;
    private static final int RECHARGE_TASK_TYPE = 512;
    private static final int NEW_USER_TASK_TYPE = 1;
    private static final int COMBO_TASK_TYPE = 1024;
    private static final int CONSUME_TASK_TYPE = 2048;
    private static final int NOBLE_TASK_TYPE = 131072;
    /**
     * Each tag is stored as a view tag on the row that shows the task. TaskClickListener compares
     * it to choose the URL suffix and the statistic to send.
     */
    private static final String COMBO_TASK_TAG = "toComboTaskCenter";
    private static final String STAR_TASK_TAG = "toStarTaskCenter";
    private static final String RECHARGE_TASK_TAG = "toRechargeTaskCenter";
    private static final String WEEK_TASK_TAG = "toWeekTaskCenter";
    private static final String NEW_USER_TASK_TAG = "toNewUserTaskCenter";
    private static final String CONSUME_TASK_TAG = "toComsumeTaskCenter";
    private static final String NOBLE_TASK_TAG = "toNobleTaskCenter";
    /**
     * It is static, so it is shared by every instance. initView reads it only when the user is
     * logged in, clears it and then shows the red dot.
     */
    public static boolean pendingAcceptAwardRedDot = false;
    /**
     * Set true by the constructor and false by onDisponse. Being static, it reflects the most
     * recent instance.
     */
    public static boolean isInit = false;
    private int sourceType;
    private View taskIconClicked;
    private RecycleImageView taskIcon;
    private View taskProgressClicked;
    private View starTaskLayout;
    private TextView starTaskTitle;
    private RecycleImageView starRewardIcon;
    private TextView starRewardText;
    private RecycleImageView starTaskDoneIcon;
    private View rechargeTaskLayout;
    private TextView rechargeTaskTitle;
    private RecycleImageView rechargeRewardIcon;
    private TextView rechargeRewardText;
    private RecycleImageView rechargeDoneIcon;
    private View taskShopIcon;
    private RecycleImageView starTextBackground;
    private RecycleImageView rechargeTextBackground;
    private TaskProgressInfo starTaskInfo;
    private TaskProgressInfo rechargeTaskInfo;
    private TaskProgressInfo weekTaskInfo;
    private TaskProgressInfo newUserTaskInfo;
    private TaskProgressInfo comboTaskInfo;
    private TaskProgressInfo consumeTaskInfo;
    private TaskProgressInfo nobleTaskInfo;
    private View logoutInfoText;
    private View acceptAwardRedDot;
    private Activity context;
    private View view;
    /**
     * True while a rotation Runnable is pending. It stops reStartTaskTranslate from posting a
     * second chain, and stopTaskTranslate resets it.
     */
    private boolean taskScheduled = false;
    /**
     * Rotation step, incremented by each run of task. Modulo the list size, it picks the pair of
     * items shown after each scroll. logout resets it to 0.
     */
    private int count;
    private Handler handler;
    private TranslateAnimation translateAnimation;
    /**
     * Holds at most one entry per task type id, because the set*TaskInfo methods add an entry only
     * when getTranslateDataByLevel finds none.
     */
    private ArrayList<TranslateData> taskDataList = new ArrayList<TranslateData>();
    /**
     * Rotation is only (re)scheduled while this is true; the lifecycle callbacks keep it in step
     * with the host's hidden state.
     */
    private boolean visibleToUser = true;
    /**
     * Guards the one-time sort and initial fill in setCommon. logout clears it so the next
     * progress event sorts and fills again.
     */
    private boolean commonInitialized = false;
    /**
     * True once progress has been shown after login. Rotation cannot start before that.
     */
    private boolean commonTaskShown;
    private AnimatorSet animatorSet;
    /**
     * endTaskIconEffect only cancels and resets the icon when this is set, so it is a no-op if the
     * wobble was never started.
     */
    private boolean iconEffectRunning = false;
    /**
     * Set to 1 when a click sends the user to login. onLoginSucceed then sends a follow-up
     * statistic, while failure, cancel or disposal reset it to 0.
     */
    private int pendingLoginSource = 0;
    private EventBinder eventBinder;

    public RechargeTaskProgressController(Activity context, RelativeLayout parent, int source) {
        // Registration with CoreManagerBase is undone in onDisponse.
        CoreManagerBase.addClient(this);
        this.context = context;
        // With attachToRoot true, inflate returns the parent layout, not the inflated root. So
        // view is the parent, and initView finds the inflated children through it.
        view = LayoutInflater.from(this.context).inflate(R.layout.layout_recharge_task_progress, parent, true);
        visibleToUser = true;
        isInit = true;
        this.sourceType = source;
        initView(view);
    }

    /**
     * Only a non-hidden resume restarts rotation. A hidden resume just records that the panel is
     * not visible.
     */
    @Override
    public void onResume(boolean hidden) {
        visibleToUser = !hidden;
        if (!hidden) {
            reStartTaskTranslate();
        }
    }

    /**
     * Pausing stops rotation and marks the panel invisible, so a later reStartTaskTranslate does
     * nothing until a resume or show.
     */
    @Override
    public void onPause() {
        visibleToUser = false;
        stopTaskTranslate();
    }

    /**
     * Stops rotation when hidden and restarts it when shown, after updating visibleToUser, which
     * reStartTaskTranslate checks.
     */
    @Override
    public void onHideChange(boolean hidden) {
        visibleToUser = !hidden;
        if (hidden) {
            stopTaskTranslate();
        } else {
            reStartTaskTranslate();
        }
    }

    /**
     * Tears down the controller. Once handler and context are null, the rotation and click
     * handling stop.
     */
    @Override
    public void onDisponse() {
        CoreManagerBase.removeClient(this);
        if (null != animatorSet) {
            // Listeners are removed before cancel because cancel ends the set, and the end
            // listener would otherwise start the wobble again.
            animatorSet.removeAllListeners();
            if (animatorSet.isStarted()) {
                animatorSet.cancel();
            }
        }
        iconEffectRunning = false;
        taskDataList.clear();
        stopTaskTranslate();
        if (null != handler) {
            handler.removeCallbacks(task);
        }
        // Pending callbacks were removed first, so no queued run of task can reach the now-null
        // handler. Later reStartTaskTranslate calls are skipped because handler is null.
        handler = null;
        context = null;
        isInit = false;
        pendingLoginSource = 0;
    }

    /**
     * Requests cavalier info and task progress for the current uid. This class reacts to
     * TaskProgressListEvent in onTaskProgress.
     */
    @Override
    public void queryDatas() {
        CoreManagerBase.getCore(CavalierManager.class).queryCavalierInfo(LoginUtil.getUid());
        CoreManagerBase.getCore(CavalierManager.class).queryTaskProgress(LoginUtil.getUid());

    }

    /**
     * Runs synchronously on the posting side, per sync = true, and resets the panel to its
     * logged-out state.
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        logout();
    }

    /**
     * A kick-off resets the panel exactly as a logout does; the reason values read here are not
     * used.
     */
    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo gKickOffInfo) {
        gKickOffInfo.getStrReason();
        gKickOffInfo.getUReason();
        logout();
    }

    /**
     * Hides both rows, shows the logged-out text and stops both animations. It drops every cached
     * row entry, but nulls only the star, recharge and week infos; the others keep their last
     * value.
     */
    private void logout() {
        commonTaskShown = false;
        logoutInfoText.setVisibility(View.VISIBLE);
        ((TextView) logoutInfoText).setText("做任务赢碎钻，换丰厚奖品！");
        acceptAwardRedDot.setVisibility(View.GONE);
        starTaskLayout.setVisibility(View.INVISIBLE);
        rechargeTaskLayout.setVisibility(View.INVISIBLE);
        taskDataList.clear();
        endTaskIconEffect();
        stopTaskTranslate();
        count = 0;
        // Clearing this makes the next setCommon sort and fill the rows again instead of only
        // restarting rotation.
        commonInitialized = false;
        starTaskInfo = null;
        rechargeTaskInfo = null;
        weekTaskInfo = null;
    }

    private void initView(View view) {
        taskIconClicked = view.findViewById(R.id.task_icon_clicked);
        taskIcon = view.findViewById(R.id.rechargeTask_icon);
        taskProgressClicked = view.findViewById(R.id.task_progress_clicked);
        starTaskLayout = view.findViewById(R.id.star_task_layout);
        starTaskTitle = view.findViewById(R.id.star_task_title_tv);
        starRewardIcon = view.findViewById(R.id.star_reward_icon);
        starRewardText = view.findViewById(R.id.star_reward_tv);
        starTaskDoneIcon = view.findViewById(R.id.star_task_done_icon);
        rechargeTaskLayout = view.findViewById(R.id.recharge_task_layout);
        rechargeTaskTitle = view.findViewById(R.id.recharge_task_title_tv);
        rechargeRewardIcon = view.findViewById(R.id.recharge_reward_icon);
        rechargeRewardText = view.findViewById(R.id.recharge_reward_tv);
        rechargeDoneIcon = view.findViewById(R.id.recharge_task_done_icon);
        logoutInfoText = view.findViewById(R.id.logout_txt_info);
        acceptAwardRedDot = view.findViewById(R.id.tv_accept_award_red_dot);
        taskShopIcon = view.findViewById(R.id.task_shop_icon);
        starTextBackground = view.findViewById(R.id.iv_star_text_background);
        rechargeTextBackground = view.findViewById(R.id.iv_recharge_text_background);

        TaskClickListener listener = new TaskClickListener();
        // Listeners are attached only if all five clickable views exist. If any is missing, none
        // of them responds to clicks.
        if (taskIconClicked != null && taskProgressClicked != null && starTaskLayout != null && rechargeTaskLayout != null && taskShopIcon != null) {
            taskIconClicked.setOnClickListener(listener);
            taskProgressClicked.setOnClickListener(listener);
            starTaskLayout.setOnClickListener(listener);
            rechargeTaskLayout.setOnClickListener(listener);
            taskShopIcon.setOnClickListener(listener);
        }


        // The no-argument Handler binds to the current thread's Looper, so the controller must be
        // built on a thread that has one, such as the UI thread.
        handler = new Handler();
        // Moves a row up by its own full height over 500 ms. The same instance is started on both
        // rows, so they scroll together.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // clearAnimation snaps both rows back to their resting place before their content
                // is replaced, so the rows appear to advance by one task.
                if (starTaskLayout != null && rechargeTaskLayout != null) {
                    starTaskLayout.clearAnimation();
                    rechargeTaskLayout.clearAnimation();
                }
                // Refill only when there is something to rotate. With three items, count 1 shows
                // items 1 and 2, count 2 shows items 2 and 0, and count 3 shows items 0 and 1.
                if (taskDataList.size() > 1) {
                    setTaskLayout1(taskDataList.get(count % taskDataList.size()));
                    setTaskLayout2(taskDataList.get((count + 1) % taskDataList.size()));
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }

        });
        // When logged out, a saved preference flag can still show the reward red dot. Clicking or
        // a successful login clears that flag.
        if (!LoginUtil.isLogined() && CommonPref.getInstance().getBoolean("MeFragent_TaskIcon_RedDot_Tag_TaskManager", false)) {
            showAcceptAwardReddot();
        }
        if (!LoginUtil.isLogined()) { //未登录时显示待领取的碎钻数量
            // A non-zero stored diamond count is shown once in the logged-out text, then reset to
            // 0 so the next creation falls back to the default line.
            if (CommonPref.getInstance().getInt("MeFragment_TaskProgress_DiamondCount_Tag", 0) != 0) {
                int diamonCount = CommonPref.getInstance().getInt("MeFragment_TaskProgress_DiamondCount_Tag",
                        0);
                CommonPref.getInstance().putInt("MeFragment_TaskProgress_DiamondCount_Tag", 0);
                String text = String.format("您有%d碎钻领取，登录领取", diamonCount);
                ((TextView) logoutInfoText).setText(text);
            } else {
                ((TextView) logoutInfoText).setText("做任务赢碎钻，换丰厚奖品！");

            }
        }
        // The static pending flag is consumed here, so the dot it requests appears on this
        // instance only.
        if (LoginUtil.isLogined() && pendingAcceptAwardRedDot) {
            pendingAcceptAwardRedDot = false;
            showAcceptAwardReddot();
        }
        // Asks for the reward list only when the dot is INVISIBLE, not GONE or VISIBLE. The
        // AwardCountSummary reply then shows or hides it in redDotTaskReward.
        if (acceptAwardRedDot.getVisibility() == View.INVISIBLE && LoginUtil.isLogined()) {
            CoreManagerBase.getCore(CavalierManager.class).queryTaskRewardList();
        }
    }

    /**
     * Builds or updates the noble row from nobleTaskInfo. The row is created once with fixed id,
     * level 6, tag and finish icon, and later calls refresh only title, state, progress and medal.
     */
    private void setNobleTaskInfo() {
        if (nobleTaskInfo == null) return;

        TranslateData taskData = getTranslateDataByLevel(NOBLE_TASK_TYPE);
        if (taskData == null) {
            taskData = new TranslateData();
            taskData.id = NOBLE_TASK_TYPE;
            taskData.taskLevel = 6;
            taskData.clickTag = NOBLE_TASK_TAG;
            taskData.finishIcon = R.drawable.me_task_done_icon;
            taskDataList.add(taskData);
        }
        taskData.title = "贵族晋升";
        //当前完成任务数和需要完成任务数一致时，算为完成
        taskData.finished = (nobleTaskInfo.taskCount == nobleTaskInfo.completeCount) ? 1 : 0;
        // Progress is value / (upgradeValue + value) as a percentage, cut to an int: value 30 with
        // upgradeValue 70 gives 30. When both are zero the float result is NaN and the cast gives
        // 0.
        taskData.progress = (int) (nobleTaskInfo.value / (1.0f * (nobleTaskInfo.upgradeValue + nobleTaskInfo.value)) * 100);
        // A finished noble task is pinned to 100 whatever the value ratio gives.
        if (taskData.finished == 1) {
            taskData.progress = 100;
        }
        taskData.rewardText = "";
        //显示下一个爵位
        int iconIndex = (nobleTaskInfo.completeCount == 0 || nobleTaskInfo.taskCount != nobleTaskInfo.completeCount) ? (nobleTaskInfo.completeCount + 1) : nobleTaskInfo.taskCount;
        // The icon index is the next level while unfinished: 2 of 5 done gives 3, and none done
        // gives 1. When all are done it is taskCount, so 5 of 5 gives 5.
        taskData.medalIcon = NobleResources.vulgarResIds2(iconIndex);
    }

    /**
     * Same pattern as the noble row with level 2. The title embeds the done and total counts, and
     * progress is not pinned to 100 when finished.
     */
    private void setComsumeTaskInfo() {
        if (consumeTaskInfo == null) return;

        TranslateData taskData = getTranslateDataByLevel(CONSUME_TASK_TYPE);
        if (taskData == null) {
            taskData = new TranslateData();
            taskData.id = CONSUME_TASK_TYPE;
            taskData.taskLevel = 2;
            taskData.clickTag = CONSUME_TASK_TAG;
            taskData.finishIcon = R.drawable.me_task_done_icon;
            taskDataList.add(taskData);
        }
        taskData.title = String.format("月度壕友成就(%d/%d)", consumeTaskInfo.completeCount, consumeTaskInfo.taskCount);
        //当前完成任务数和需要完成任务数一致时，算为完成
        taskData.finished = (consumeTaskInfo.taskCount == consumeTaskInfo.completeCount) ? 1 : 0;
        taskData.progress = (int) (consumeTaskInfo.value / (1.0f * (consumeTaskInfo.upgradeValue + consumeTaskInfo.value)) * 100);
        taskData.rewardText = "";
        //显示下一级图标
        int iconIndex = (consumeTaskInfo.completeCount == 0 || consumeTaskInfo.taskCount != consumeTaskInfo.completeCount) ? (consumeTaskInfo.completeCount + 1) : consumeTaskInfo.taskCount;
        // The medal is picked from the array by the next-level index computed above, so
        // completeCount + 1 or taskCount must be a valid index into it.
        taskData.medalIcon = NobleResources.CONSUME_TASK_RES_IDS[iconIndex];
    }

    /**
     * Same pattern as the consume row with level 3, using its own title and icon array.
     */
    private void setComboTaskInfo() {
        if (comboTaskInfo == null) return;

        TranslateData taskData = getTranslateDataByLevel(COMBO_TASK_TYPE);
        if (taskData == null) {
            taskData = new TranslateData();
            taskData.id = COMBO_TASK_TYPE;
            taskData.taskLevel = 3;
            taskData.clickTag = COMBO_TASK_TAG;
            taskData.finishIcon = R.drawable.me_task_done_icon;
            taskDataList.add(taskData);
        }
        taskData.title = String.format("刷飞机才是土豪(%d/%d)", comboTaskInfo.completeCount, comboTaskInfo.taskCount);
        //当前完成任务数和需要完成任务数一致时，算为完成
        taskData.finished = (comboTaskInfo.taskCount == comboTaskInfo.completeCount) ? 1 : 0;
        taskData.progress = (int) (comboTaskInfo.value / (1.0f * (comboTaskInfo.upgradeValue + comboTaskInfo.value)) * 100);
        taskData.rewardText = "";
        //显示下一级图标
        int iconIndex = (comboTaskInfo.completeCount == 0 || comboTaskInfo.taskCount != comboTaskInfo.completeCount) ? (comboTaskInfo.completeCount + 1) : comboTaskInfo.taskCount;
        taskData.medalIcon = NobleResources.PLANE_ICON_ME_RES_IDS[iconIndex];
    }

    /**
     * The star row is built only when awardCount is present. Its title is fixed at creation, and
     * later calls update state, progress, reward text and medal.
     */
    private void setStarTaskInfo() {
        if (starTaskInfo != null && starTaskInfo.awardCount != null) {
            TranslateData taskData = getTranslateDataByLevel(STAR_TASK_TYPE);
            if (taskData == null) {
                taskData = new TranslateData();
                taskData.id = STAR_TASK_TYPE;
                taskData.taskLevel = 4;
                taskData.title = "打赏任务";
                taskData.clickTag = STAR_TASK_TAG;
                taskData.finishIcon = R.drawable.me_task_done_icon;
                taskDataList.add(taskData);
            }
            taskData.finished = (starTaskInfo.taskCount == starTaskInfo.completeCount) ? 1 : 0;
            taskData.progress = (int) (starTaskInfo.value / (1.0f * (starTaskInfo.upgradeValue + starTaskInfo.value)) * 100);
            // Below this completion count the row shows the last element of awardCount as "x" plus
            // the number. Otherwise ispromote picks the reward count or a fixed medal.
            if (starTaskInfo.completeCount < 8) {
                taskData.medalIcon = R.drawable.me_week_task_reward_icon;
                taskData.rewardText = "x" + String.valueOf(starTaskInfo.awardCount[starTaskInfo.awardCount.length - 1]);
            } else { // 整个打赏任务完成
                //ispromote为3时显示奖励数量，否则显示爵位图标
                if (starTaskInfo.ispromote == 3) {
                    taskData.medalIcon = R.drawable.me_week_task_reward_icon;
                    taskData.rewardText = "x" + String.valueOf(starTaskInfo.awardCount[starTaskInfo.awardCount.length - 1]);
                } else {
                    taskData.rewardText = "";
                    taskData.medalIcon = R.drawable.icon_noble_lord_25;
                }
            }
        }
    }

    /**
     * Mirrors setStarTaskInfo with level 5, a lower completion threshold and a different medal.
     */
    private void setRechargeTaskInfo() {
        if (rechargeTaskInfo != null && rechargeTaskInfo.awardCount != null) {
            TranslateData taskData = getTranslateDataByLevel(RECHARGE_TASK_TYPE);
            if (taskData == null) {
                taskData = new TranslateData();
                taskData.id = RECHARGE_TASK_TYPE;
                taskData.taskLevel = 5;
                taskData.title = "累充任务";
                taskData.clickTag = RECHARGE_TASK_TAG;
                taskData.finishIcon = R.drawable.me_task_done_icon;
                taskDataList.add(taskData);
            }
            taskData.finished = (rechargeTaskInfo.taskCount == rechargeTaskInfo.completeCount) ? 1 : 0;
            taskData.progress = (int) (rechargeTaskInfo.value / (1.0f * (rechargeTaskInfo.upgradeValue + rechargeTaskInfo.value)) * 100);
            if (rechargeTaskInfo.completeCount < 3) {
                taskData.medalIcon = R.drawable.me_week_task_reward_icon;
                taskData.rewardText = "x" + String.valueOf(rechargeTaskInfo.awardCount[rechargeTaskInfo.awardCount.length - 1]);
            } else { // 整个累充任务完成
                //ispromote为3时显示奖励数量，否则显示爵位图标
                if (rechargeTaskInfo.ispromote == 3) {
                    taskData.medalIcon = R.drawable.me_week_task_reward_icon;
                    taskData.rewardText = "x" + String.valueOf(rechargeTaskInfo.awardCount[rechargeTaskInfo.awardCount.length - 1]);
                } else {
                    taskData.rewardText = "";
                    taskData.medalIcon = R.drawable.icon_noble_viscount_25;
                }
            }
        }
    }

    /**
     * The week row gets icons and tag only when first created. Title, finished state, progress and
     * reward text are refreshed on each call.
     */
    private void setWeekTaskInfo() {
        if (weekTaskInfo != null && weekTaskInfo.awardCount != null) {
            TranslateData taskData = getTranslateDataByLevel(WEEK_TASK_TYPE);
            if (taskData == null) {
                taskData = new TranslateData();
                taskData.id = WEEK_TASK_TYPE;
                taskData.taskLevel = 1;
                taskData.finishIcon = R.drawable.me_week_task_done;
                taskData.medalIcon = R.drawable.me_week_task_reward_icon;
                taskData.clickTag = WEEK_TASK_TAG;
                taskDataList.add(taskData);
            }
            taskData.title = String.format("日常任务(%d/%d)", weekTaskInfo.completeCount, weekTaskInfo.taskCount);
            taskData.finished = (weekTaskInfo.taskCount == weekTaskInfo.completeCount) ? 1 : 0;
            // Unlike the value-based rows, progress here is the share of subtasks done: 3 of 5
            // gives 60. With none done it is 0, and no division happens.
            taskData.progress = (int) ((weekTaskInfo.completeCount > 0) ? (weekTaskInfo.completeCount / (1.0f * weekTaskInfo.taskCount) * 100) : 0);
            // The reward text is always the last element of awardCount, so it is shown even after
            // the task is finished, until setTaskLayout hides it for finished rows.
            taskData.rewardText = "x" + String.valueOf(weekTaskInfo.awardCount[weekTaskInfo.awardCount.length - 1]);
        }
    }

    /**
     * Level 0 sorts the new-user row first among unfinished tasks. Its progress is computed like
     * the week row.
     */
    private void setNewUserTaskInfo() {
        if (newUserTaskInfo != null && newUserTaskInfo.awardCount != null) {
            TranslateData taskData = getTranslateDataByLevel(NEW_USER_TASK_TYPE);
            if (taskData == null) {
                taskData = new TranslateData();
                taskData.id = NEW_USER_TASK_TYPE;
                taskData.taskLevel = 0;
                taskData.title = "新手任务";
                taskData.finishIcon = R.drawable.me_week_task_done;
                taskData.medalIcon = R.drawable.me_week_task_reward_icon;
                taskData.clickTag = NEW_USER_TASK_TAG;
                taskDataList.add(taskData);
            }
            taskData.finished = (newUserTaskInfo.taskCount == newUserTaskInfo.completeCount) ? 1 : 0;
            taskData.progress = (int) ((newUserTaskInfo.completeCount > 0) ? (newUserTaskInfo.completeCount / (1.0f * newUserTaskInfo.taskCount) * 100) : 0);
            taskData.rewardText = "x" + String.valueOf(newUserTaskInfo.awardCount[newUserTaskInfo.awardCount.length - 1]);
        }
    }

    /**
     * Called after each progress list is applied. The first call since construction or logout
     * shows the rows, sorts and fills them, and every call then tries to restart rotation.
     */
    private void setCommon() {
        if (!commonInitialized) {
            commonTaskShown = true;
            logoutInfoText.setVisibility(View.INVISIBLE);
            starTaskLayout.setVisibility(View.VISIBLE);
            rechargeTaskLayout.setVisibility(View.VISIBLE);
            commonInitialized = true;
            // Sorting happens only here. Entries added to taskDataList after this point stay at
            // the end until a logout resets commonInitialized.
            sortTranslate();
            // With a single entry the rows are made visible but are not filled here, and
            // reStartTaskTranslate also needs more than one entry to rotate.
            if (taskDataList.size() > 1) {
                setTaskLayout1(taskDataList.get(0));
                setTaskLayout2(taskDataList.get(1));
            }
        }
        // This has no effect if a rotation is already pending, the panel is hidden, or there are
        // fewer than two entries.
        reStartTaskTranslate();
    }

    /**
     * Fills the first row from one entry and stores its clickTag as the row's tag, which the click
     * listener reads later.
     */
    private void setTaskLayout1(TranslateData taskData) {
        if (starTaskTitle != null && starRewardIcon != null && starTaskLayout != null && starRewardText != null && starTaskDoneIcon != null) {
            starTaskTitle.setText(taskData.title);
            starRewardIcon.setBackgroundResource(taskData.medalIcon);
            starTaskLayout.setTag(taskData.clickTag);
            if (!StringUtils.isEmpty(taskData.rewardText)) {
                starRewardText.setVisibility(View.VISIBLE);
                starRewardText.setText(taskData.rewardText);
                starTextBackground.setVisibility(View.VISIBLE);
            } else {
                starRewardText.setVisibility(View.INVISIBLE);
                starTextBackground.setVisibility(View.GONE);
            }
            // A finished entry dims the medal to 30% alpha and shows the finish icon. It hides the
            // reward text even when the branch above just showed it.
            if (taskData.finished == 1) {
                starRewardIcon.setAlpha(.3F);
                starTaskDoneIcon.setVisibility(View.VISIBLE);
                starTaskDoneIcon.setBackgroundResource(taskData.finishIcon);
                starRewardText.setVisibility(View.INVISIBLE);
                starTextBackground.setVisibility(View.GONE);
            } else {
                starRewardIcon.setAlpha(1.0F);
                starTaskDoneIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same filling rules as setTaskLayout1, applied to the second row's views.
     */
    private void setTaskLayout2(TranslateData taskData) {
        if (rechargeTaskTitle != null && rechargeRewardIcon != null && rechargeTaskLayout != null &&
                rechargeRewardText != null && rechargeDoneIcon != null) {
            rechargeTaskTitle.setText(taskData.title);
            rechargeRewardIcon.setBackgroundResource(taskData.medalIcon);
            rechargeTaskLayout.setTag(taskData.clickTag);
            if (!StringUtils.isEmpty(taskData.rewardText)) {
                rechargeRewardText.setVisibility(View.VISIBLE);
                rechargeRewardText.setText(taskData.rewardText);
                rechargeTextBackground.setVisibility(View.VISIBLE);
            } else {
                rechargeRewardText.setVisibility(View.INVISIBLE);
                rechargeTextBackground.setVisibility(View.GONE);
            }
            if (taskData.finished == 1) {
                rechargeRewardIcon.setAlpha(.3F);
                rechargeDoneIcon.setVisibility(View.VISIBLE);
                rechargeDoneIcon.setBackgroundResource(taskData.finishIcon);
                rechargeRewardText.setVisibility(View.INVISIBLE);
                rechargeTextBackground.setVisibility(View.GONE);
            } else {
                rechargeRewardIcon.setAlpha(1.0F);
                rechargeDoneIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Starts a wobble on the task icon that repeats until endTaskIconEffect or onDisponse stops
     * it. Any set already running is detached and cancelled first, so only one loop exists.
     */
    public void playTaskIconEffect() {
        if (taskIcon == null) {
            return;
        }
        iconEffectRunning = true;
        if (null != animatorSet) {
            animatorSet.removeAllListeners();
            if (animatorSet.isStarted()) {
                animatorSet.cancel();
            }
        }
        animatorSet = new AnimatorSet();
        taskIcon.setRotation(0);
        // Rotates to -10, back to 0, to -5 and back to 0 degrees over 800 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(taskIcon, "rotation", 0, -10, 0, -5, 0);
        anim.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end callback gives an endless loop of a 3 s pause followed
                // by a 0.8 s wobble.
                playTaskIconEffect();
            }
        });
        animatorSet.setStartDelay(3000);
        animatorSet.play(anim);
        animatorSet.start();
    }

    /**
     * Stops the wobble loop and returns the icon to 0 rotation. Removing listeners before cancel
     * prevents the end callback from starting a new loop.
     */
    @Override
    public void endTaskIconEffect() {
        if (iconEffectRunning) {
            iconEffectRunning = false;
            if (null != animatorSet) {
                animatorSet.removeAllListeners();
                if (animatorSet.isStarted()) {
                    animatorSet.cancel();
                }
            }
            if (taskIcon != null) {
                taskIcon.setRotation(0);
            }
        }
    }

    /**
     * Handles taps on the icon, the progress area, both task rows and the shop icon. It does
     * nothing when the navigation API is missing or after onDisponse has nulled context.
     */
    class TaskClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null && context != null) {
                // The shop icon is handled on its own and returns early, so none of the task-list
                // logic or row statistics below run for it.
                if (v == taskShopIcon) {  //钻石商店
                    if (LoginUtil.isLogined()) {
                        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0014");//钻石商店入口
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(context, EntIdentity.knightWeekTaskUrl, "钻石商店");
                    } else {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(context);
                    }
                    return;
                }
                // Stays 0 for taps on the progress area or a row, and becomes 1 for the task icon.
                // Only 0 allows the "&ver=2" suffix.
                int detailClickSource = 0; //点击任意
                if (v == taskIconClicked) { //任务入口点击
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", acceptAwardRedDot.getVisibility() == View.VISIBLE ? "0008" : "0013");
                    detailClickSource = 1; //点击图标
                }
                // Logged in: hide the red dot and open the task list page. Logged out: open login
                // instead.
                if (LoginUtil.isLogined()) {
                    hideAcceptAwardRedDot();
                    String url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.task_list_web, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid,
                            LoginUtil.getUid());
                    // The URL carries the current mic id, top and sub channel ids, uid and the
                    // date string from CavalierManager, in that order.
                    url += "&dateStr=" + CoreManagerBase.getCore(CavalierManager.class).getDateStr();
                    if (starTaskLayout != null && rechargeTaskLayout != null && detailClickSource == 0) { //点击任意
                        // Any non-star view maps to the second row, so a tap on the progress area
                        // checks the second row's tag.
                        View target = v == starTaskLayout ? starTaskLayout : rechargeTaskLayout;
                        Object tag = target.getTag();
                        if (STAR_TASK_TAG.equals(tag) || RECHARGE_TASK_TAG.equals(tag) || COMBO_TASK_TAG.equals(tag)
                                || CONSUME_TASK_TAG.equals(tag) || NOBLE_TASK_TAG.equals(tag)) {
                            // The suffix is added for the star, recharge, combo, consume and noble
                            // tags, but not for the week or new-user tags.
                            url += "&ver=2";
                        }
                    }
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(context, url, "任务");
                } else {
                    // Going to login clears the saved red-dot flag and the dot, like
                    // onLoginSucceed does.
                    if (CommonPref.getInstance().getBoolean("MeFragent_TaskIcon_RedDot_Tag_TaskManager", false)) {
                        CommonPref.getInstance().putBoolean("MeFragent_TaskIcon_RedDot_Tag_TaskManager", false);
                        hideAcceptAwardRedDot();
                    }
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toLogin(context, true, false);
                    // Marks that this login came from here, so onLoginSucceed can report its
                    // completion.
                    pendingLoginSource = 1;
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0022");
                }
                // Row taps send a tag-specific statistic for four of the tags, plus a source
                // statistic carrying sourceType, whether or not the user is logged in.
                if (v == starTaskLayout || v == rechargeTaskLayout) {  //任务条目点击统计
                    Object tag= (v == starTaskLayout ? starTaskLayout : rechargeTaskLayout).getTag();
                    if (STAR_TASK_TAG.equals(tag)){
                        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0011");
                    } else if (RECHARGE_TASK_TAG.equals(tag)){
                        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0012");
                    } else if(WEEK_TASK_TAG.equals(tag)) {
                        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0009");
                    } else if(NEW_USER_TASK_TAG.equals(tag)) {
                        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0010");
                    }

                    Property property = new Property();
                    property.putString("key1", "task");
                    property.putString("key2", String.valueOf(sourceType));//任务来源
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50201", "0015", property);
                }
            }
        }
    }

    /**
     * One rotating row. It is built from a TaskProgressInfo by the set*TaskInfo methods and drawn
     * by setTaskLayout1 or setTaskLayout2.
     */
    private static class TranslateData {
        /**
         * Holds the task type constant and is the key used to find and update an existing entry.
         */
        public int id;
        public String title;
        public int progress;
        public int medalIcon;
        /**
         * 1 when completeCount equals taskCount, otherwise 0. Sorting puts 0 first.
         */
        public int finished;
        public int finishIcon; //任务完成icon
        /**
         * Secondary sort key, ascending: new user 0, week 1, consume 2, combo 3, star 4, recharge
         * 5, noble 6.
         */
        public int taskLevel;
        public String rewardText;
        public String clickTag;

        @Override
        public String toString() {
            return "TranslateData{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", progerss=" + progress +
                    ", medalIcon=" + medalIcon +
                    ", finish=" + finished +
                    ", finishIcon=" + finishIcon +
                    ", taskLevel=" + taskLevel +
                    ", rewardtv='" + rewardText + '\'' +
                    ", clickTag='" + clickTag + '\'' +
                    '}';
        }
    }

    /**
     * Each call sends a display statistic, even if the dot is already visible.
     */
    private void showAcceptAwardReddot() {
        if (acceptAwardRedDot != null) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0007");
            acceptAwardRedDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE, so a later initView still matches the INVISIBLE check that triggers
     * queryTaskRewardList.
     */
    private void hideAcceptAwardRedDot() {
        if (acceptAwardRedDot != null) {
            acceptAwardRedDot.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Set in the instance initializer below, which runs before the constructor body, so task
     * exists before initView and any lifecycle call use it.
     */
    Runnable task;

    {
        task = new Runnable() {
            @Override
            public void run() {
                // Each run advances count and then starts the scroll. The pair for the new count
                // is loaded in onAnimationEnd.
                count++;

                // Removing any queued copy before reposting keeps a single pending run, so the
                // period stays 4.5 s.
                handler.removeCallbacks(task);

                starTaskLayout.startAnimation(translateAnimation);
                rechargeTaskLayout.startAnimation(translateAnimation);
                handler.postDelayed(task, 4500);
            }
        };
    }

    /**
     * Posts the first run 4.5 s out only when a handler exists, there are at least two entries,
     * nothing is pending, the panel is visible and progress is shown.
     */
    private void reStartTaskTranslate() {
        if (handler != null && taskDataList.size() > 1 && !taskScheduled && visibleToUser && commonTaskShown) {
            taskScheduled = true;
            handler.removeCallbacks(task);
            handler.postDelayed(task, 4500);
        }
    }

    /**
     * Clears the pending flag so a later restart can post again, and stops any scroll in progress.
     * It touches the row views without a null check.
     */
    private void stopTaskTranslate() {
        taskScheduled = false;
        starTaskLayout.clearAnimation();
        rechargeTaskLayout.clearAnimation();
        if (null != handler) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * Linear search by task type id. It returns the first match, or null when that type has no row
     * yet.
     */
    private TranslateData getTranslateDataByLevel(int id) {
        for (TranslateData data : taskDataList) {
            if (data != null && data.id == id) {
                return data;
            }
        }
        return null;
    }

    /**
     * Orders entries so unfinished ones come before finished ones, then by ascending taskLevel. A
     * list with one entry is left alone.
     */
    private void sortTranslate() {
        if (taskDataList.size() > 1) {
            Collections.sort(taskDataList, new Comparator<TranslateData>() {
                @Override
                public int compare(TranslateData data, TranslateData data2) {
                    // Subtracting is safe here because finished is only 0 or 1, giving -1, 0 or 1.
                    if (data.finished != data2.finished) {
                        return (data.finished - data2.finished);
                    } else {
                        if (data.taskLevel < data2.taskLevel) {
                            return -1;
                        } else if (data.taskLevel == data2.taskLevel) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives task progress from the plugin bus named in the annotation and dispatches it
     * synchronously.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onTaskProgress(TaskProgressListEvent evt) {
        int result = evt.mResult;
        List<TaskProgressInfo> taskList = evt.progressList;

        // A null or empty list changes nothing: the rows, cache and rotation stay as they were.
        if (null != taskList) {
            if (taskList.size() > 0) {  // 任务列表 不为空
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd taskList progress has data!");
                }
                // Each entry is routed by taskType to its cache field and row builder. Unknown
                // types are skipped, and a later entry of the same type overwrites an earlier one.
                for (TaskProgressInfo taskProgressInfo : taskList) { // 任务进度
                    if (taskProgressInfo.taskType == WEEK_TASK_TYPE) {
                        weekTaskInfo = taskProgressInfo;
                        setWeekTaskInfo();
                    } else if (taskProgressInfo.taskType == RECHARGE_TASK_TYPE) {
                        rechargeTaskInfo = taskProgressInfo;
                        setRechargeTaskInfo();
                    } else if (taskProgressInfo.taskType == STAR_TASK_TYPE) {
                        starTaskInfo = taskProgressInfo;
                        setStarTaskInfo();
                    } else if (taskProgressInfo.taskType == NEW_USER_TASK_TYPE) {
                        newUserTaskInfo = taskProgressInfo;
                        setNewUserTaskInfo();
                    } else if (taskProgressInfo.taskType == COMBO_TASK_TYPE) {
                        comboTaskInfo = taskProgressInfo;
                        setComboTaskInfo();
                    } else if (taskProgressInfo.taskType == CONSUME_TASK_TYPE) {
                        consumeTaskInfo = taskProgressInfo;
                        setComsumeTaskInfo();
                    } else if (taskProgressInfo.taskType == NOBLE_TASK_TYPE) {
                        nobleTaskInfo = taskProgressInfo;
                        setNobleTaskInfo();
                    }
                }
                // Runs once per non-empty list, after every entry has been applied, so the first
                // sort sees all types in the list.
                setCommon();
            }
        }
    }

    private void setCommonTaskInfo(TaskProgressInfo info) {

    }

    /**
     * A positive award count shows the red dot; zero or a negative count hides it.
     */
    @BusEvent(sync = true)
    public void redDotTaskReward(AwardCountSummary taskRewardSummary) {
        // This local shadows the rotation counter field, so the field count is not changed here.
        int count = taskRewardSummary.getAwardCount();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd redDotTaskReward awardCount = " + count);
        }
        if (count > 0) {
            showAcceptAwardReddot();
        } else {
            hideAcceptAwardRedDot();
        }
    }

    /**
     * After any login, the saved red-dot flag and the dot are cleared. The completion statistic is
     * sent only when the login started from this panel.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent userIdEvent) {
        userIdEvent.getUid();
        if (CommonPref.getInstance().getBoolean("MeFragent_TaskIcon_RedDot_Tag_TaskManager", false)) {
            CommonPref.getInstance().putBoolean("MeFragent_TaskIcon_RedDot_Tag_TaskManager", false);
            hideAcceptAwardRedDot();
        }
        if (pendingLoginSource == 1) {
            pendingLoginSource = 0;
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0023");
        }
    }

    /**
     * Resets the pending marker so a later unrelated login does not send the completion statistic;
     * the values read here are not used.
     */
    @BusEvent(sync = true)
    public void onLoginFail(LoginFailEvent loginFailEvent) {
        loginFailEvent.getErr();
        loginFailEvent.getThirdType();
        pendingLoginSource = 0;
    }

    /**
     * Same reset as onLoginFail.
     */
    @BusEvent(sync = true)
    public void onLoginCancel(LoginCancelEvent loginCancelEvent) {
        pendingLoginSource = 0;
    }

    /**
     * Creates the binder once and reuses it. Its compare-and-set flag makes repeated bind calls
     * no-ops while already bound.
     */
    @Override
    public void onEventBind() {
        if(eventBinder == null){
            eventBinder = new RechargeTaskProgressController$$EventBinder();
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
