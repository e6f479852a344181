/*
 * Shows an overlay of scrolling danmu items and an input bar for typing one, laid over the live
 * room's video. Bus events from InvincibleDanmuController$$EventBinder drive it: a
 * DanmuSwitchEvent with isOpen builds the canvas, a TextTimeEvent opens or closes the input bar,
 * and a channel change or destroy tears both down. Once the canvas is built, it keeps asking
 * obtainDanmuLisenter for items, which are taken from InvincibleDanmuCore; after enough empty
 * polls the overlay closes itself. onCreateView must run first, because it caches the core and
 * creates rootLayout, which the other methods use without checking for null.
 */
package com.yy.live.module.InvincibleDanmu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.ResultIndexEvent;
import com.duowan.mobile.entlive.events.TextTimeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYEditText;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.DanmuBitmapPool;
import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.invincibledanmu.DanmuSwitchEvent;
import com.garvato.core.invincibledanmu.InvincibleDanmuCore;
import com.garvato.core.invincibledanmu.InvincibleDanmuItem;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import java.util.HashMap;

public class InvincibleDanmuController extends AbstractViewController {
    public static String TAG = "InvincibleDanmuController";

    /**
     * idleCounter is -1 while idle counting is off, is set to 0 when a canvas is initialised or an
     * item is sent, and goes up by one for each empty poll until it passes maxIdleCount.
     */
    static int maxIdleCount = 60;
    volatile int idleCounter = -1;

    private DanmuViewCanvas danmuCanvas;
    /**
     * Canvas height in pixels, converted from 90dp in onCreateView.
     */
    int danmuHeight;

    private YYEditText inputEditText;
    private YYTextView countDownText;
    private YYButton sendButton;
    private ViewGroup inputArea;
    /**
     * Seconds left on the input bar, then the minimum gap between sends in milliseconds, then the
     * time of the last send; closeInputArea resets all three to 0.
     */
    private int countDownSeconds = 0;
    private int sendIntervalMillis = 0;
    private long lastSendTime = 0;
    /**
     * Last reported soft keyboard height in pixels, 0 while closed; it is used to lift the canvas
     * above the keyboard.
     */
    private int keyboardHeight = 0;
    private RelativeLayout rootLayout;
    private SoftKeyboardStateHelper softKeyboardStateHelper;

    private InvincibleDanmuCore invincibleDanmuCore;
    private EventBinder eventBinder;

    public InvincibleDanmuController() {
        CoreManager.getCore(InvincibleDanmuCore.class);
    }

    //手机旋转
    public void onOrientationChanges(boolean landScape) {
        // Uses invincibleDanmuCore without a null check, so onCreateView must already have run;
        // openDanmuComponent comes first so that in portrait a canvas exists before it is laid out
        // again with keyboard height 0.
        if (invincibleDanmuCore.isOpenInvincibleDanmu()) {
            openDanmuComponent(rootLayout);
            updateDanmuViewLayout(danmuCanvas, 0);
            // When isLoginUserMobileLive is false, landscape hides the overlay and hands off to
            // DanmuManager.checkTask, and portrait shows it again; when it is true, the canvas
            // keeps running in both orientations.
            if (CoreManager.getCore(MobileLiveCore.class) != null && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                if (landScape) {
                    pauseInvincibleDanmu();
                    DanmuManager.getInstance().checkTask(getActivity());
                } else {
                    resumeInvincibleDanmu();
                }
            }
        }
        if (invincibleDanmuCore != null) {
            CoreManager.getCore(InvincibleDanmuCore.class).updateLandscapeState(landScape);
        }
    }

    public boolean isInitDanmuView() {
        return danmuCanvas != null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The core is cached here, and every other method that reads invincibleDanmuCore relies on
        // this having run.
        invincibleDanmuCore = CoreFactory.getCore(InvincibleDanmuCore.class);
        // A full-screen RelativeLayout that holds both the canvas and the input bar; it is also
        // the view whose clicks close the bar.
        rootLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        danmuHeight = (int) DisplayUtils2.convertDpToPixel(90, getActivity());
        return rootLayout;
    }

    public void openDanmuComponent(RelativeLayout rootView) {

        invincibleDanmuCore.updateLandscapeState(isLandScape());
        MLog.info(TAG, "openDanmuComponent: " + isLandScape() + "," + isInitDanmuView() + ", isa=" + (CoreManager.getCore(MobileLiveCore.class) == null ? "null" : CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()));
        // In landscape with isLoginUserMobileLive false, no canvas is built; any canvas left from
        // portrait is not touched here.
        if (isLandScape() && CoreManager.getCore(MobileLiveCore.class) != null && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            DanmuManager.getInstance().checkTask(getActivity());
            return;
        }
        if (!isInitDanmuView()) {
            danmuCanvas = new DanmuViewCanvas(getActivity());
            // Index 0 puts the canvas behind the input bar, which is added later at the end of the
            // child list.
            rootView.addView(danmuCanvas, 0);
            initDanmuView(danmuCanvas);
        }
    }

    public void initInputArea(TextTimeEvent textTimeEvent) {
        MLog.info(TAG, "initInputArea: " + textTimeEvent.text + "," + textTimeEvent.extra + "," + textTimeEvent.time);
        // Only the first call builds the bar and reads the event; while the bar exists, later
        // calls just make it visible again and ignore the new text, interval and countdown.
        if (inputArea == null) {
            inputArea = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.invincible_danmu_layout, null, false);
            // The bar is 48dp high and pinned to the bottom of rootLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtils2.convertDpToPixel(48, getActivity()));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(inputArea, params);
            sendButton = (YYButton) inputArea.findViewById(R.id.send_danmu_bt);
            inputEditText = (YYEditText) inputArea.findViewById(R.id.danmu_input_et);
            inputEditText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false lets the default long-press behaviour of the edit text
                    // continue.
                    return false;
                }
            });
            inputEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Focus is restored on ACTION_DOWN because onSoftKeyboardClosed makes the
                    // field unfocusable; returning false lets the field still handle the touch
                    // itself.
                    if (inputEditText != null) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            inputEditText.setFocusable(true);
                            inputEditText.setFocusableInTouchMode(true);//是否可以获取焦点
                            inputEditText.requestFocus();
                        }
                    }
                    return false;
                }
            });
            countDownText = (YYTextView) inputArea.findViewById(R.id.count_down_tv);
            sendButton.setOnClickListener(sendClickListener);
            // The helper is created only once, and closeInputArea does not clear it, so rebuilding
            // the bar does not add a second keyboard listener.
            if (softKeyboardStateHelper == null) {
            softKeyboardStateHelper = new SoftKeyboardStateHelper(inputEditText.getRootView());
            softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    keyboardHeight = keyboardHeightInPx;
                    // Lifts the canvas by the keyboard height and posts ChatInputSwitchEvent(true)
                    // to tell others the keyboard has opened; the closed branch reverses both.
                    updateDanmuViewLayout(danmuCanvas, keyboardHeightInPx);
                    ChatInputSwitchEvent event = new ChatInputSwitchEvent(true);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onSoftKeyboardClosed() {
                    if (inputEditText != null) {
                        inputEditText.setFocusable(false);
                    }
                    keyboardHeight = 0;
                    updateDanmuViewLayout(danmuCanvas, 0);
                    ChatInputSwitchEvent event = new ChatInputSwitchEvent(false);
                    EventBus.getDefault().post(event);
                }
            });
            }

            // Tapping anywhere on rootLayout outside a child that takes the click hides the bar;
            // showInputArea and hideInputArea switch rootLayout's clickability to match.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInputArea();
                }
            });
            countDownSeconds = textTimeEvent.time;
            // For example, time 30 and extra 5 give a 30-second countdown and a send gap of 5000
            // ms.
            sendIntervalMillis = textTimeEvent.extra * 1000;
            if (countDownSeconds > 0) {
                // Posted with no delay, so the first tick at once drops the count to time minus
                // one and shows it.
                getHandler().post(countDownRunable);
            }
            inputEditText.setText(textTimeEvent.text);
            // Puts the cursor after the preset text; text must not be null.
            inputEditText.setSelection(textTimeEvent.text.length());
        } else {
            showInputArea();
        }
    }

    public void showInputArea() {
        if (inputArea != null) {
            rootLayout.setClickable(true);
            inputArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding keeps the bar, its countdown and its settings, unlike closeInputArea, which removes
     * them.
     */
    public void hideInputArea() {
        if (inputArea != null) {
            MLog.info(TAG, "hideInputArea: ");
            rootLayout.setClickable(false);
            InputMethodUtil.hideIME(getActivity(), inputArea);
            inputArea.setVisibility(View.GONE);
        }
    }

    private void updateDanmuViewLayout(DanmuViewCanvas view, int keyboardHeight) {
        if (!isInitDanmuView()) {
            return;
        }
        // Portrait always sets the layout; in landscape only the isLoginUserMobileLive case is
        // given a fixed 180dp bottom margin, and otherwise the layout is left as it was.
        if (!isLandScape()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, danmuHeight);
            VideoViewSite videoViewSite = CoreManager.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
            int bottomMargin;
            if (videoViewSite != null && videoViewSite.getStyle() == 1 && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                // With a style-1 video frame, the canvas sits 20dp below the video, raised by the
                // keyboard. For example, screen 1920 minus status bar 60, viewY 0, video 600, 20dp
                // 60 and keyboard 0 gives 1200; a keyboard of 800 gives 400.
                bottomMargin = ScreenUtil.getInstance().getHeightPixels() - ScreenUtil.getStatusBarHeight() - videoViewSite.getViewY() - videoViewSite.getVideoHeight() - ScreenUtil.getInstance().dip2px(20) - keyboardHeight;
            } else {
                // Otherwise the canvas sits 25dp plus the chat list height above the bottom, less
                // the keyboard height.
                bottomMargin = ScreenUtil.getInstance().dip2px(25) + getActivity().getResources().getDimensionPixelSize(R.dimen.new_chatlist_height) - keyboardHeight;
            }
            // A negative margin, when the keyboard is taller than the gap, is clamped to 0, so the
            // canvas rests on the bottom edge.
            params.setMargins(0, 0, 0, bottomMargin < 0 ? 0 : bottomMargin);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(params);
        } else {
            if (CoreManager.getCore(MobileLiveCore.class) != null && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, danmuHeight);
                params.setMargins(0, 0, 0, (int) DisplayUtils2.convertDpToPixel(180, getActivity()));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(params);
            }
        }
    }

    private void initDanmuView(DanmuViewCanvas view) {
        if (view != null) {
            // Uses the stored keyboardHeight, so a canvas built while the keyboard is open starts
            // above it.
            updateDanmuViewLayout(view, keyboardHeight);
            view.setScreenWidth(getActivity().getResources().getDisplayMetrics().widthPixels);
            view.setLineSpace(8);
            view.setSpeed(60);
            view.setDrawTime(4000);
            view.setLines(2);
            view.setLevelMap(0, 2);
            view.setLevelMap(1, 2);
            view.setLevelMap(2, 2);
            view.setLevelMap(3, 2);
            // Registers obtainDanmuLisenter to receive the map of free lines; idleCounter is then
            // set to 0, which starts the idle countdown.
            view.queryDanmuOpenStatus(obtainDanmuLisenter);
            idleCounter = 0;
            view.setOpenView();
        }
    }

    /**
     * Called with a map of line index to availability. The keys are read as 0 through size-1, and
     * for each free line one item is taken from the core and sent on that line.
     */
    public GunPowerListener obtainDanmuLisenter = new GunPowerListener() {

        @Override
        public void getGunPower(HashMap<Integer, Boolean> gunPower) {
            try {
                for (int i = 0; i < gunPower.size(); i++) {
                    // Checked on every pass, because closeInvincibleDanmu can null the canvas
                    // between callbacks.
                    if (danmuCanvas == null || !danmuCanvas.isPrepared()) return;
                    if (gunPower.get(i)) {
                        if (danmuCanvas.getLevelMap() == null) {
                            return;
                        }
                        if (invincibleDanmuCore != null) {
                            InvincibleDanmuItem danmuItem = invincibleDanmuCore.pollInvincibleDanmu();
                            if (danmuItem != null) {
                                danmuItem.createPowertoShell(null);
                                danmuCanvas.sendGunPower(danmuItem, i);
                                idleCounter = 0;
                            } else if (idleCounter > maxIdleCount) {
                                idleCounter = -1;
                                // closeInvincibleDanmu runs later from the canvas's message queue
                                // instead of inside this callback.
                                danmuCanvas.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeInvincibleDanmu();
                                    }
                                });
                            } else if (idleCounter >= 0) {
                                idleCounter++;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                MLog.error(TAG, "getGunPower: t=" + t);
            }
        }
    };

    /**
     * With countDownSeconds 3, the ticks show 2s, 1s and 0s a second apart; the next tick reaches
     * -1 and closes the bar, about 3000 ms after the first tick.
     */
    private Runnable countDownRunable = new Runnable() {
        @Override
        public void run() {
            countDownSeconds--;
            if (countDownSeconds < 0) {
                closeInputArea();
            } else {
                getHandler().postDelayed(countDownRunable, 1000);
                countDownText.setText(countDownSeconds + "s");
            }
        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The checks run in order, and the first one that fails shows a toast and returns:
            // login, send interval, finance sensitive words, per-task limit, then length from 1 to
            // 8 characters.
            if (!LoginUtil.isLogined() && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(getActivity(), "请先登录");
                return;
            }

            long now = System.currentTimeMillis();
            // For example, with sendIntervalMillis 5000, a click less than 5000 ms after
            // lastSendTime is rejected.
            if (now - lastSendTime < sendIntervalMillis) {
                ToastUtil.showToast("您发言太快，请稍后再发");
                return;
            }
            // 屏蔽金融敏感词
            try {
                // If the sensitive-word lookup throws, the error is logged and the remaining
                // checks still run.
                if (CoreManager.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(inputEditText.getText().toString())) {
                    ToastUtil.showToast("包含敏感词");
                    return;
                }
            } catch (Throwable throwable) {
                MLog.error(TAG, "[clickSendDanmuListener] check isContainSensitiveWords error!");
            }
            // -1 is the value closeInputArea resets to; any other value blocks sending and is
            // shown as the per-task limit.
            if (CoreFactory.getCore(InvincibleDanmuCore.class).getCanSendDanmu() != -1) {
                ToastUtil.showToast("每次任务每人限发" + CoreFactory.getCore(InvincibleDanmuCore.class).getCanSendDanmu() + "条弹幕");
                return;
            }
            if (inputEditText.getText().length() > 8) {
                ToastUtil.showToast("弹幕最多输入8个字哦");
                return;
            }
            if (inputEditText.getText().length() == 0) {
                ToastUtil.showToast("弹幕内容不能为空哦");
                return;
            }

            if (LoginUtil.isLogined()) {
                if (CoreManager.getCore(InvincibleDanmuCore.class) != null && CoreManager.getCore(BaseChannelCore.class) != null) {
                }
            }
        }
    };

    //倒计时结束、直播间切换都需要关闭输入区域
    private void closeInputArea() {
        // Used when the countdown ends, for a TextTimeEvent whose code is not 1, on leaving a
        // channel and on destroy. It resets every input setting, sets the core's send limit to -1
        // and removes the countdown callback, so a pending tick can't fire after the bar is gone.
        MLog.info(TAG, "closeInputArea: ");
        sendIntervalMillis = 0;
        lastSendTime = 0;
        keyboardHeight = 0;
        countDownSeconds = 0;
        invincibleDanmuCore.setCanSendDanmu(-1);
        InputMethodUtil.hideIME(getActivity(), inputArea);
        if (inputArea != null) {
            rootLayout.removeView(inputArea);
        }
        if (rootLayout != null) {
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);
        }
        // Clearing inputArea makes the next initInputArea build a new bar and read a new event.
        inputArea = null;
        getHandler().removeCallbacks(countDownRunable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queued items are discarded on every resume, even in the branch that then returns early.
        invincibleDanmuCore.clearDanmuItem();
        // Same condition as in onPause and openDanmuComponent: in landscape with
        // isLoginUserMobileLive false, the overlay is left as it is.
        if (isLandScape() && CoreManager.getCore(MobileLiveCore.class) != null && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        resumeInvincibleDanmu();
    }

    private void resumeInvincibleDanmu() {
        if (!isInitDanmuView()){
            return;
        }
        // onDanmuSwitch is read as the canvas's open state; a canvas that is already open is left
        // alone, so resuming twice does no harm.
        boolean danmuSwitch = danmuCanvas.onDanmuSwitch();
        if (isInitDanmuView() && !danmuSwitch) {
            MLog.info(TAG, "resumeInvincibleDanmu: ");
            // Old items are removed before the canvas is shown and restarted.
            danmuCanvas.removeAllDanmakus(true);
            danmuCanvas.setVisibility(View.VISIBLE);
            danmuCanvas.onResume();
            danmuCanvas.setOpenView();
        }
    }

    private void pauseInvincibleDanmu() {
        if (!isInitDanmuView()){
            return;
        }
        // The mirror of resumeInvincibleDanmu: it acts only while the canvas reports open, then
        // closes, pauses and hides it.
        boolean danmuSwitch = danmuCanvas.onDanmuSwitch();
        if (isInitDanmuView() && danmuSwitch) {
            MLog.info(TAG, "pauseInvincibleDanmu: ");
            danmuCanvas.setCloseView();
            danmuCanvas.onPause();
            danmuCanvas.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLandScape() && CoreManager.getCore(MobileLiveCore.class) != null && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        pauseInvincibleDanmu();
    }

    @Override
    public void onDestroy() {
        // The canvas and the input bar are both torn down here and also on leaving a channel.
        closeInvincibleDanmu();
        closeInputArea();
    }

    /**
     * sync = true in the annotation; the handler closes the overlay and the input bar, as
     * onDestroy does.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent backEvent) {
        closeInvincibleDanmu();
        closeInputArea();
    }

    private void closeInvincibleDanmu() {
        MLog.info(TAG, "closeInvincibleDanmu: ");
        if (invincibleDanmuCore != null) {
            // The core is told of the close with the current orientation, even when no canvas
            // exists.
            invincibleDanmuCore.invincibleDanmuSwitch(isLandScape());
        }
        if (danmuCanvas != null) {
            danmuCanvas.setCloseView();
            danmuCanvas.onDestory();
            // The shared bitmap pool is recycled each time a canvas is destroyed.
            DanmuBitmapPool.getInstance().recycle();
            if (rootLayout != null) {
                rootLayout.removeView(danmuCanvas);
            }
        }
        idleCounter = -1;
        // Clearing the reference makes isInitDanmuView false, so the next openDanmuComponent
        // builds a new canvas, and stops obtainDanmuLisenter at its null check.
        danmuCanvas = null;
    }

    /**
     * In portrait the canvas is hidden while the chat emotion input shows and is shown again when
     * ChatEmotionDismissEvent arrives; landscape is left unchanged.
     */
    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        if (danmuCanvas != null && !isLandScape()) {
            danmuCanvas.setVisibility(View.GONE);
        }
    }

    @BusEvent
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent event) {
        if (danmuCanvas != null && !isLandScape()) {
            danmuCanvas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Received from the "Live" plugin bus; only isOpen true acts, and closing happens through idle
     * timeout, leaving a channel or destroy.
     */
    @BusEvent(busType = 1, busName = "Live")
    public void invincibleDanmuState(DanmuSwitchEvent event) {
        if (event != null && event.isOpen) {
            openDanmuComponent(rootLayout);
        }
    }

    @BusEvent
    public void webCallDanmuInputLayout(TextTimeEvent event) {
        if (event != null) {
            // Code 1 opens or shows the bar, unless the isLoginUserMobileLive case applies, which
            // only shows a toast; any other code closes the bar.
            if (event.code == 1) {
                if (CoreManager.getCore(MobileLiveCore.class) != null && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                    ToastUtil.showToast("不支持主播发布无敌弹幕");
                } else {
                    initInputArea(event);
                }
            } else {
                closeInputArea();
            }
        }
    }

    @BusEvent
    public void sendDanmuResult(ResultIndexEvent event) {
        // Result 0 means success, 1 means failure and 2 means the per-task limit, with event.index
        // as the count; other values show nothing.
        if (event.result == 0) {
            ToastUtil.showToast("弹幕发送成功");
        } else if (event.result == 1) {
            ToastUtil.showToast("弹幕发送失败，请重试");
        } else if (event.result == 2) {
            ToastUtil.showToast("每次任务每人限发" + event.index + "条弹幕");
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            // One binder is kept for the controller's lifetime and bound again on each
            // onEventBind.
            eventBinder = new InvincibleDanmuController$$EventBinder();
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
