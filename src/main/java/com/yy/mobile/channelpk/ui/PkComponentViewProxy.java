/*
 * Builds the PK bar inside a host container and keeps it placed under the video area as
 * orientation, video ratio and chat input change. addPkComponent stores the container and calls
 * updateUI, which inflates the layout once, creates the module manager, then recomputes the bar's
 * width and top margin. Stage and model calls are forwarded to that manager and followed by a
 * model-change notice. Bus events bound in the constructor re-run updateUI or move the bar, and
 * the first portrait layout publishes a top margin to YYStore that clear resets to zero.
 */
package com.yy.mobile.channelpk.ui;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.plugin.ChannelPkManager;
import com.yy.mobile.channelpk.presenter.PkComponentPresenter;
import com.yy.mobile.channelpk.ui.PkConfig.ChatInputSize;
import com.yy.mobile.channelpk.ui.PkConfig.PkLayoutMargin;
import com.yy.mobile.channelpk.ui.model.PKModelManager;
import com.yy.mobile.channelpk.ui.view2.BasePKModuleManager;
import com.yy.mobile.channelpk.ui.view2.PKViewProxy;
import com.yy.mobile.liveapi.layout.ratio.ContainerRate;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.FlagHolder;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.liveapi.session.TopMarginParams;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;

import java.lang.ref.WeakReference;

/**
 * Pk组件的的代理类
 */
public class PkComponentViewProxy implements EventCompat, PKViewProxy {
    private static final String TAG = PkConfig.LogTag.MAIN + "PkComponentViewProxy";
    public ViewGroup pkContainer;
    protected View pkView;
    //PK组件
    protected RelativeLayout pkBarLayout;//PK组件顶部布局
    public WeakReference<FragmentActivity> mContext;
    public LayoutInflater inflater;
    public BasePKModuleManager pkModuleManager;
    private PKModelManager pkModelListener;
    private PkComponentPresenter pkModel;

    private EventBinder eventBinder;//event绑定
    /**
     * Pixel size of the default display, refreshed by updateScreenSize before each layout; stays 0
     * if the activity is gone.
     */
    protected int screenWith = 0;
    protected int screenHight = 0;

    private DisplayMetrics dm;
    private DialogLinkManager mDialogManager;

    /**
     * Copy of ChannelPkManager.getRatio() taken on each updateUI; the portrait top margin divides
     * the screen width by it.
     */
    private float mRatio;
    /**
     * Set once a TopMarginParams has been dispatched, so the store is told only on the first
     * layout; clear dispatches 0 and resets it.
     */
    private boolean isStateDispatched;


    public PkComponentViewProxy(FragmentActivity context, SafeDispatchHandler safeHandler, PkComponentPresenter pkModel) {
        this.pkModel = pkModel;
        this.mContext = new WeakReference<>(context);
        this.inflater = LayoutInflater.from(context.getApplicationContext());
        // Events are bound before anything else, so bus events can arrive before a container is
        // set; updateUI then returns early.
        onEventBind();
        if (context != null && mContext.get() != null) {
            updateScreenSize();
            mDialogManager = new DialogLinkManager(mContext.get());
        }
        // ScreenUtil is initialised here when its density is still 0, since dip2px is used for
        // every bar size.
        if (ScreenUtil.getInstance().getDensity() == 0 && mContext != null) {
            ScreenUtil.getInstance().init(mContext.get());
        }
        if (ChannelPkState.isNew()) {
            MLog.info(TAG, "新版直播间");
        } else {
            MLog.info(TAG, "旧版直播间");
        }
    }

    /**
     * 更新分辨率
     */
    private void updateScreenSize() {
        if (mContext != null && mContext.get() != null) {
            dm = new DisplayMetrics();
            mContext.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWith = dm.widthPixels;
            screenHight = dm.heightPixels;
        }
    }

    @Override
    public void addPkComponent(ViewGroup viewGroup) {
        this.pkContainer = viewGroup;
        // The view and manager are built before updateState, because onPkStart, addModel and the
        // other forwarding methods do nothing while pkModuleManager is null.
        if (mContext.get() != null) {
            updateUI();
        }
        pkModel.updateState();
    }

    @Override
    public void updateUI() {
        if (pkContainer == null) {
            return;
        }
        // The ratio is read first because changeLayoutParams divides by it; the component must
        // exist before initManager hands pkView to the manager, and layout comes last.
        mRatio = ChannelPkManager.getRatio();
        initComponent();
        initManager();
        onOrientationChanged();
    }

    /**
     * 创建PK组件
     */
    private void initComponent() {
        // Inflates once per container; the container is emptied first so the PK layout is its only
        // child.
        if (pkView == null && pkContainer != null) {
            pkContainer.removeAllViews();
            pkView = generatePKComponentView();
        }
    }

    //创建PK UI
    public View generatePKComponentView() {
        // With attachToRoot true, LayoutInflater returns the root, so pkView is the container
        // itself and the later lookup of pk_layout searches within it.
        return inflater.inflate(R.layout.layout_pk_nor_pkcomponent, pkContainer, true);
    }

    /**
     * The manager is created, attached and given a view once only. removePkBar() discards it, so
     * a re-inflated view gets a new manager.
     */
    private void initManager() {
        if (pkModuleManager == null) {
            pkModuleManager = generatePkModuleManager();
            pkModuleManager.attach(mContext.get());
            pkModuleManager.create(pkView);
        }
        if (pkModelListener == null) {
            pkModelListener = new PKModelManager();
        }
    }

    //创建PK管理者
    public BasePKModuleManager generatePkModuleManager() {
        return new PkModuleManager();
    }

    @Override
    public void addModel(int type) {
        // Model and stage calls are ignored until updateUI has created the manager; after the
        // manager acts, the model listener is told of the change.
        if (pkModuleManager != null) {
            pkModuleManager.addModel(type);
            onModelChange();
        }
    }

    @Override
    public void removeModel(int type) {
        if (pkModuleManager != null) {
            pkModuleManager.removeModel(type);
            onModelChange();
        }
    }

    @Override
    public void onPkStart() {
        if (pkModuleManager != null) {
            pkModuleManager.onPkStart();
            onModelChange();
        }
    }

    @Override
    public void onPkGoing() {
        if (pkModuleManager != null) {
            pkModuleManager.onPkGoing();
            onModelChange();
        }
    }

    @Override
    public void onPkEnd() {
        if (pkModuleManager != null) {
            pkModuleManager.onPkEnd();
            onModelChange();
        }
    }

    /**
     * 方向变换
     */
    private void onOrientationChanged() {
        // The manager gets the orientation from PkLiveController, then the bar's own params are
        // recomputed.
        if (pkModuleManager != null) {
            pkModuleManager.onOrientationChanged(isLandScape());
        }
        onPkBarOrientationChanged();
    }

    /**
     * PK状态变更
     */
    private void onModelChange() {
        if (pkModelListener != null) {
            pkModelListener.onModelChange();
        }
    }


    /**
     * 方向变化改变UI的位置
     */
    public void onPkBarOrientationChanged() {
        MLog.info(TAG, "onPkBarOrientationChanged");
        // Needs pkView set; in this class it is reached only through updateUI after initComponent.
        pkBarLayout = (RelativeLayout) pkView.findViewById(R.id.pk_layout);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkBarLayout.getLayoutParams();
        // The params object is changed in place and then set back so the bar is laid out again.
        changeLayoutParams(layoutParams);
        pkBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 重新设置PKlayout的margin
     */
    private void changeLayoutParams(RelativeLayout.LayoutParams marginLayoutParams) {
        // Width and top margin are derived from a fresh screen size on every call.
        marginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        updateScreenSize();
        // This flavor uses the portrait layout whatever the orientation and returns before the
        // landscape sizing below.
        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
            marginLayoutParams.width = screenWith;
            // The TopMarginParams value, LAYOUT_MARGIN_MVP plus LAYOUT_MARGIN_23 in MVP mode or
            // LAYOUT_MARGIN_23 otherwise, is dispatched only while isStateDispatched is still
            // false.
            if (ChannelPkState.isNew()) {
                if (ChannelPkState.isMvp()) {
                    if (!isStateDispatched) {
                        isStateDispatched = true;
                        YYStore.INSTANCE.dispatch(new TopMarginParams(PkLayoutMargin.LAYOUT_MARGIN_MVP + PkLayoutMargin.LAYOUT_MARGIN_23));
                    }
                } else {
                    if (!isStateDispatched) {
                        isStateDispatched = true;
                        YYStore.INSTANCE.dispatch(new TopMarginParams(PkLayoutMargin.LAYOUT_MARGIN_23));
                    }
                }
                marginLayoutParams.topMargin = (int) (screenWith / mRatio) - PkLayoutMargin.LAYOUT_MARGIN_60;
            } else {
                // The old layout adds LAYOUT_TOP_OFFSET and 16 dp to the width-over-ratio height,
                // subtracts 60 and 23 dp, and lifts the bar by CHAT_INPUT_HEIGHT while the chat
                // input is shown.
                marginLayoutParams.topMargin = (int) (screenWith / mRatio) + PkLayoutMargin.LAYOUT_TOP_OFFSET + ScreenUtil.getInstance().dip2px(16) - PkLayoutMargin.LAYOUT_MARGIN_60 - PkLayoutMargin.LAYOUT_MARGIN_23;
                if (CoreFactory.getCore(PkLiveController.class).isShowChatInput()) {
                    marginLayoutParams.topMargin = marginLayoutParams.topMargin - ChatInputSize.CHAT_INPUT_HEIGHT;
                }
            }
            return;
        }
        // For other flavors portrait repeats the branch above, with the bar spanning the full
        // screen width.
        if (!isLandScape()) {
            marginLayoutParams.width = screenWith;
            if (ChannelPkState.isNew()) {
                if (ChannelPkState.isMvp()) {
                    if (!isStateDispatched) {
                        isStateDispatched = true;
                        YYStore.INSTANCE.dispatch(new TopMarginParams(PkLayoutMargin.LAYOUT_MARGIN_MVP + PkLayoutMargin.LAYOUT_MARGIN_23));
                    }
                } else {
                    if (!isStateDispatched) {
                        isStateDispatched = true;
                        YYStore.INSTANCE.dispatch(new TopMarginParams(PkLayoutMargin.LAYOUT_MARGIN_23));
                    }
                }
                // E.g. a width of 1080 px, mRatio 1.5 and LAYOUT_MARGIN_60 of 180 px give 1080 /
                // 1.5 - 180 = 720 - 180 = 540 px.
                marginLayoutParams.topMargin = (int) (screenWith / mRatio) - PkLayoutMargin.LAYOUT_MARGIN_60;
            } else {
                marginLayoutParams.topMargin = (int) (screenWith / mRatio) + PkLayoutMargin.LAYOUT_TOP_OFFSET + ScreenUtil.getInstance().dip2px(16) - PkLayoutMargin.LAYOUT_MARGIN_60 - PkLayoutMargin.LAYOUT_MARGIN_23;
                if (CoreFactory.getCore(PkLiveController.class).isShowChatInput()) {
                    marginLayoutParams.topMargin = marginLayoutParams.topMargin - ChatInputSize.CHAT_INPUT_HEIGHT;
                }
            }
        }
        // Landscape: the bar is 375 dp wide when the screen height is at least 480 dp, else 320
        // dp, and its top margin is measured from screenWith; the new layout subtracts 60, 23 and
        // the 45 dp MVP margin.
        if (isLandScape()) {//横屏处理
            if (screenHight >= ScreenUtil.getInstance().dip2px(480)) {
                marginLayoutParams.width = ScreenUtil.getInstance().dip2px(375);
            } else {
                marginLayoutParams.width = ScreenUtil.getInstance().dip2px(320);
            }
            if (ChannelPkState.isNew()) {
                marginLayoutParams.topMargin = screenWith - PkLayoutMargin.LAYOUT_MARGIN_60 - PkLayoutMargin.LAYOUT_MARGIN_23 - PkLayoutMargin.LAYOUT_MARGIN_MVP;
            } else {
                // The old layout subtracts 50, 60 and 23 dp from the screen width, and
                // LAYOUT_MARGIN_MVP more in MVP mode.
                if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                    marginLayoutParams.topMargin = screenWith - PkLayoutMargin.LAYOUT_MARGIN_50 - PkLayoutMargin.LAYOUT_MARGIN_60 - PkLayoutMargin.LAYOUT_MARGIN_23;
                    if (ChannelPkState.isMvp()) {
                        marginLayoutParams.topMargin = marginLayoutParams.topMargin - PkLayoutMargin.LAYOUT_MARGIN_MVP;
                    }
                } else {
                    marginLayoutParams.topMargin = screenWith - PkLayoutMargin.LAYOUT_MARGIN_50 - PkLayoutMargin.LAYOUT_MARGIN_60 - PkLayoutMargin.LAYOUT_MARGIN_23;
                    if (ChannelPkState.isMvp()) {
                        marginLayoutParams.topMargin = marginLayoutParams.topMargin - PkLayoutMargin.LAYOUT_MARGIN_MVP;
                    }
                }
            }
        }
    }

    @Override
    public boolean isHaveLoadCompnoent() {
        // True from inflation until removePkBar clears pkView.
        return (pkView != null);
    }

    @Override
    public void removePkBar() {
        // Empties the container and destroys the manager; bus events stay bound, and the next
        // addPkComponent inflates again and builds a new manager.
        if (pkContainer != null) {
            pkContainer.removeAllViews();
        }
        pkContainer = null;
        pkView = null;
        if (pkModuleManager != null) {
            pkModuleManager.destroy();
            pkModuleManager = null;
        }
    }

    @Override
    public void showDialogOnStop(int leftTimes, long closePKTips) {
        // No dialog appears when the dialog manager was never created. With leftTimes above 0 the
        // user confirms an early stop, whose message quotes closePKTips as seconds, and OK asks
        // ChannelPkService to stop with argument 1; 0 or less shows a notice that no early stops
        // remain.
        if (mDialogManager != null) {
            if (leftTimes > 0) {
                mDialogManager.showOkCancelFollowDialog("是否提前结束欢乐斗？关闭后需" + closePKTips + "秒后才能开启哦",
                        "你今天还有" + leftTimes + "次提前结束机会", "确定", "取消", true, false, new DialogLinkManager.OkCancelDialogListener() {

                            @Override
                            public void onCancel() {
                                mDialogManager.dismissDialog();
                            }

                            @Override
                            public void onOk() {
                                mDialogManager.dismissDialog();
                                CoreFactory.getCore(ChannelPkService.class).reqCrossPKstopPk(1);
                            }
                        }
                );
            } else {
                mDialogManager.showTitleAndMessageOkDialog("你今天的提前结束次数已经用完", "", "我知道了", false, false, new DialogLinkManager.OkDialogListener() {

                    @Override
                    public void onOk() {
                        mDialogManager.dismissDialog();
                    }
                });
            }
        }
    }

    @Override
    public void clear() {
        // Unbinds events first, then dispatches a zero top margin only if one was published,
        // resetting the flag so a later layout publishes again.
        onEventUnBind();
        if(isStateDispatched){
            isStateDispatched = false;
            YYStore.INSTANCE.dispatch(new TopMarginParams(0));
        }
        if (pkModuleManager != null) {
            pkModuleManager.destroy();
        }
    }

    public boolean isLandScape() {
        // Defaults to portrait when the PkLiveController core is unavailable.
        PkLiveController pkLiveController = CoreFactory.getCore(PkLiveController.class);
        if (pkLiveController != null) {
            return pkLiveController.isLandScapeMode();
        }
        return false;
    }

    @BusEvent
    public void onVideoCompnoentRateChange(ContainerRate event) {
        float rate = event.getRate();
        // Ignores rates of 0.2 or below, an unchanged rate and landscape; otherwise the rate is
        // stored in ChannelPkManager, where updateUI reads it back into mRatio. E.g. mRatio 1.0
        // and rate 0.75 trigger a re-layout; rate 0.1 does not.
        if (rate > 0.2 && mRatio != rate && !isLandScape()) {
            ChannelPkManager.setRatio(rate);
            updateUI();
        }
    }

    @BusEvent
    public void onVivoSplitScreen(FlagHolder event) {
        // A disabled flag triggers a full re-layout.
        if (!event.enabled) {
            updateUI();
        }
    }

    @BusEvent
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent event) {
        MLog.info(TAG, "onChatEmotionComponentDismiss");
        // Only the old portrait layout with a built bar reacts. The margin is first set to its
        // no-chat-input value, then updateUI, when a container is set, recomputes it from the
        // current chat-input state.
        if (!ChannelPkState.isNew() && pkBarLayout != null && !isLandScape()) {
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) pkBarLayout.getLayoutParams();
            marginLayoutParams.topMargin = (int) (screenWith / mRatio) + PkLayoutMargin.LAYOUT_TOP_OFFSET + ScreenUtil.getInstance().dip2px(16) - PkLayoutMargin.LAYOUT_MARGIN_60 - PkLayoutMargin.LAYOUT_MARGIN_23;
            updateUI();
        }
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        MLog.info(TAG, "onShowChatInputBroadcast");
        if (!ChannelPkState.isNew() && pkBarLayout != null && !isLandScape()) {
            RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) pkBarLayout.getLayoutParams();
            // Moves the bar up to the status bar height while the chat input is shown. The
            // params are then set back on the bar.
            marginLayoutParams.topMargin = ScreenUtil.getStatusBarHeight();
            pkBarLayout.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its own compareAndSet turns repeat binds into
        // no-ops.
        if (eventBinder == null) {
            eventBinder = new PkComponentViewProxy$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
