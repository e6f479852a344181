/*
 * Builds and runs a lottery turntable screen from the configs in
 * TurnTableManager.entryInfo.lotteryCfgs, with a choice of three draw tiers. A draw follows a
 * chain of steps: a click calls setFastTimes, the FastTimesCostEvent reply triggers queryLottery,
 * and the LotteryResultEvent reply spins the pointer. The pointer's turn listener then posts a
 * message that unlocks the buttons and shows the banner. A self-reposting 800 ms runnable on the
 * main-looper handler blinks the light image and paces polling for big-winner progress and winner
 * broadcasts. It also hides the result toast when its time is up. The startTurn flag is shared by
 * the click, both reply handlers and the handler, and blocks a second draw while one is in flight.
 */
package com.yy.mobile.ui.turntable.v2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs;
import com.duowan.mobile.entlive.events.LotteryResultEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.FastTimesCostEvent;
import com.yy.mobile.plugin.main.events.ExtendInfoEventM;
import com.yy.mobile.plugin.main.events.CouponUpdateEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.PrizePanel;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.TurntablePointer;
import com.yy.mobile.ui.turntable.callback.OnTurnStateListener;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerPushPayload;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.ui.turntable.v2.bean.LuckyLotteryBean;
import com.yy.mobile.ui.turntable.v2.dialog.LuckyLotteryDialog;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.turntable.v2.widget.TurntableBroadCastTextView;
import com.yy.mobile.ui.turntable.v2.widget.TurntableToastView;
import com.yy.mobile.ui.turntable.v2.widget.YYCricleProgressView;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.CoreManagerBase;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class TurnTableFragment extends BaseFragment implements EventCompat {
    public static final String TAG = "TurnTableFragment";

    /**
     * The path is stored in the arguments bundle under "filePath".
     */
    public static TurnTableFragment newInstance(String path) {
        TurnTableFragment frag = new TurnTableFragment();
        Bundle b = new Bundle();
        b.putString("filePath", path);
        frag.setArguments(b);
        return frag;
    }
    private RuleFragment mRuleFragment;
    private DialogLinkManager dialogLinkManager;

    private View mRootView;

    private ViewGroup turntableViewContainer; //转盘View容器
    private ViewGroup lotteryResultContainer; //提示View容器

    //转盘背景图
    private RecycleImageView stageBgIv;

    private TurntableBroadCastTextView looperTextView;
    /**
     * Filled in the node click handler with bean.val, the gift name and bean.rewardNum, in that
     * order.
     */
    private String defaultTipsTextFormat = "第%d次参与用户必得%s*%d";
    /**
     * These dp sizes are converted to pixels when the fragment object is constructed, using the
     * application context, so no attached context is needed.
     */
    private int broadCastViewMarginRight = (int) DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext());
    private int broadCastViewMarginTop = (int) DisplayUtils2.convertDpToPixel(6, BasicConfig.getInstance().getAppContext());
    private int broadCastViewMarginLeft = (int) DisplayUtils2.convertDpToPixel(35, BasicConfig.getInstance().getAppContext());
    //进度条容器大小
    private int progressContainerSize = (int) DisplayUtils2.convertDpToPixel(280, BasicConfig.getInstance().getAppContext());
    //文字轮播区域高度
    private int turntableBroadCastTextViewH = (int) DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
    //抽奖按钮大小
    private int lotteryButtonSize = (int) DisplayUtils2.convertDpToPixel(55, BasicConfig.getInstance().getAppContext());
    //高度差
    private int prizePanelMarginTop = (int) DisplayUtils2.convertDpToPixel(33, BasicConfig.getInstance().getAppContext());


    //背景图
    private RecycleImageView turntableBg;
    //圆圈进度
    private YYCricleProgressView mYYCricleProgressView;
    //高光背景图
    private RecycleImageView turntableLight;
    //转盘指针
    private TurntablePointer mTurnTablePointer;
    //抽奖结果
    private TurntableToastView toastView;

    private RadioGroup radioGroup;
    private RadioButton lotteryBtn1, lotteryBtn2, lotteryBtn3;
    //奖品面板
    private PrizePanel mPrizePanel;


    //抽奖按钮
    private View lotteryBtn;

    //渲染线程
    private TurntablePointerRenderThread turntablePointRenderThread;

    /**
     * Flips on every tick of timeDelayRunnable, switching between the two light drawables.
     */
    private boolean islihgt = false;
    /**
     * Tick length in milliseconds; every counter below counts these ticks.
     */
    private int lightDelayTime = 800;
    /**
     * The broadcast query fires when intervalBroadCastCount * lightDelayTime equals this exactly:
     * 50 * 800 = 40000, so it runs every 50 ticks.
     */
    private int broadCastQueryTime = 40000;
    private int intervalBroadCastCount = 1;
    /**
     * Set when a spin starts or ends, so the next tick queries broadcasts without waiting for the
     * 50-tick count.
     */
    private boolean needQueryBroadCastOutSizeInterval = false;

    /**
     * Fallback poll period in ms, used when the pushed interval is 800 ms or less; it gives
     * round(3200 / 800) = 4 ticks.
     */
    private int defaultIntervalValue = 3200;
    /**
     * Big-winner poll period in ticks. It stays 0 until the first BigWinnerPushPayload arrives,
     * and while it is 0 the runnable does not poll.
     */
    private int intervalValue = 0;

    private int intervalCount = 1;

    /**
     * Counts the ticks since the result toast was shown; each show resets it to 0.
     */
    private int intervalToast = 0;
    /**
     * True from a draw click until the request fails, the pointer starts spinning, or the spin-end
     * message arrives. While it is true, further clicks are ignored.
     */
    private boolean startTurn;
    private final int onTurnPointAnimatorEnd = 1;
    private EventBinder mTurnTableFragmentSniperEventBinder;


    /**
     * Tier values double as indexes into lotteryCfgs and as the prize panel page index.
     */
    private final int lotteryButtonType1 = 0, lotteryButtonType2 = 1, lotteryButtonType3 = 2;

    private boolean islandscape = false;
    private boolean isPause = false;

    /**
     * Passed to setFastTimes as the cost argument on every draw.
     */
    private int cost = 1;

    //当前选择抽奖按钮类型
    private int currentLotteryButtonType = lotteryButtonType1;

    //奖励列表
    private List<LuckyLotteryBean> luckyLotteryBeans = new ArrayList<>();

    //上一次进度条值
    private String lastProgressLotteryCfg = "";

    /**
     * setUserVisibleHint can be called before the views exist; this flag keeps it from starting
     * the tick loop until onViewCreated has run.
     */
    private boolean isOnViewCreated = false;

    /**
     * Banner text from the last successful draw, shown in the toast when the spin ends.
     */
    private String banner = "";

    /**
     * Sends the pointer's spin state through the main-looper handler, so the button and layer
     * changes in dispatchMessage run on the main thread whichever thread reports the state.
     */
    private OnTurnStateListener turnListener = new OnTurnStateListener() {
        @Override
        public void onTurnState(boolean onTurnState) {
            Message msg = new Message();
            msg.what = onTurnPointAnimatorEnd;
            msg.obj = onTurnState;
            safeDispatchHandler.sendMessage(msg);
        }
    };

    private int nodeTipShowTime = 3000;

    /**
     * Hides the node tip; the node click handler schedules it nodeTipShowTime ms after the last
     * click.
     */
    private Runnable nodeTipShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (mYYCricleProgressView != null) {
                if (mYYCricleProgressView.isNodeTipsIsShow()) {
                    mYYCricleProgressView.hideNodeTips();
                }
            }
        }
    };
    /**
     * 刷新时间逻辑处理
     */
    private Runnable timeDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // A null turntableLight stops the loop. This happens when initView returned early
            // because there were no configs and startCountDownDelay posted the runnable anyway.
            if (turntableLight != null) {
                if (islihgt) {
                    turntableLight.setImageDrawable(getContext().getResources().getDrawable(R.drawable.turntabl_light_1_v2));
                } else {
                    turntableLight.setImageDrawable(getContext().getResources().getDrawable(R.drawable.turntabl_light_2_v2));
                }
                islihgt = !islihgt;
                // With intervalValue 13, the query fires when intervalCount is 13, 26, 39 and so
                // on.
                if (intervalValue > 0) {
                    if (intervalCount % intervalValue == 0) {
                        queryLuckyLotteryDataTime();
                    }
                    intervalCount++;
                }
                // After a query the count is set to 0 and then incremented to 1 below, so the next
                // scheduled query comes when it reaches 50, 40 s later.
                if (intervalBroadCastCount * lightDelayTime == broadCastQueryTime || needQueryBroadCastOutSizeInterval) {
                    needQueryBroadCastOutSizeInterval = false;
                    intervalBroadCastCount = 0;
                    queryWinBroadCase();
                }
                intervalBroadCastCount++;
                if (toastView != null && toastView.isShow()) {
                    // The toast hides on the first tick where the elapsed ticks exceed its stay
                    // time. With a 3000 ms stay, that is when intervalToast reaches 4 (3200 >
                    // 3000).
                    if (intervalToast * lightDelayTime > toastView.getDefaultStayTime()) {
                        intervalToast = 0;
                        toastView.hide();
                    } else {
                        intervalToast++;
                    }
                }
                // Reposts itself to keep the loop running. Every place that restarts the loop
                // removes the pending copy first, so two loops never run at once.
                safeDispatchHandler.postDelayed(this, lightDelayTime);
            }
        }
    };


    /**
     * super.dispatchMessage runs first, so posted runnables are still executed; only messages
     * whose what is onTurnPointAnimatorEnd get the extra handling.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == onTurnPointAnimatorEnd) {
                if (mTurnTablePointer != null && lotteryBtn != null) {
                    boolean onTurnState = (boolean) msg.obj;
                    MLog.info(TAG, "onTurnState is " + onTurnState);
                    // True means the pointer is spinning: the tier buttons and draw button are
                    // locked, and the pointer gets a hardware layer while it animates.
                    if (onTurnState) {
                        lockLotteryRadioBtn(true);
                        lotteryBtn.setEnabled(false);
                        mTurnTablePointer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    } else {
                        lockLotteryRadioBtn(false);
                        lotteryBtn.setEnabled(true);
                        mTurnTablePointer.setLayerType(View.LAYER_TYPE_NONE, null);
                        if (!StringUtils.isEmpty(TurnTableFragment.this.banner)) {
                            MLog.info(TAG, "turntable lotteryEnd banner :" + TurnTableFragment.this.banner);
                            if (toastView != null && !isPause) {
                                toastView.show(banner);
                                intervalToast = 0;
                            }
                        }
                        startTurn = false;
                        // The fragment's own onTurnTableReceiverEvent returns at once for a null
                        // object, so this type-2 post does nothing in this class.
                        TurnTableCommonEvent turnTableCommonEvent = new TurnTableCommonEvent(2, null);
                        EventBus.getDefault().post(turnTableCommonEvent);
                    }
                }
                // Runs for both states, so the winner broadcast refreshes on the next tick after a
                // spin starts or ends.
                needQueryBroadCastOutSizeInterval = true;
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events are bound before queryData so the replies to these first queries are received.
        // startRender comes after onCreateView, which has already created the pointer it uses.
        onEventBind();
        dialogLinkManager = new DialogLinkManager(getContext());
        queryData();
        startRender();
        isOnViewCreated = true;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflating with a null parent means the root's own layout attributes are not applied
            // at inflate time.
            mRootView = inflater.inflate(R.layout.turntable_layout_v2, null);
            initView();
        } catch (Exception e) {
            MLog.info(TAG, "Load TurntableComponent layout is failure!");
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The render thread is told to stop before the pointer is destroyed. Handler callbacks are
        // removed so the tick loop and node-tip hide cannot touch released views. Event unbinding
        // is the last step before super.
        stopRender();
        safeDispatchHandler.removeCallbacksAndMessages(null);
        if (mTurnTablePointer != null) {
            mTurnTablePointer.onDestroy();
            mTurnTablePointer = null;
        }
        if (mYYCricleProgressView != null) {
            mYYCricleProgressView.setGiftNodeClickListener(null);
        }
        if (mPrizePanel != null) {
            mPrizePanel.onDestroy();
            mPrizePanel = null;
        }
        if (dialogLinkManager != null) {
            dialogLinkManager.dismissDialog();
        }
        if (looperTextView != null) {
            looperTextView.onDestroy();
        }
        mRuleFragment = null;
        onEventUnBind();
        super.onDestroy();
    }

    private void initView() {
        // With no configs, no child views are created and their fields stay null; the later code
        // null-checks most of them.
        if (TurnTableManager.entryInfo.lotteryCfgs.size() == 0) {
            return;
        }
        stageBgIv = mRootView.findViewById(R.id.stage_bg_v2);
        // The stage background comes only from the first config; the file path is prefixed to
        // build the URL.
        String backupground = TurnTableManager.entryInfo.lotteryCfgs.get(0).backupground;
        if (!CollectionUtils.empty(backupground)) {
            String backgroundUrl = TurnTableManager.entryInfo.filePath + backupground;
            ImageLoader2.loadImage(stageBgIv, backgroundUrl, 0);
        }

        looperTextView = new TurntableBroadCastTextView(getContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, turntableBroadCastTextViewH);
        looperTextView.setAreaHeight(turntableBroadCastTextViewH);
        layoutParams.rightMargin = broadCastViewMarginRight;
        layoutParams.topMargin = broadCastViewMarginTop;
        layoutParams.leftMargin = broadCastViewMarginLeft;


        ViewGroup viewGroup = (ViewGroup) mRootView.findViewById(R.id.top_broadcast_container);
        viewGroup.addView(looperTextView, layoutParams);

        turntableBg = (RecycleImageView) mRootView.findViewById(R.id.turntable_bg_v2);
        // The turntable image also comes from the first config, joined to the same file path.
        String turntableBgUrl = TurnTableManager.entryInfo.filePath + TurnTableManager.entryInfo.lotteryCfgs.get(0).turntable;
        if (!StringUtils.isEmpty(turntableBgUrl)) {
            ImageLoader2.loadImage(turntableBg, turntableBgUrl, 0);
        }


        turntableLight = mRootView.findViewById(R.id.turntable_light);
        // Starts the tick loop right after the light view is found, whatever the visibility hint.
        safeDispatchHandler.postDelayed(timeDelayRunnable, lightDelayTime);


        ruleBtn = mRootView.findViewById(R.id.turntabl_rule_btn);
        // The subscription is composed with bindUntilEvent(DESTROY), so clicks stop being handled
        // when the fragment is destroyed.
        ViewUtils2.clicks(ruleBtn, 500)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mPrizePanel != null) {
                            mPrizePanel.hideTips();
                        }
                        try {
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            // An existing RuleFragment is looked up by tag so repeated clicks
                            // reuse it. The first time, it is added with slide animations and a
                            // back-stack entry so that back removes it; after that it is only
                            // shown.
                            RuleFragment ruleFragment = (RuleFragment) getChildFragmentManager().findFragmentByTag("RuleFragment");
                            if (ruleFragment == null) {
                                ruleFragment = RuleFragment.newInstance(TurnTableUtils.creatRuleWebUrl(TurnTableUtils.RuleWebViewType.TurnTable));
                            }
                            mRuleFragment = ruleFragment;
                            if (!ruleFragment.isAdded()) {
                                transaction.setCustomAnimations(R.anim.turntable_slide_in_right, R.anim.turntable_slide_out_right,
                                        R.anim.turntable_slide_in_right, R.anim.turntable_slide_out_right);
                                transaction.addToBackStack(null);
                                transaction.add(R.id.turntable_extend_container, ruleFragment, "RuleFragment");
                            } else {
                                transaction.show(ruleFragment);
                            }
                            // commitAllowingStateLoss lets the transaction go through even after
                            // the fragment state has been saved.
                            transaction.commitAllowingStateLoss();
                        } catch (Exception e) {
                            MLog.info(TAG, "RuleFragment add error :" + e.toString());
                        }
                    }
                }, RxUtils.errorConsumer(TAG));



        // Read before the pointer and progress view are created, because both use it to pick their
        // width.
        islandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        //转盘
        turntableViewContainer = mRootView.findViewById(R.id.turntable_view_container);
        lotteryResultContainer = mRootView.findViewById(R.id.lottery_result_view);

        // The tier buttons are set up first so currentLotteryButtonType is final before the panel
        // and pointer read it. Views added to turntableViewContainer later draw on top: panel,
        // then pointer, then draw button, then progress ring.
        createLotteryTypeSelectButton();
        createLotteryResultToast();
        createPrizePannel();
        createTurnTablePointer();
        createLotteryButton();
        createProgressView();


    }

    //创建结果提示
    private void createLotteryResultToast() {
        toastView = new TurntableToastView(getContext());
        RelativeLayout.LayoutParams resultLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        resultLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        toastView.setLayoutParams(resultLayoutParams);

        // The toast is added to the result container only if it supplies a view.
        if (toastView.getToastView() != null) {
            lotteryResultContainer.addView(toastView.getToastView());
        }

    }

    //创建奖品提示面板
    private void createPrizePannel() {
        mPrizePanel = new PrizePanel(getContext());

        RelativeLayout.LayoutParams prizePanelLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                progressContainerSize
        );
        prizePanelLayoutParams.topMargin = prizePanelMarginTop;
        mPrizePanel.setLayoutParams(prizePanelLayoutParams);
        // The panel receives every config and shows the page for the current tier.
        mPrizePanel.setCfgs(TurnTableManager.entryInfo.lotteryCfgs);
        mPrizePanel.setParentView(turntableViewContainer);
        turntableViewContainer.addView(mPrizePanel);
        mPrizePanel.setPageIndex(currentLotteryButtonType);
    }

    //创建转盘指针
    private void createTurnTablePointer() {
        mTurnTablePointer = new TurntablePointer(getContext());
        RelativeLayout.LayoutParams turntablePointerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                progressContainerSize);
        mTurnTablePointer.setLayoutParams(turntablePointerLayoutParams);
        // In landscape the pointer uses TurnTableComponentV2.landscapeWidth; in portrait it passes
        // 0.
        mTurnTablePointer.init(islandscape ? TurnTableComponentV2.landscapeWidth : 0, 0);
        mTurnTablePointer.setTurnListener(turnListener);
        turntableViewContainer.addView(mTurnTablePointer);
        // If there are fewer configs than the tier index, the pointer gets no page config.
        if (currentLotteryButtonType < TurnTableManager.entryInfo.lotteryCfgs.size()) {
            mTurnTablePointer.setPageCfg(TurnTableManager.entryInfo.lotteryCfgs.get(currentLotteryButtonType));
        }
    }

    private void refreshTurntableUiData() {
        int size = TurnTableManager.entryInfo.lotteryCfgs.size();
        // Nothing is refreshed if the selected tier has no config.
        if (currentLotteryButtonType >= size) {
            return;
        }
        if (mTurnTablePointer != null) {
            mTurnTablePointer.setPageCfg(TurnTableManager.entryInfo.lotteryCfgs.get(currentLotteryButtonType));
        }
        if (mPrizePanel != null) {
            mPrizePanel.setPageIndex(currentLotteryButtonType);
        }

    }

    //创建进度条
    private void createProgressView() {
        mYYCricleProgressView = new YYCricleProgressView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DisplayUtils2.convertDpToPixel(342, BasicConfig.getInstance().getAppContext()));
        mYYCricleProgressView.setLayoutParams(layoutParams);

        // The width is the landscape width or the full screen width; the height is the same 280 dp
        // container size used by the panel and pointer.
        mYYCricleProgressView.setContainerSize(islandscape ? TurnTableComponentV2.landscapeWidth : DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext()), progressContainerSize, 0, TurnTableUtils.progressOffset);
        mYYCricleProgressView.setGiftNodeClickListener(new YYCricleProgressView.NodeClickListener() {
            @Override
            public void onClick(int index) {
                if (mPrizePanel != null) {
                    mPrizePanel.hideTips();
                }
                // The index is checked against luckyLotteryBeans. For a bean with val 30, a gift
                // named X and rewardNum 2, the tip reads the format with 30, X and 2 filled in.
                if (index > -1 && index < luckyLotteryBeans.size()) {
                    LuckyLotteryBean bean = luckyLotteryBeans.get(index);
                    if (bean != null) {
                        String giftName = "";
                        GiftConfigItemBase giftInfo = GiftConfigParser.getInstance().getGiftConfigItemByType(bean.giftId);
                        if (giftInfo == null) {
                            giftName = "";
                        } else {
                            giftName = giftInfo.name;
                        }
                        String string = String.format(defaultTipsTextFormat, bean.val, giftName, bean.rewardNum);
                        mYYCricleProgressView.setNodeTipInfo(string);
                    }
                    // Removing before posting restarts the 3 s timer, so the tip stays up for 3 s
                    // after the last click.
                    safeDispatchHandler.removeCallbacks(nodeTipShowRunnable);
                    safeDispatchHandler.postDelayed(nodeTipShowRunnable, nodeTipShowTime);
                }
            }

            @Override
            public void showFinishEnd(boolean isFinished) {
                if (isFinished) {
                    // When the view reports isFinished, the pending hide is cancelled.
                    safeDispatchHandler.removeCallbacks(nodeTipShowRunnable);
                }
            }
        });

        turntableViewContainer.addView(mYYCricleProgressView);
    }

    //创建抽奖按钮
    private void createLotteryButton() {
        lotteryBtn = new View(getContext());
        RelativeLayout.LayoutParams turntablePointerLayoutParams = new RelativeLayout.LayoutParams(lotteryButtonSize, lotteryButtonSize);
        lotteryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MLog.info(TAG, "lotteryBtn is click!");
                // The network is checked before startTurn is touched, so a click made offline does
                // not lock the turntable.
                if (!NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
                    Toast.makeText(getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                } else {
                    if (!startTurn) {
                        // startTurn is set before the request goes out. It is cleared here if the
                        // tier has no config, or later by onFastTimes, onLottery or the spin-end
                        // message.
                        startTurn = true;

                        if (CoreManagerBase.getCore(TurnTableService.class) != null) {
                            if (currentLotteryButtonType < TurnTableManager.entryInfo.lotteryCfgs.size()
                                    && TurnTableManager.entryInfo.lotteryCfgs.get(currentLotteryButtonType) != null) {
                                // The final argument 10 matches the costType filter in onLottery,
                                // which ignores results with any other cost type.
                                CoreManagerBase.getCore(TurnTableService.class).setFastTimes(TurnTableManager.entryInfo.lotteryCfgs.get(currentLotteryButtonType).times, cost, 10);
                            } else {
                                startTurn = false;
                            }
                        }

                    } else {
                        MLog.info(TAG, "turntable lock! startTurn is true");
                    }
                }
            }
        });
        turntablePointerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 55 dp button is centred horizontally 105 dp down, over the pointer.
        turntablePointerLayoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(105, BasicConfig.getInstance().getAppContext());
        turntableViewContainer.addView(lotteryBtn, turntablePointerLayoutParams);
    }

    //创建抽奖三个抽奖类型按钮
    private void createLotteryTypeSelectButton() {
        radioGroup = mRootView.findViewById(R.id.lottery_radioGroup);
        lotteryBtn1 = mRootView.findViewById(R.id.lottery_btn_1);
        lotteryBtn2 = mRootView.findViewById(R.id.lottery_btn_2);
        lotteryBtn3 = mRootView.findViewById(R.id.lottery_btn_3);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                boolean refresh = false;
                if (radioGroup.getCheckedRadioButtonId() == lotteryBtn1.getId()) {
                    if (currentLotteryButtonType != lotteryButtonType1) {
                        currentLotteryButtonType = lotteryButtonType1;
                        lotteryBtn1.setChecked(true);
                        refresh = true;
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == lotteryBtn2.getId()) {
                    if (currentLotteryButtonType != lotteryButtonType2) {
                        currentLotteryButtonType = lotteryButtonType2;
                        lotteryBtn2.setChecked(true);
                        refresh = true;
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == lotteryBtn3.getId()) {
                    if (currentLotteryButtonType != lotteryButtonType3) {
                        currentLotteryButtonType = lotteryButtonType3;
                        lotteryBtn3.setChecked(true);
                        refresh = true;
                    }
                }

                if (refresh) {
                    refreshTurntableUiData();
                }
                if (mPrizePanel != null) {
                    mPrizePanel.hideTips();
                }
            }
        });

        // With at least 10 coupons the default tier becomes the second one. The field is set
        // before setChecked, so the listener sees no change and skips the refresh; the panel and
        // pointer read the field when they are created just after.
        if (TurnTableManager.entryInfo != null && TurnTableManager.entryInfo.coupon_qty >= 10) {
            if (currentLotteryButtonType != lotteryButtonType2) {
                currentLotteryButtonType = lotteryButtonType2;
                lotteryBtn2.setChecked(true);
            }
        }


        // Button labels are set from the first three configs only when at least three exist.
        if (TurnTableManager.entryInfo.lotteryCfgs.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                String ticketString = TurnTableUtils.getLotteryButtonInfoByTimes(TurnTableManager.entryInfo.lotteryCfgs.get(i).times);

                if (i == 0) {
                    lotteryBtn1.setText(ticketString);
                } else if (i == 1) {
                    lotteryBtn2.setText(ticketString);
                } else if (i == 2) {
                    lotteryBtn3.setText(ticketString);
                }
            }
        }
    }

    //锁定转盘按钮
    private void lockLotteryRadioBtn(boolean isLocked) {
        // Called with true while the pointer spins, so the tier cannot change mid-draw.
        if (lotteryBtn1 != null) {
            lotteryBtn1.setClickable(!isLocked);
        }
        if (lotteryBtn2 != null) {
            lotteryBtn2.setClickable(!isLocked);
        }
        if (lotteryBtn3 != null) {
            lotteryBtn3.setClickable(!isLocked);
        }
    }

    private RecycleImageView ruleBtn;

    /**
     * 启动动画
     */
    private void startCountDownDelay() {
        // Resets all tick counters, queries both data sources at once, and then restarts the tick
        // loop. The pending runnable is removed first so only one loop runs.
        intervalCount = 1;
        intervalToast = 0;
        intervalBroadCastCount = 0;
        queryLuckyLotteryDataTime();
        queryWinBroadCase();
        safeDispatchHandler.removeCallbacks(timeDelayRunnable);
        safeDispatchHandler.postDelayed(timeDelayRunnable, lightDelayTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "TurntableFragment onResume");
        // The loop is restarted only after a real pause; the first onResume relies on the post
        // made in initView.
        if (isPause) {
            isPause = false;
            startCountDownDelay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The visibility hint is passed on to the rule page while it is showing.
            if (mRuleFragment != null && mRuleFragment.isVisible()) {
                mRuleFragment.setUserVisibleHint(isVisibleToUser);
            }
            // Becoming visible restarts the loop with fresh queries; becoming hidden stops the
            // loop and hides the toast.
            if (isOnViewCreated) {
                if (getUserVisibleHint()) {
                    MLog.info(TAG, "getUserVisibleHint is True");
                    startCountDownDelay();
                } else {
                    MLog.info(TAG, "getUserVisibleHint is false");
                    safeDispatchHandler.removeCallbacks(timeDelayRunnable);
                    if (toastView != null && toastView.isShow()) {
                        toastView.hide();
                    }
                }
            }
        } catch (Exception e) {
            MLog.info(TAG, "setUserVisibleHint ERROR: " + e.toString());
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "TurntableFragment onPause");
        // isPause also keeps the banner toast from showing when a spin ends while paused.
        isPause = true;
        safeDispatchHandler.removeCallbacks(timeDelayRunnable);
        if (toastView != null && toastView.isShow()) {
            toastView.hide();
        }
    }

    public void startRender() {
        // The thread is created with the current pointer and flagged running before it starts.
        if (turntablePointRenderThread == null) {
            turntablePointRenderThread = new TurntablePointerRenderThread(mTurnTablePointer);
            turntablePointRenderThread.running = true;
            turntablePointRenderThread.start();
        } else {
            if (!turntablePointRenderThread.running) {
                turntablePointRenderThread.running = true;
                turntablePointRenderThread.start();
            }
        }
    }

    public void stopRender() {
        if (turntablePointRenderThread != null) {
            // Only clears the running flag; the thread is not joined or interrupted.
            turntablePointRenderThread.running = false;
        }
    }

    private void queryData() {
        queryLuckyLotteryDataTime();
        queryWinBroadCase();
    }

    private void queryWinBroadCase() {
        MLog.info(TAG, "{ queryWinBroadCase }");
        if (CoreManagerBase.getCore(TurnTableService.class) != null) {
            CoreManagerBase.getCore(TurnTableService.class).queryWinBroadCase();
        }
    }

    @BusEvent(sync = true)
    public void onQueryTurnTableWinBroadcastReceiver(ExtendInfoEventM extendInfoEventM) {
        // Unpacks the event and passes its result code, extend info and list on.
        onQueryTurnTableWinBroadcast(extendInfoEventM.getResult(), extendInfoEventM.getExtendInfo(), extendInfoEventM.getOtherList());
    }

    /**
     * 查询中奖者广播
     */
    private void onQueryTurnTableWinBroadcast(long result, Map<String, String> extInfo, List<Map<String, String>> extOtherList) {
        // Messages are added to the scrolling text only for result 0, a non-empty list and a
        // first_lottery value other than 1.
        if (result == 0) {
            if (extOtherList.size() != 0) {
                if (TurnTableManager.entryInfo.first_lottery != 1) {
                    if (looperTextView != null) {
                        MLog.info(TAG, "onQueryTurnTableWinBroadcast size = %d, %s", extOtherList.size(), extOtherList.toString());
                        for (int i = 0; i < extOtherList.size(); i++) {
                            looperTextView.addMessage(extOtherList.get(i));
                        }
                    }
                }
            }
        }
    }


    @BusEvent
    public void onTurnTableReceiverEvent(TurnTableCommonEvent turnTableEvent) {
        // Ignores a null event or one whose object is null. A type 1 event carrying Boolean true
        // hides the prize panel tips; every other type is ignored.
        if (turnTableEvent == null || (turnTableEvent != null && turnTableEvent.getObject() == null)) {
            return;
        }
        if (turnTableEvent.getType() == 1) {
            if (turnTableEvent.getObject() instanceof Boolean) {
                if ((Boolean) turnTableEvent.getObject()) {
                    if (mPrizePanel != null) {
                        mPrizePanel.hideTips();
                    }
                }
            }
        }
    }


    @BusEvent
    public void onLuckyLotteryRealTimeData(BigWinnerPushPayload bigWinnerPushPayload) {
        if (bigWinnerPushPayload != null && mYYCricleProgressView != null) {
            int intervalTime = bigWinnerPushPayload.getInterval().intValue();
            // Converts the interval to ticks, e.g. 10 gives round(10000 / 800) = 13. An interval
            // of 800 ms or less is replaced by round(3200 / 800) = 4.
            intervalValue = Math.round(intervalTime * 1000 / ((float) lightDelayTime * 1.0f));
            if (!(intervalTime * 1000 > lightDelayTime)) {
                intervalValue = Math.round(defaultIntervalValue / ((float) lightDelayTime * 1.0f));
            }
            int progress = 0;
            // Progress defaults to 0 when the integer map or its key is missing.
            if (bigWinnerPushPayload.getIParam() != null && bigWinnerPushPayload.getIParam().get(StateCode.PROGRESS_KEY) != null) {
                progress = bigWinnerPushPayload.getIParam().get(StateCode.PROGRESS_KEY).intValue();
            }
            if (bigWinnerPushPayload.getSParam() != null && bigWinnerPushPayload.getSParam().get(StateCode.LUCKY_CFG_KEY) != null) {
                String lotteryCfgs = bigWinnerPushPayload.getSParam().get(StateCode.LUCKY_CFG_KEY);
                // An empty config string returns before setProgress, so this payload's progress is
                // not applied.
                if (StringUtils.isEmpty(lotteryCfgs)) {
                    return;
                }
                // The beans are rebuilt only when none exist yet or the config string has changed
                // since the last parse.
                if (luckyLotteryBeans.size() == 0 || (luckyLotteryBeans.size() > 0 && !lotteryCfgs.equals(lastProgressLotteryCfg))) {
                    if (luckyLotteryBeans.size() > 0) {
                        luckyLotteryBeans.clear();
                    }
                    lastProgressLotteryCfg = lotteryCfgs;
                    int maxtProgress = 0;
                    try {
                        // The config is a JSON array of arrays read as [val, giftId, rewardNum],
                        // and the maximum is the first value of the last entry. For
                        // [[10,5,1],[30,7,2]] that gives two beans and a maximum of 30.
                        JSONArray lotteryCfgs1Array = new JSONArray(lotteryCfgs);
                        int length = lotteryCfgs1Array.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                // A non-array element throws, and the catch below keeps whatever
                                // beans were parsed before it, with the maximum possibly still 0.
                                JSONArray lotteryCfgs2Array = lotteryCfgs1Array.getJSONArray(i);
                                if (lotteryCfgs2Array != null) {
                                    int length2 = lotteryCfgs2Array.length();
                                    int[] cfgArray = new int[length2];
                                    LuckyLotteryBean bean = new LuckyLotteryBean();
                                    for (int j = 0; j < length2; j++) {
                                        cfgArray[j] = lotteryCfgs2Array.optInt(j);

                                        if (i == length - 1 && j == 0) {
                                            maxtProgress = cfgArray[j];
                                        }

                                        if (j == 0) {
                                            bean.val = cfgArray[0];
                                        } else if (j == 1) {
                                            bean.giftId = cfgArray[1];
                                        } else if (j == 2) {
                                            bean.rewardNum = cfgArray[2];
                                        }
                                    }
                                    luckyLotteryBeans.add(bean);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        MLog.info(TAG, "lotteryCfg parserError!");
                    }

                    // Runs even after a parse error, so the ring gets the partial bean list.
                    mYYCricleProgressView.setMax(maxtProgress);
                    mYYCricleProgressView.setLuckyLotteryBeans(luckyLotteryBeans);
                }
            }
            // Every payload with a non-empty config or no config string updates the ring's
            // progress.
            mYYCricleProgressView.setProgress(progress);
        }
    }

    @BusEvent(sync = true)
    public void onFastTimesReceiver(FastTimesCostEvent fastTimesCostEvent) {
        onFastTimes(fastTimesCostEvent.getResult(), fastTimesCostEvent.getFastTimes(),
                fastTimesCostEvent.getMoneyNum(), fastTimesCostEvent.getCostType());
    }


    private void onFastTimes(int result, int fastTimes, int moneyNum, int costType) {
        // Result 0 means the fast-times step succeeded, so the draw proceeds with queryLottery.
        // Any other result clears startTurn and shows the first error message in the toast.
        if (result == 0) {
            if (CoreManagerBase.getCore(TurnTableService.class) != null) {
                CoreManagerBase.getCore(TurnTableService.class).queryLottery();
            }
        } else {
            startTurn = false;
            if (toastView != null) {
                toastView.show(StateCode.ERROR_MESSAGES[0]);
                intervalToast = 0;
            }
        }

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onLotteryReceiver(LotteryResultEvent lotteryResultEvent) {
        onLottery(lotteryResultEvent.lotteryResult);
    }


    private void onLottery(TurnTableLotteryResult lotteryResult) {
        // Drops results whose cost type is not 10, the value the draw click sends.
        if (lotteryResult == null || lotteryResult.costType != 10) {
            return;
        }
        MLog.info(TAG, "onLottery result = " + lotteryResult.result);

        if (lotteryResult.result == 0) {
            // The selected tier's ticket count, or 0 when the tier has no config.
            int times = currentLotteryButtonType < TurnTableManager.entryInfo.lotteryCfgs.size()
                    ? TurnTableManager.entryInfo.lotteryCfgs.get(currentLotteryButtonType).times : 0;

            // If the local coupon count is below the tier cost, for example 5 coupons against a
            // 10-ticket tier, the result is dropped and the turntable unlocks without spinning.
            if (TurnTableManager.entryInfo.coupon_qty < times) {
                MLog.info(TAG, "current coupon_qty is low in times!");
                startTurn = false;
                return;
            }

            if (lotteryResult.luckyGift > 0 && lotteryResult.luckyGiftNum > 0) {

                // The static flag stops a second lucky dialog from opening while one is already
                // showing.
                if (!LuckyLotteryDialog.LuckyLotteryDialogIsShow) {
                    LuckyLotteryDialog.LuckyLotteryDialogIsShow = true;
                    LuckyLotteryDialog luckyLotteryDialog = LuckyLotteryDialog.newInstance(lotteryResult.luckyGift, lotteryResult.luckyGiftNum);
                    luckyLotteryDialog.show(getChildFragmentManager(), "LuckyLotteryDialog");
                }
            }

            if (currentLotteryButtonType < TurnTableManager.entryInfo.lotteryCfgs.size()) {
                // Deducts the tier cost locally, so 25 coupons minus a 10-ticket tier leaves 15,
                // and posts CouponUpdateEvent.
                TurnTableManager.entryInfo.coupon_qty = TurnTableManager.entryInfo.coupon_qty - times;
                CouponUpdateEvent updateEvent = new CouponUpdateEvent();
                EventBus.getDefault().post(updateEvent);
            }

            if (mTurnTablePointer != null) {
                /**
                 * 开始旋转
                 */
                if (startTurn) {
                    // The pointer spins only if this fragment started the draw; startTurn is
                    // cleared as the spin begins.
                    startTurn = false;
                    mTurnTablePointer.turnOn();
                }

                int showId = lotteryResult.showId;
                // showId is converted from 1-based to 0-based; a value of 0 or less leaves the
                // stop position unset.
                showId = showId - 1;

                if (showId >= 0) {
                    mTurnTablePointer.setStopRotate(showId);
                }
                mTurnTablePointer.setRewardCount(lotteryResult.rewardMap);
            }
            // Saved for the spin-end message, which shows it in the toast.
            banner = lotteryResult.banner;

        } else if (lotteryResult.result != 0) {
            startTurn = false;
            // For this code, an OK dialog offers to get lottery tickets. Pressing OK posts
            // WebOpenGiftComponentEventArgs with 1513 and the Turntable source type, then
            // dismisses the parent, which is cast to DialogFragment.
            if (lotteryResult.result == StateCode.CodeMessage.lotteryResult_12.code()) {
                dialogLinkManager.showContentOkDialog(StateCode.CodeMessage.lotteryResult_12.getMessage(), "获取抽奖券", true, true, new DialogLinkManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                        WebOpenGiftComponentEventArgs args = new WebOpenGiftComponentEventArgs(1513);
                        args.setSourceType(WebOpenGiftComponentEventArgs.SourceType.Turntabel);
                        EventBus.getDefault().post(args);
                        ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                    }
                });
            } else {
                // Any other failure code is used as an index into ERROR_MESSAGES for a short
                // toast.
                Toast.makeText(getContext(), StateCode.ERROR_MESSAGES[lotteryResult.result], Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void queryLuckyLotteryDataTime() {
        if (CoreManagerBase.getCore(BigWinnerService.class) != null) {
            CoreManagerBase.getCore(BigWinnerService.class).queryLuckyLotteryRealTimeData();
        }
    }


    @Override
    public void onEventBind() {
        // The binder is created once and reused; its bindEvent ignores repeat calls after the
        // first.
        if (mTurnTableFragmentSniperEventBinder == null) {
            mTurnTableFragmentSniperEventBinder = new TurnTableFragment$$EventBinder();
        }
        mTurnTableFragmentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mTurnTableFragmentSniperEventBinder != null) {
            mTurnTableFragmentSniperEventBinder.unBindEvent();
        }
    }

}
