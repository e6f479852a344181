/*
 * Decides how task and reward prompts appear. It reacts to bus events about diamond rewards, task
 * completion, award counts and channel join or leave, and responds by playing an effect animation,
 * posting ShowSwitchEvent or AwardCountSummary, or opening WeekTaskDialogFragment. Each choice
 * depends on shared state: currentTag (set through setCurrentTag), isPause (toggled by onPause and
 * onResume), channelJoined, and pending flags that defer work until the user reaches "/Me/Home" or
 * the host resumes. initTaskEffect must run before any animation plays, because taskEffectView
 * stays null until then. onEventBind wires the events through TaskManager$$EventBinder, and deInit
 * detaches the listeners and the delayed runnable.
 */
package com.yy.mobile.ui.startask;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.AwardCountInfo;
import com.yy.mobile.plugin.main.events.AwardCountSummary;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TaskFinishRedDotEvent;
import com.yy.mobile.plugin.main.events.ExchangeSuccessToastEvent;
import com.yy.mobile.plugin.main.events.ShowSwitchEvent;
import com.yy.mobile.plugin.main.events.TaskHintInfo;
import com.yy.mobile.plugin.main.events.TaskHintResult;
import com.yy.mobile.plugin.main.events.TypeEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManager;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;

public class TaskManager implements EventCompat, TaskLifecycle {
	private static final String TAG = "TaskManager";

	public static final String DIAMOND_COUNT_TAG = "MeFragment_TaskProgress_DiamondCount_Tag";
	private TaskEffectController taskEffectView;
	private final int hintTypeNick = 2;
	private final int mBottom = 46;
	/**
	 * A TaskHintResult with hint type 1 means diamonds have arrived; onTaskNickGuid ignores every
	 * other type.
	 */
	private final int hintTypeTask = 1;
	private final int hintTypeOther = 2;
	/**
	 * pendingFinishAnim and the four fields after it hold a finish animation that arrived while
	 * paused, and onResume replays it with these saved values.
	 */
	private boolean pendingFinishAnim = false;
	private int taskId = 0;
	private String pendingTaskType = "";
	private String taskName = "";
	private int pendingHintType = 0;
	/**
	 * Set when the effect animation ends, or when rewards light the switch away from the Me page.
	 * The next visit to "/Me/Home" consumes it by reporting 0006, hiding the switch and posting
	 * AwardCountSummary(1).
	 */
	private boolean awaitingMeReward = false;
	/**
	 * Marks task 2 with hint type 1 finishing while off the Me page or while paused there; the
	 * start-reward dialog then opens on the next Me visit or resume.
	 */
	private boolean startRewardPending = false;
	public static final int FLAG_RED_DOT = 32768;
	public static final int FLAG_DIAMOND_COUNT = 65536;

	public static final int HINT_TYPE_NICK = 1;
	public static final int HINT_TYPE_TASK = 2;

	private boolean isPause = false;
	/**
	 * Static, so every instance shares the page currently shown; it starts as the live home page.
	 */
	private static String currentTag = "/YY5LiveIndex/Home";
	/**
	 * Hint type of the last finish animation played; a value of 2 makes the Me page report event
	 * 0004.
	 */
	private int lastFinishType = 0;
	/**
	 * One tenth of the screen width minus 45 dp in pixels. For example, on a 1080 px screen where
	 * 45 dp converts to 135 px, this gives 108 - 135 = -27. These initializers need BasicConfig's
	 * app context set before construction.
	 */
	private int animStartX = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext()) / 10 - (int) DisplayUtils2.convertDpToPixel(45.0F, BasicConfig.getInstance().getAppContext());
	private int animStartY = -(int) DisplayUtils2.convertDpToPixel(15.0F, BasicConfig.getInstance().getAppContext());
	/**
	 * animEndX and tempY are the pixel offsets converted back to dp, and they are the values the
	 * animations actually receive.
	 */
	private int animEndX = (int) DisplayUtils2.convertPixelsToDp(animStartX, BasicConfig.getInstance().getAppContext());
	private int tempY = (int) DisplayUtils2.convertPixelsToDp(animStartY, BasicConfig.getInstance().getAppContext());
	/**
	 * Set in initTaskEffect and used for the toast and the dialog; getAppStartReward casts it to
	 * FragmentActivity.
	 */
	private Context context;
	/**
	 * 有待展示的碎钻奖励提示
	 */
	private boolean pendingNickDialog = false;
	private int diamondCount = 0;

	/**
	 * While true, onTaskFinish ignores completions entirely.
	 */
	private boolean channelJoined = false;

	public static final String RED_DOT_TAG = "MeFragent_TaskIcon_RedDot_Tag_TaskManager";
	private SafeDispatchHandler handler = new SafeDispatchHandler();
	/**
	 * Registers with CoreManager and, when logged in, queries the cavalier info for the current
	 * uid.
	 */
	public TaskManager() {
		CoreManager.addClient(this);
		if (LoginUtil.isLogined()) {
            CoreManager.getCore(CavalierManager.class).queryCavalierInfo(LoginUtil.getUid());
        }
	}

	@Override
	public void initTaskEffect(Context context, RelativeLayout parent, View red) {
		this.context = context;
		// The controller is created only once, so later calls keep the first parent and click
		// listener.
		if(taskEffectView==null){
			taskEffectView = new TaskEffectController(context, parent, false, clickListener);
		}
		// A nick count of 0 still passes this check. The count is persisted with the red-dot flag,
		// then cleared so it is shown once, and the prompt is deferred to setCurrentTag.
		if (CoreManager.getCore(CavalierManager.class).getNickCount() > -1) {
			CommonPref.getInstance().putBoolean(RED_DOT_TAG, true);
			diamondCount = CoreManager.getCore(CavalierManager.class).getNickCount();
			CommonPref.getInstance().putInt(DIAMOND_COUNT_TAG, diamondCount);
			CoreManager.getCore(CavalierManager.class).clearNickCount();
			pendingNickDialog = true;
		}

		if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd wwd TaskManager weakAppStarStateEffect:" + CoreManager.getCore(CavalierManager.class).isWeakAppStarStateEffect());
        }
		if (CoreManager.getCore(CavalierManager.class).isWeakAppStarStateEffect()) {
			if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd TaskManager initTaskEffect playWeakEffect!");
            }
			// The weak-effect flag is cleared before playing, so the effect plays once. Hint type
			// 2 records lastFinishType so the Me page later reports 0004.
			CoreManager.getCore(CavalierManager.class).setAppStarStateEffect(false);
			playTaskFinishAnimatior(2, 0, "", "");
		}
	}

	@Override
	public void onPause() {
		isPause = true;
		if (taskEffectView != null) {
			if (taskEffectView.isPlaying()) {
                taskEffectView.stopAnimation();
            }
		}
	}

	@Override
	public void onResume() {
		isPause = false;
		if (LoginUtil.isLogined()) {
			CoreManager.getCore(CavalierManager.class).queryTaskRewardList();
		}
		// Removing before posting keeps at most one queued runnable, and the one-second delay is
		// re-checked in startRewardRunnable.
		if(currentTag.equals("/Me/Home")){
			if (startRewardPending) {
				startRewardPending = false;
				handler.removeCallbacks(startRewardRunnable);
				handler.postDelayed(startRewardRunnable,1000);
			}
		}
		// Replays a finish animation saved while paused, using the stored hint type, id, name and
		// type.
		if (pendingFinishAnim) {
			pendingFinishAnim = false;
			playTaskFinishAnimatior(pendingHintType, taskId, taskName, pendingTaskType);
		}
	}

	@Override
	public void deInit() {
		CoreManager.removeClient(this);
		if (taskEffectView != null) {
			taskEffectView.removeAllListener();
			if (taskEffectView.isPlaying()) {
                taskEffectView.stopAnimation();
            }
		}
		if (clickListener != null) {
			clickListener = null;
		}
		if (animationListener != null) {
			animationListener = null;
		}
		// Drops a queued start-reward post so the dialog cannot open after teardown.
		handler.removeCallbacks(startRewardRunnable);
	}

	@Override
	public void setCurrentTag(String tag) {
		MLog.info(TAG, "wwd PluginCurrentTag=" + tag);
		// Writes the static field, so the tag changes for every instance.
		this.currentTag = tag;
		if(tag.equals("/Me/Home")){
			if (LoginUtil.isLogined()) {
                CoreManager.getCore(CavalierService.class).queryMedalUpdateInfo(LoginUtil.getUid());
            }

			if (!CoreManager.getCore(CavalierManager.class).getIconRedDotState()) {
				CoreManager.getCore(CavalierManager.class).setIconRedDotState(true);
			}

			// Opens the dialog at once here, while onResume defers it by one second.
			if (startRewardPending) {
				startRewardPending = false;
				getAppStartReward();
			}

			if (awaitingMeReward) {
				CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0006");
				EventBus.getDefault().post(new ShowSwitchEvent(false));
				EventBus.getDefault().post(new AwardCountSummary(1));
				awaitingMeReward = false;
			}
			
			if (lastFinishType == 2) {
				CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0004");
			}

			if (taskEffectView != null) {
				if (taskEffectView.isPlaying()) {
					taskEffectView.stopAnimation();
				}
			}
		} else {
			// The pending flag is cleared even when logged in, so in that case the diamond prompt
			// is dropped rather than shown. It plays only for logged-out users on pages other than
			// the live home.
			if (pendingNickDialog) {
				pendingNickDialog = false;
				if (!LoginUtil.isLogined()) {
					if (!tag.equals("/YY5LiveIndex/Home")) {
						CoreManager.getCore(CavalierManager.class).clearNickCount();
						if (null != taskEffectView) {
							// With diamondCount 5 the first line reads "你有5碎钻奖励，".
							String taskName = String.format("你有%d碎钻奖励，", diamondCount);
							taskEffectView.playAnimation(0, mBottom, 0, 0, animEndX, tempY, animationListener);
							taskEffectView.setInfoMessage(taskName, "快来领取吧！", "去领奖");
						}
					}
				}
			}
		}
	}

																	/**
																	 * 任务推送处理
																	 * @param taskHintResult
																	 */
	@BusEvent(sync = true)
	public void onTaskNickGuid(TaskHintResult taskHintResult) {
		int result = taskHintResult.getResult();
		int hintType = taskHintResult.getHintType();
		int count = taskHintResult.getCount();
		MLog.info(TAG, "wwd onTaskNickGuid result=%d hintType=%d count=%d currentTag=%s", result, hintType, count, currentTag);
		// Hints arriving while paused are discarded, not deferred.
		if (!isPause) {
			if (hintType == hintTypeTask) {//钻石到账
				CommonPref.getInstance().putBoolean(RED_DOT_TAG, true);
				CommonPref.getInstance().putInt(DIAMOND_COUNT_TAG, count);
				// On the Me page or live home the prompt is stored for setCurrentTag to show; on
				// any other page it plays at once and hides the switch.
				if (currentTag.equals("/Me/Home") || currentTag.equals("/YY5LiveIndex/Home")) {
					if (currentTag.equals("/YY5LiveIndex/Home") || currentTag.equals("/Me/Home")) {
						MLog.info(TAG, "wwd onTaskNickGuid in Tag_Living_Fragment");
						diamondCount = count;
						pendingNickDialog = true;
					}
				} else {
					CoreManager.getCore(CavalierManager.class).clearNickCount();
					if (null != taskEffectView) {
						EventBus.getDefault().post(new ShowSwitchEvent(false));
						String taskName = String.format("你有%d碎钻奖励，", count);
						taskEffectView.playAnimation(0, mBottom, 0, 0, animEndX, tempY, animationListener);
						taskEffectView.setInfoMessage(taskName, "快来领取吧！", "去领奖");
					}
				}
			}
		}
	}

	@BusEvent(sync = true)
	public void onTaskFinishRedDotState(TaskFinishRedDotEvent taskFinishRedDotEvent) {
		// Any red-dot event reports a summary of 1, whatever its contents.
		EventBus.getDefault().post(new AwardCountSummary(1));
	}


	@BusEvent(sync = true)
	public void onTaskFinish(TaskHintInfo taskHintInfo) {
		int hintType = taskHintInfo.getHintType();
		int currentTaskId = taskHintInfo.getCurrentTaskId();
		taskHintInfo.getNextTaskId();
		String currentTaskName = taskHintInfo.getCurrentTaskName();
		String taskTypeName = taskHintInfo.getTaskTypeName();

		if(MLog.isLogLevelAboveDebug()){
			MLog.debug(TAG, "wwd onTaskFinish!" + hintType + " " + currentTaskId + " currentTag=" + currentTag);
		}

		// Completions during a channel visit are dropped, not saved for later.
		if (channelJoined) {
			return;
		}


		// Off the Me page, the animation plays or is saved for onResume. On the Me page, only task
		// 2 with hint type 1 matters, and it opens the dialog now or after resume.
		if(!currentTag.equals("/Me/Home")){
			if (currentTaskId == 2 && hintType == 1) {
				startRewardPending = true;
			}
			if (!isPause) {
				playTaskFinishAnimatior(hintType, currentTaskId, currentTaskName, taskTypeName);
			} else {
				pendingFinishAnim = true;
				taskId = currentTaskId;
				pendingTaskType = taskTypeName;
				taskName = currentTaskName;
				pendingHintType = hintType;
			}
		}else{
			if (hintType == 1) {
				if(!isPause){
					if (currentTaskId == 2) {
						getAppStartReward();
					}
				}else{
					if (currentTaskId == 2) {
						startRewardPending=true;
					}
				}
			}
		}
	}

	@BusEvent(sync = true)
	public void onTaskReward(AwardCountInfo awardCountInfo) {
		int size = awardCountInfo.getAwardCount();
		if(MLog.isLogLevelAboveDebug()){
			MLog.debug(TAG, "wwd onTaskReward  size=%d", size);
		}
		// Positive counts light the switch only when no animation is running, the user is off the
		// Me page and the icon red dot is not yet set; otherwise the switch is hidden.
		if (size > 0) {
			if (taskEffectView != null && !taskEffectView.isPlaying()) {
				if (!currentTag.equals("/Me/Home") && !CoreManager.getCore(CavalierManager.class).getIconRedDotState()) {
					EventBus.getDefault().post(new ShowSwitchEvent(true));
					awaitingMeReward = true;// 不在Me页面的情况下点亮成就tab红点
				} else {
					EventBus.getDefault().post(new ShowSwitchEvent(false));
				}
			}
			// When the side panel has not initialized, the flag lets it show the award red dot
			// later.
			if (!RechargeTaskProgressController.isInit) {
				RechargeTaskProgressController.pendingAcceptAwardRedDot = true;//侧滑没初始化标记一下
			}
		} else {
			EventBus.getDefault().post(new ShowSwitchEvent(false));
		}
		// The summary is posted for every count, including zero.
		EventBus.getDefault().post(new AwardCountSummary(size));
	}

	@BusEvent
	public void onExchangeSuccessToast(ExchangeSuccessToastEvent exchangeSuccessToastEvent) {
		// The handler is registered without sync, and it relies on context having been set by
		// initTaskEffect.
		Toast.makeText(context, "兑换成功！来发现主播吧！", Toast.LENGTH_LONG).show();
		EventBus.getDefault().post(new TypeEvent(1));
	}

	@BusEvent(sync = true)
	public void onJoinChannelSuccess(ChannelInfoLoadEvent joinChannelSuccessEvent) {
		joinChannelSuccessEvent.getInfo();
		channelJoined = true;
	}
	@BusEvent(sync = true)
	public void leaveCurrentChannel(ChannelInfoEvent event) {
		event.getInfo();
		channelJoined = false;
	}



	/**
	 * Clears the summary count, the persisted red dot and the diamond count, then opens the task
	 * popup URL with the current dateStr appended as a query parameter.
	 */
	private void getAppStartReward() {
		if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd TaskManager getAppStartReward()");
        }
		EventBus.getDefault().post(new AwardCountSummary(0));
		CommonPref.getInstance().putBoolean(RED_DOT_TAG, false);
		CommonPref.getInstance().putInt(DIAMOND_COUNT_TAG, 0);
		WeekTaskDialogFragment.popDialogFragment((FragmentActivity) context, EntIdentity.taskPopupFirstLoginUrl + "?dateStr=" + CoreManager.getCore(CavalierManager.class).getDateStr(), true);

	}

	/**
	 * Without a controller nothing is recorded or reported. Otherwise it stores the hint type,
	 * hides the switch, reports 0002 and plays the weak animation.
	 */
	private void playTaskFinishAnimatior(int hintType, int currentTaskId, String currentTaskName, String taskTypeName) {
		if (taskEffectView == null) {
			return;
		}
		lastFinishType = hintType;
		EventBus.getDefault().post(new ShowSwitchEvent(false));
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0002");
		if (taskEffectView != null) {
			taskEffectView.playWeakAnimation(animEndX, tempY, animationListener);
		}
	}

	/**
	 * Clicking the effect reports 0003 and posts TypeEvent(2).
	 */
	private TaskEffectController.TaskViewClickListener clickListener = new TaskEffectController.TaskViewClickListener() {
		@Override
		public void clicked() {
			CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0003");
			EventBus.getDefault().post(new TypeEvent(2));
		}
	};


	/**
	 * 任务完成动画结束回调
	 */
	private TaskEffectController.AnimationListener animationListener = new TaskEffectController.AnimationListener() {
		@Override
		public void animationEnd() {
			CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50208", "0005");
			// Makes the next visit to "/Me/Home" report 0006 and post AwardCountSummary(1).
			awaitingMeReward = true;
		}
	};

	private Runnable startRewardRunnable = new Runnable() {
		@Override
		public void run() {
			// The page or login state may change during the one-second delay, so both are checked
			// again before the dialog opens.
			if(currentTag.equals("/Me/Home")) {
				if (LoginUtil.isLogined()) {
					getAppStartReward();
				}
			}
		}
	};

	@Override
	public void onEventBind() {
		// The binder is created once and reused; its compare-and-set ignores repeated binds.
		if(eventBinder == null) {
			eventBinder = new TaskManager$$EventBinder();
		}
		eventBinder.bindEvent(this);

	}

	@Override
	public void onEventUnBind() {
		if(eventBinder != null) {
			eventBinder.unBindEvent();
		}

	}

	private EventBinder eventBinder;
}
