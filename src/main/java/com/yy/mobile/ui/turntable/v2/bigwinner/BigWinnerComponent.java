/*
 * Drives a seat-based winner-takes-all game screen as a fragment. Game state lives in
 * BigWinnerService, obtained through CoreManager, and bus events delivered to the handlers below
 * redraw the seats, the broadcast line and the buttons. onViewCreated binds events, finds the
 * views, then creates the seat-zone, watch and play delegates before initGameStatus runs, because
 * the handlers and helpers call those delegates. mIsWatchMode is the shared switch: while it is
 * true, play-mode status, seat and result events are ignored and watch results are used instead.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.publicchat.text.TextTruncator;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResult;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResults;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerActionEvent;
import com.yy.mobile.ui.turntable.bigwinner.event.GameStatusEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.SeatInfoEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.WatchRecordRspEventArgs;
import com.yy.mobile.ui.turntable.bigwinner.event.WinnerResultNotifyEventArgs;
import com.yy.mobile.ui.turntable.v2.RuleFragment;
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.WinnerHistoryComponent;
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.WinnerResultAnimComponent;
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.WinnerSeat;
import com.yy.mobile.ui.turntable.v2.event.SeatFlipEventArgs;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class BigWinnerComponent extends Component {

    private static final String TAG = "BigWinnerComponent";
    private static final String TAG_SVGA_COMPONENT = "tag_svga_component";
    protected View mHelpBtn;
    protected View mHistoryBtn;
    protected TextView mBroadcastTxv;

    protected TextView mStartBtn;
    protected TextView mCancelBtn;

    protected TextView mStartWatchBtn;
    protected TextView mCancelWatchBtn;
    protected View mSvagLayout;

    private WinnerSeatZoneDelegate mWinnerSeatZoneDelegate;
    private GameWatchDelegate mGameWatchDelegate;
    private GamePlayDelegate mGamePlayDelegate;
    private WinnerResultAnimComponent mWinnerResultAnimComponent;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Fragment mRuleFragment;
    private Fragment mHistoryFragment;
    private boolean mIsWatchMode = false;

    /**
     * Re-enables both start buttons. It is posted 3 seconds after they are disabled, so they come
     * back even if no response event arrives.
     */
    private Runnable btnEnableRunnable = new Runnable() {
        @Override
        public void run() {
            mStartBtn.setEnabled(true);
            mStartWatchBtn.setEnabled(true);
        }
    };

    public static BigWinnerComponent newInstance() {
        return new BigWinnerComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bigwinner, container, false);
    }

    /**
     * Created lazily and then reused, so a recreated view binds the same binder again instead of
     * making a new one.
     */
    private EventBinder mBigWinnerComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mBigWinnerComponentSniperEventBinder == null) {
            mBigWinnerComponentSniperEventBinder = new BigWinnerComponent$$EventBinder();
        }
        mBigWinnerComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        mHistoryBtn = view.findViewById(R.id.record_btn);
        mHelpBtn = view.findViewById(R.id.help_btn);
        mBroadcastTxv = view.findViewById(R.id.broadcast);
        mStartBtn = view.findViewById(R.id.start_btn);
        mCancelBtn = view.findViewById(R.id.cancel_btn);
        mStartWatchBtn = view.findViewById(R.id.watch_btn);
        mCancelWatchBtn = view.findViewById(R.id.cancel_watch_btn);
        mSvagLayout = view.findViewById(R.id.svga_layout);

        //增加防抖动点击
        mCompositeDisposable.add(
                ViewUtils2.clicks(mHistoryBtn, 500)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                showHistoryComponent();
                            }
                        }, RxUtils.errorConsumer(TAG))
        );
        //增加防抖动点击
        mCompositeDisposable.add(
                ViewUtils2.clicks(mHelpBtn, 500)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                showRuleComponent();
                            }
                        }, RxUtils.errorConsumer(TAG))
        );

        // The delegates are built after the views because they take the seat zone view or this
        // component. Several handlers below call them without null checks.
        mWinnerSeatZoneDelegate = new WinnerSeatZoneDelegate(view.findViewById(R.id.seat_zone));
        mWinnerSeatZoneDelegate.onInit();
        mGameWatchDelegate = new GameWatchDelegate(this);
        mGameWatchDelegate.onInit();
        mGamePlayDelegate = new GamePlayDelegate(this);
        mGamePlayDelegate.onInit();

        initSvgaComponent();

        initGameStatus();
    }

    /**
     * Puts the screen into play mode and asks the service to reset its state. It then redraws the
     * broadcast and buttons and queries the current status. The start and watch buttons stay
     * disabled until a response re-enables them or 3 seconds pass.
     */
    private void initGameStatus() {
        watchMode(false);//初始化进入游戏模式
        resetGameStatus();
        mGamePlayDelegate.updateBoradcast();
        mGamePlayDelegate.updateBtn();
        queryGameStatus();
        startAndWatchBtnEnable(false);

    }

    /**
     * Forwards the hint only to the rule and history children that are currently shown. Hidden or
     * never-opened children get nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mRuleFragment != null && mRuleFragment.isVisible()) {
            mRuleFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (mHistoryFragment != null && mHistoryFragment.isVisible()) {
            mHistoryFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    private void queryGameStatus() {
        CoreManager.getCore(BigWinnerService.class).queryGameStatus();
    }

    /**
     * Creates and attaches the result animation child once. A later call, with the instance
     * already set, returns without another transaction.
     */
    private void initSvgaComponent() {
        if (mWinnerResultAnimComponent == null) {
            mWinnerResultAnimComponent = WinnerResultAnimComponent.newInstance();
        } else {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.svga_layout, mWinnerResultAnimComponent, TAG_SVGA_COMPONENT).commitAllowingStateLoss();
    }

    protected void resetGameStatus() {
        MLog.info(TAG, "restGameStatus");
        CoreManager.getCore(BigWinnerService.class).resetGameStatus();
    }

    /**
     * Returns the board to its idle look. Both delegates are reset and the result animation is
     * hidden and stopped. The seat zone is shown again with flips stopped, fronts restored,
     * scores, seat info and labels cleared, and flipping disabled.
     */
    protected void resetGameView() {
        MLog.info(TAG, "resetGameView");
        mGamePlayDelegate.reset();
        mGameWatchDelegate.reset();

        hideResultSvgaAnim();
        mWinnerSeatZoneDelegate.stopLotteryAnim();
        mWinnerSeatZoneDelegate.showSeatZone();
        mWinnerSeatZoneDelegate.restFrontSildeImmediate();
        mWinnerSeatZoneDelegate.hideAllWinnerScore();
        mWinnerSeatZoneDelegate.clearAllSeatInfo();
        mWinnerSeatZoneDelegate.clearTopLabelInfo();
        mWinnerSeatZoneDelegate.disableAllSeatFlip();
    }

    /**
     * Removing the pending callback first keeps at most one re-enable queued. Enabling cancels it,
     * and disabling restarts the 3-second timer. Example: if the buttons are disabled at 0 s and a
     * response enables them at 1 s, nothing fires at 3 s; with no response, both turn on at 3 s.
     */
    protected void startAndWatchBtnEnable(boolean enable) {
        mStartBtn.setEnabled(enable);
        mStartWatchBtn.setEnabled(enable);
        getHandler().removeCallbacks(btnEnableRunnable);
        if (!enable) {
            getHandler().postDelayed(btnEnableRunnable, 3000);
        }
    }

    /**
     * Reuses the child found by the "history_component" tag, or creates one. On first open it is
     * added to extend_layout with left slide animations and a back-stack entry, so a back press
     * removes it; if already added, it is only shown. commitAllowingStateLoss avoids an exception
     * when committing after state is saved, and any other exception is only logged.
     */
    private void showHistoryComponent() {
        MLog.debug(TAG, "showHistoryComponent");
        try {
            Fragment historyFragment = getChildFragmentManager().findFragmentByTag("history_component");
            if (null == historyFragment) {
                historyFragment = WinnerHistoryComponent.newInstance();
            }
            mHistoryFragment = historyFragment;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!historyFragment.isAdded()) {
                ft.setCustomAnimations(R.anim.turntable_slide_in_left, R.anim.turntable_slide_out_left, R.anim.turntable_slide_in_left, R.anim.turntable_slide_out_left);
                ft.addToBackStack(null);
                ft.add(R.id.extend_layout, historyFragment, "history_component");
            } else {
                ft.show(historyFragment);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.info(TAG, "showHistoryComponent error :" + e);
        }

    }

    /**
     * Follows the same flow as showHistoryComponent, using the "RuleFragment" tag, right-side
     * slide animations and a rule page URL built for the BigWinner type.
     */
    private void showRuleComponent() {
        MLog.debug(TAG, "showRuleComponent");
        try {
            Fragment ruleFragment = getChildFragmentManager().findFragmentByTag("RuleFragment");
            if (null == ruleFragment) {
                ruleFragment = RuleFragment.newInstance(TurnTableUtils.creatRuleWebUrl(TurnTableUtils.RuleWebViewType.BigWinner));
            }
            mRuleFragment = ruleFragment;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!ruleFragment.isAdded()) {
                ft.setCustomAnimations(R.anim.turntable_slide_in_right, R.anim.turntable_slide_out_right, R.anim.turntable_slide_in_right, R.anim.turntable_slide_out_right);
                ft.addToBackStack(null);
                ft.add(R.id.extend_layout, ruleFragment, "RuleFragment");
            } else {
                ft.show(ruleFragment);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.info(TAG, "showRuleComponent error :" + e);
        }

    }

    /**
     * 当奖池中全部开奖，展示中奖动画（分数面板收卡片，展示SVGA）
     */
    private void showResultSvgaAnim() {
        // The svga layout is made visible first. The animation plays only if the child is visible
        // and the seat zone has been measured with a positive size.
        MLog.info(TAG, "showResultSvgaAnim");
        mSvagLayout.setVisibility(View.VISIBLE);
        if (mWinnerResultAnimComponent != null && mWinnerResultAnimComponent.isVisible() && !mWinnerResultAnimComponent.isDetached()) {
            int width = mWinnerSeatZoneDelegate.getSeatZone().getWidth();
            int height = mWinnerSeatZoneDelegate.getSeatZone().getHeight();
            MLog.info(TAG, "seatZoneWidth :" + width + " seatZoneHeight:" + height);
            if (width > 0 && height > 0) {
                // The play area is a square of seat-zone width plus 60 dp, shifted up and left by
                // half that extra so it sits centred over the seat zone. Example: a width of 900
                // px and an offset of 180 px give a 1080 by 1080 area starting 90 px left of and
                // 90 px above the seat zone.
                int svgaOffset = DensityUtil2.dip2px(getActivity(), 60);

                int left = mWinnerSeatZoneDelegate.getSeatZone().getLeft();
                int top = mWinnerSeatZoneDelegate.getSeatZone().getTop();
                //TODO: 计算时应该保留宽高的原始比率
                mWinnerResultAnimComponent.setPlayPostion(width + svgaOffset, width + svgaOffset, (int) (left - (float) svgaOffset * 0.5f), (int) (top - (float) svgaOffset * 0.5f));
                // The first callback runs when playback starts. It hides the seat zone, provided
                // the delegate exists and the activity is still valid.
                mWinnerResultAnimComponent.playResultAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mWinnerSeatZoneDelegate!=null&&checkActivityValid()) {
                            MLog.info(TAG, "play winnerResult anim started");
                            mWinnerSeatZoneDelegate.hideSeatZone();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        //中奖动画后 展示结算面板动画或者退出按钮
                        MLog.info(TAG, "pay winnerResult anim finished");

                        // In play mode the service is told the game has finished; in watch mode
                        // the cancel-watch button is offered instead.
                        if (!mIsWatchMode) {//播游戏动画
                            CoreManager.getCore(BigWinnerService.class).setGameFinishedFlag();
                        } else {//播观看动画
                            mGameWatchDelegate.showCancelWatchBtn();
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the layout in every case, but stops playback only when the child is visible and
     * attached.
     */
    private void hideResultSvgaAnim() {
        MLog.info(TAG, "hideResultSvgaAnim");
        mSvagLayout.setVisibility(View.INVISIBLE);

        if (mWinnerResultAnimComponent != null && mWinnerResultAnimComponent.isVisible() && !mWinnerResultAnimComponent.isDetached()) {

            mWinnerResultAnimComponent.stopResultAnim();
        }
    }

    /**
     * Handles one step of a seat's flip animation from the plugin bus. Step 0 broadcasts that
     * seat's winner, step 2 shows its top label and score, and step 3 makes it flippable; other
     * steps do nothing.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, scheduler = 2)
    public void onSeatLotteryAnim(SeatFlipEventArgs args) {
        WinnerSeat winnerSeat = mWinnerSeatZoneDelegate.getSeatZone().getSeatByIndex(args.getIndex());
        if (args.getStep() == 3) {

            winnerSeat.setEnableFlip(true);
            // Step 3 for the seat at index 8 is taken as the end of the whole draw. The end
            // message is broadcast, and the result animation starts one second later.
            if (args.getIndex() == 8) {
                //全部开奖
                updateBroadcast("比赛结束 赢家通吃全部礼物");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showResultSvgaAnim();
                    }
                }, 1000);
            }
        } else if (args.getStep() == 0) {
            if (mWinnerSeatZoneDelegate != null) {
                updateLotteryBroadcast(args.getIndex());
            }
        } else if (args.getStep() == 2) {
            if (mWinnerSeatZoneDelegate != null) {
                mWinnerSeatZoneDelegate.updateWinnerTopLabel(args.getIndex());
                mWinnerSeatZoneDelegate.showWinnerScore(args.getIndex());
            }
        }
    }

    /**
     * In watch mode, the watch results replace the play results. The index must be below the list
     * size, so index 3 with three results broadcasts nothing. The nick goes through handleMaxText
     * with a limit of 8 before formatting.
     */
    private void updateLotteryBroadcast(int index) {
        BigWinnerResults results = CoreManager.getCore(BigWinnerService.class).getWinnerResults();
        if (mIsWatchMode) {
            results = CoreManager.getCore(BigWinnerService.class).getWatchResults();
        }
        if (results != null && index < results.getBigWinnerResults().size()) {
            BigWinnerResult winner = (BigWinnerResult) results.getBigWinnerResults().get(index);
            if (winner != null) {
                updateBroadcast(
                        String.format("%s 抽中积分%s的礼物",
                                TextTruncator.INSTANCE.handleMaxText(winner.getNick(), 8),
                                winner.getScore()));
            }
        }
    }

    /**
     * Outside watch mode, every status first refreshes the buttons and the broadcast. Then status
     * 2 starts the countdown, 1 re-enables the start buttons, 0 resets the board, 3 re-applies
     * play mode to the seat zone and animation, and 4 requests a gift reward update; other values
     * change nothing more.
     */
    @BusEvent(scheduler = 2)
    public void onGameStatusChanged(GameStatusEventArgs args) {
        if (mIsWatchMode) {
            return;//进入观看模式
        }
        mGamePlayDelegate.updateBtn();
        mGamePlayDelegate.updateBoradcast();

        if (args.getGameStatus() == 2) {
            mGamePlayDelegate.startCountdown();
        } else if (args.getGameStatus() == 1) {
            startAndWatchBtnEnable(true);
        } else if (args.getGameStatus() == 0) {//游戏结束
            resetGameView();
        } else if (args.getGameStatus() == 3) {
            watchMode(false);
        } else if (args.getGameStatus() == 4) {//颁奖结束
            updateGiftReward();
        }
    }

    private void updateGiftReward() {
        // Notifies listeners on the default bus with a TurnTableCommonEvent of code 2 and no
        // payload.
        EventBus.getDefault().post(new TurnTableCommonEvent(2, null));
    }

    protected void updateBroadcast(@NonNull CharSequence msg) {
        mBroadcastTxv.setTextColor(Color.parseColor("#ffffff"));

        // Wrapping the text in U+202D (left-to-right override) and U+202C (pop directional
        // formatting) keeps nicknames in right-to-left scripts from reordering the line.
        StringBuilder sb = new StringBuilder("\u202d" + msg + "\u202c");
        mBroadcastTxv.setText(sb.toString());
    }

    /**
     * Ignored in watch mode; otherwise every seat is redrawn through the delegate.
     */
    @BusEvent(scheduler = 2)
    public void onUpdateSeatInfo(SeatInfoEventArgs args) {
        if (mIsWatchMode) {
            return;
        }

        MLog.info(TAG, "onUpdateSeatInfo :" + args.toString());
        if (mWinnerSeatZoneDelegate != null) {
            mWinnerSeatZoneDelegate.updateAllSeatInfo();
        }
    }

    /**
     * Every action response re-enables the start buttons and cancels the 3-second fallback. Result
     * 0 is silent, 1 shows a toast only for action 1, 2 and 4 show toasts, and 3 queries the game
     * status again.
     */
    @BusEvent(scheduler = 2)
    public void onGameActionResult(BigWinnerActionEvent args) {
        MLog.debug(TAG, "onGameActionResult :" + args);
        startAndWatchBtnEnable(true);
        if (args.getResult() == 0) {

        } else if (args.getResult() == 1) {
            if (args.getAction() == 1) {
                toast("请求匹配失败");
            }
        } else if (args.getResult() == 2) {
            toast("没有足够抽奖券");
        } else if (args.getResult() == 3) {
            queryGameStatus();
        } else if (args.getResult() == 4) {
            toast("正在游戏中，请稍后再试");
        }
    }

    /**
     * Outside watch mode, a valid result starts the game, and an invalid one resets the service
     * state and shows a toast. In both cases the winner-result query task is stopped.
     */
    @BusEvent(scheduler = 2)
    public void onWinnerResultNotify(WinnerResultNotifyEventArgs args) {
        if (mIsWatchMode) {
            return;
        }

        MLog.debug(TAG, "onWinnerResultNotify :" + args);
        if (args.isValidResult()) {
            mGamePlayDelegate.startBigWinnerGame();
        } else {
            resetGameStatus();
            toast("抽奖失败，请退出重试");
        }
        mGamePlayDelegate.stopQueryWinnerResultTask();
    }

    /**
     * Re-enables the start buttons first. On success it switches to watch mode, hides the play
     * buttons and starts the watch flow; on failure it stays in play mode and shows a toast.
     */
    @BusEvent(scheduler = 2)
    public void onWatchRecordRsp(WatchRecordRspEventArgs args) {
        startAndWatchBtnEnable(true);
        if (args.isSucc()) {
            watchMode(true);
            mGamePlayDelegate.hideAllBtn();
            mGameWatchDelegate.onStartWatchGame();
        } else {
            watchMode(false);
            toast("当前没有场次可以观看哦");
        }
    }

    /**
     * Change the flag only through this method, so the seat zone and result animation switch modes
     * with it. The animation child is skipped if it has not been created yet.
     */
    protected void watchMode(boolean isWatch) {
        MLog.info(TAG, "watchMode :" + isWatch);
        mIsWatchMode = isWatch;
        mWinnerSeatZoneDelegate.watchMode(isWatch);
        if (mWinnerResultAnimComponent != null)
            mWinnerResultAnimComponent.watchMode(isWatch);
    }

    protected void fillDataIntoAllBackSideScoreList() {
        mWinnerSeatZoneDelegate.fillDataIntoAllBackSideScoreList();
    }

    protected void updateWatchSeatInfo() {
        mWinnerSeatZoneDelegate.updateWatchSeatInfo();
    }

    protected void startWinnerLottery() {
        mWinnerSeatZoneDelegate.startLotteryAnim();
    }

    /**
     * clear, rather than dispose, leaves mCompositeDisposable usable for the click subscriptions
     * added when the view is created again. The delegates are disposed, the child references are
     * dropped, and the event binder is unbound to pair with bindEvent in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWinnerSeatZoneDelegate.onDispose();
        mGameWatchDelegate.onDispose();
        mGamePlayDelegate.onDispose();
        mCompositeDisposable.clear();
        mRuleFragment = null;
        mHistoryFragment = null;
        if(mBigWinnerComponentSniperEventBinder != null) {
            mBigWinnerComponentSniperEventBinder.unBindEvent();
        }
    }
}
