/*
 * Drives a treasure chest widget: it asks a TreasureChestModule for the chest configuration, then
 * either shows a static entry or runs a countdown whose end lets a logged-in user open the roll
 * result. Replies come back through the on* methods, and roll results arrive through a store
 * processor; init and roll results both pass through dealCountDown, which starts a
 * TreasureChestTimer. The timer callbacks update the view and move countDownState. That state,
 * together with actionType, decides what a click does and whether the chest may reappear.
 * Lifecycle hooks pause and resume the timer and release the module, timer, queries and processor.
 */
package com.yy.mobile.ui.treasurechest;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.PaidGiftResultEvent;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.ActionResultProcessor;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.homeapi.roll.RollResponseAction;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.statistic.IDataReportCore;
import com.garvato.core.subscribe.SubscribeApi;
import com.teldafen.mobile.flavor.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

public class TreasureChestPresenter extends MvpPresenter<TreasureChestView> {
    private static final String TAG = "TreasureChestPresenter";
    /**
     * Server action types; TYPE_PLAIN has no branch in onTreasureChestClick, so clicking it only
     * sends the click report.
     */
    private static final int TYPE_PLAIN = 100;
    private static final int TYPE_NAVIGATE = 200;
    private static final int TYPE_NAVIGATE_ALT = 500;
    private static final int TYPE_INIT = 1200;
    private static final int TYPE_PAID_GIFT = 1300;

    private TreasureChestModule treasureChestModule;
    /**
     * Idle allows an init request; Running is set once the timer has started with a view attached;
     * Finish means the count reached zero; Invalid follows a failed init or a terminate broadcast
     * and keeps the chest hidden when the chat input closes.
     */
    private CountDownState countDownState = CountDownState.Idle;
    @Nullable
    private TreasureChestTimer countDownTimer;
    /**
     * Last countdown and chance count from an init or roll reply, cached so sendInitRequest can
     * replay them; stopTreasureChest resets countDown to 0.
     */
    private int countDown = 0;
    private int leftNum = 0;

    private boolean hasSubscribe = false;
    private boolean pendingSubscribe = false;
    private boolean hasChance = true;
    private String mImageUrl = "";
    private String svgaUrl = "";
    private String mAction = "";
    private int actionType;
    private boolean free = false;
    private CompositeDisposable disposableList = new CompositeDisposable();
    private boolean chatInputShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        treasureChestModule = new TreasureChestModule(this);
        requestData();
        // Invalid overwrites the Idle set by stopTreasureChest, and countDown is now 0, so a later
        // sendInitRequest neither replays the cache nor sends a request.
        treasureChestModule.listenTerminateBroadcast(new Consumer<TypeRangeProvider>() {
            @Override
            public void accept(TypeRangeProvider typeRangeProvider) throws Exception {
                stopTreasureChest();
                countDownState = CountDownState.Invalid;
                if (getView() != null) {
                    getView().stopTreasureAnimation();
                    getView().setComponentVisibility(false);
                }
            }
        });

        registerAction();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resumes from the time saved by pause() in onStop; a finished or invalid countdown is not
        // restarted.
        if (countDownTimer != null && countDownState == CountDownState.Running) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // pause() needs a subscribed timer, and Running is only set from inside start's
        // subscription, so the check guarantees that.
        if (countDownTimer != null && countDownState == CountDownState.Running) {
            countDownTimer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (treasureChestModule != null) {
            treasureChestModule.leaveTerminateBroadcast();
            treasureChestModule.onDestroy();
            treasureChestModule = null;
        }
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }

        // Cancels subscription queries still in flight from chest clicks, then removes the store
        // processor registered in onCreate.
        disposableList.clear();
        YYStore.INSTANCE.unregisterProcessor(actionProcessor);
    }

    private void sendInitRequest() {
        // A positive cached countDown replays the last init result locally unless the countdown is
        // running or finished; otherwise a request is sent only from Idle.
        if (countDown > 0 && countDownState != CountDownState.Running
                && countDownState != CountDownState.Finish) {
            onInitResponse(true, leftNum,
                    countDown);
        } else if (countDownState == CountDownState.Idle) {
            treasureChestModule.sendInitRequest();
        }
    }

    void requestData() {
        treasureChestModule.sendPreInitRequest();
    }

    void refreshData() {
        treasureChestModule.sendTicketStatusRequest();
    }

    void onInitResponse(boolean success, int leftNum, int countDown) {
        // A failed init only marks Invalid; a logged-out user just gets the chest shown in
        // portrait with no timer, so a click opens the introduce dialog.
        if (!success) {
            countDownState = CountDownState.Invalid;
            return;
        }
        if (LoginUtil.isLogined()) {
            dealCountDown(leftNum, countDown, false);
        } else {
            if (getView() != null && !getView().isLandScape()) {
                getView().setComponentVisibility(true);
            }
        }
    }

    /**
     * free becomes true when the server flag is 0, and an empty svga falls back to a fixed default
     * URL. Only TYPE_INIT continues to the countdown path; every other type shows the chest with
     * timerEndTips as fixed timer text.
     */
    void onTreasureChestInfo(String imageUrl, String svga, int actionType, String action, int free,
                             String timerEndTips) {
        this.mImageUrl = imageUrl;
        this.svgaUrl = StringUtil2.isNullOrEmpty(svga) ?
                "https://assets.example/assets/treasurechest/treasurechest.svga" :
                svga;
        this.mAction = action;
        this.free = free == 0;
        this.actionType = actionType;
        if (actionType == TYPE_INIT) {
            sendInitRequest();
        } else {
            if (getView() != null) {
                getView().setComponentVisibility(true);
                getView().setTimerVisibility(true);
                getView().updateTimerView(timerEndTips);
            }
            if (actionType == TYPE_PAID_GIFT) {
                if (treasureChestModule != null) {
                    treasureChestModule.onSendPaidGift(new PaidGiftResultEvent(0, 0, 0));// 提前做一次空请求
                }
            }
        }
    }

    void onTicketStatusResponse2() {
        MLog.info(TAG, "onTicketStatusResponse() invoked.");
        if (getView() != null) {
            getView().showObtainTicketDialog();
        }
    }

    /**
     * Clears the cached countdown so sendInitRequest will not replay it; the timer object is kept
     * and reused by dealCountDown.
     */
    private void stopTreasureChest() {
        this.countDown = 0;
        countDownState = CountDownState.Idle;
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    /**
     * Sends the click report, then routes by actionType: navigate types open mAction, a paid gift
     * opens it in an H5 dialog, and TYPE_INIT depends on login and countDownState.
     */
    void onTreasureChestClick() {
        if (getView() == null) {
            return;
        }
        IDataReportCore dataReportCore = ServiceLocator.ofOrNull(IDataReportCore.class);
        if (dataReportCore != null) {
            dataReportCore.reportOnClickTreasureChest(getView().getMContext());
        }
        boolean isLogined = LoginUtil.isLogined();
        MLog.info(TAG, "onTreasureChestClick: action = %s, mActionType = %d", mAction,
                actionType);
        if (actionType == TYPE_NAVIGATE_ALT || actionType == TYPE_NAVIGATE) {
            getView().navigation(mAction);
        } else if (actionType == TYPE_PAID_GIFT) {
            getView().showH5Dialog(mAction);
        } else if (actionType == TYPE_INIT) {
            MLog.info(TAG, "onTreasureChestClick: isLogined = %b, countDownState = %s", isLogined,
                    countDownState);
            if (isLogined) {
                // Finish opens the roll result; Running first asks whether the current top mic is
                // subscribed so the unfinished dialog can reflect it; Idle and Invalid ignore the
                // click.
                if (countDownState == CountDownState.Finish) {
                    getView().showRollResultDialog(mAction);
                } else if (countDownState == CountDownState.Running) {
                    long channelId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
                    // Kept in disposableList so onDestroy cancels a query still pending; errors
                    // are only logged.
                    disposableList.add(CoreManager.getCore(SubscribeApi.class)
                            .querySubscribeObservable(channelId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean subscribed) throws Exception {
                                    if (getView() != null) {
                                        getView().showUnfinishedDialog(mAction, subscribed);
                                    }
                                }
                            }, RxUtils.errorConsumer(TAG)));

                }
            } else {
                getView().showIntroduceDialog(mAction);
            }
        }
    }

    /**
     * 处理倒计时时间
     *
     * @param leftNum       剩余次数
     * @param countDown     剩余时间
     * @param afterOperated 刚刚领取/更新抽奖次数
     */
    private void dealCountDown(int leftNum, int countDown,
                               boolean afterOperated) {
        this.countDown = countDown;
        this.leftNum = leftNum;
        // After a roll the subscribe flags are reset, so the next round starts unsubscribed.
        if (afterOperated) {
            setPendingSubscribe(false);
            setHasSubscribe(false);
        }
        // 过滤没有机会的情况
        hasChance = leftNum > 0;
        // With no chances the chest is hidden and the timer is not touched; the toast appears only
        // right after a roll used up the last chance.
        if (!hasChance) {
            if (getView() != null) {
                getView().setComponentVisibility(false);
                if (afterOperated) {
                    getView().showToast("抽宝箱机会已用完，明日继续~");
                }
            }
            return;
        }

        // In portrait only, the animation of a finished round is stopped before the new countdown
        // is shown.
        if (getView() != null && !getView().isLandScape()) {
            getView().stopTreasureAnimation();
            getView().setComponentVisibility(true);
        }
        // 倒计时
        if (LoginUtil.isLogined()) {
            // One timer instance is reused across rounds; countDownState becomes Running later, in
            // the timer's onStart callback, not here.
            if (countDownTimer == null) {
                initTimer();
            } else {
                countDownTimer.stop();
            }
            countDownTimer.setTime(countDown);
            countDownTimer.start();
        }
    }

    private void initTimer() {
        // Both state changes sit inside the view null check, so Running and Finish are only
        // reached while a view is attached.
        countDownTimer = new TreasureChestTimer() {
            @Override
            void onDispose() {
                if (getView() != null) {
                    getView().setTimerVisibility(false);
                    getView().updateTimerView("");
                }
            }

            @Override
            void onStart() {
                if (getView() != null) {
                    getView().setTimerVisibility(true);
                    countDownState = CountDownState.Running;
                }
            }

            @Override
            void onTick(long sec) {
                if (getView() != null) {
                    getView().updateTimerView(secToMin(sec));
                }
            }

            @Override
            void onFinish() {
                if (getView() != null) {
                    getView().setTimerVisibility(false);
                    getView().updateTimerView("");
                    getView().startTreasureAnimation();
                    countDownState = CountDownState.Finish;
                }
            }
        };
    }

    private String secToMin(long second) {
        // Whole seconds as minutes and seconds, e.g. 125 gives 02:05; minutes are not capped, so
        // 6000 gives 100:00.
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    /**
     * Shortens the running countdown by pausedTime seconds through the timer offset; does nothing
     * before the first countdown creates the timer.
     */
    void addPausedTime(long pausedTime) {
        if (countDownTimer != null) {
            countDownTimer.addPausedDuration(pausedTime);
        }
    }

    private void registerAction() {
        // Unregistering first keeps a single registration if this runs again.
        YYStore.INSTANCE.unregisterProcessor(actionProcessor);
        YYStore.INSTANCE.registerProcessor(actionProcessor);
    }

    void onChatInputSwitch(boolean show) {
        this.chatInputShown = show;

        // While the view is paused only the flag is stored; reappearing needs remaining chances
        // and a state other than Invalid.
        if (getView() != null && !getView().isPaused()) {
            if (show) {
                getView().setComponentVisibility(false, true);
            } else {
                if (hasChance() && countDownState != CountDownState.Invalid) {
                    getView().setComponentVisibility(true, true);
                }
            }
        }
    }

    /**
     * On a successful roll, the new chances and countdown go through dealCountDown on the main
     * thread with afterOperated set. In every case the view's interception is released, and the
     * method always returns true.
     */
    private ActionResultProcessor<RollResponseAction, Boolean> actionProcessor =
            new ActionResultProcessor<RollResponseAction, Boolean>() {
                @NonNull
                @Override
                public Class<RollResponseAction> getActionClass() {
                    return RollResponseAction.class;
                }

                @Nullable
                @Override
                public Boolean process(RollResponseAction rollResponseAction) {
                    MLog.info(TAG, "registerAction: process: action = " + rollResponseAction);
                    if (rollResponseAction.getRollSuccess()) {
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                // 领取成功，更新倒计时
                                dealCountDown(rollResponseAction.getLeftNum(),
                                        rollResponseAction.getCountDown(),
                                        true);
                            }
                        });
                    }
                    if (getView() != null) {
                        getView().setIntercept(false);
                    }
                    return true;
                }
            };

    boolean isHasSubscribe() {
        return hasSubscribe;
    }

    boolean isPendingSubscribe() {
        return pendingSubscribe;
    }

    void setHasSubscribe(boolean hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
    }

    void setPendingSubscribe(boolean pendingSubscribe) {
        this.pendingSubscribe = pendingSubscribe;
    }

    boolean hasChance() {
        return hasChance;
    }

    String getImageUrl() {
        return mImageUrl;
    }

    boolean isPaidGift() {
        return actionType == TYPE_PAID_GIFT;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    /**
     * True when the server's free flag was 0.
     */
    boolean isFree() {
        return free;
    }

    boolean isChatInputShown() {
        return chatInputShown;
    }

    private enum CountDownState {
        Idle,
        Running,
        Finish,
        Invalid
    }

    /**
     * Hides the chest when pre-init fails; countDownState is left unchanged.
     */
    void onPreInitError() {
        MLog.info(TAG, "doOnPreInitError");
        if (getView() != null) {
            getView().setComponentVisibility(false);
        }
    }
}
