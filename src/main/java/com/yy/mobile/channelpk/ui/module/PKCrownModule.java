/*
 * Drives the PK crown display: two CirclepkAnimationView statistics widgets plus a PkCrownBead
 * obtained from the necklace. onViewCreated finds the widgets, wires their countdown listeners and
 * either reuses an existing bead or registers a NecklaceBeadFactory. PK lifecycle calls that
 * arrive before the bead exists are queued in pendingPkActions and replayed in order once the
 * factory creates it. Bus events delivered through PKCrownModule$$EventBinder, which is bound in
 * onEventBind and unbound in onEventUnBind, update counts, visibility, icons, animation and
 * layout. The widget positions depend on orientation, on whether the logged-in user is
 * mobile-live, on chat input visibility and on MVP mode.
 */
package com.yy.mobile.channelpk.ui.module;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.duowan.mobile.entlive.events.PkInfoEvent;
import com.duowan.mobile.entlive.events.ConfigAppDataEvent;
import com.duowan.mobile.entlive.events.ResultTypeNumberEvent;
import com.duowan.mobile.entlive.events.PkStateEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView.CirclepkAnimationView;
import com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView.PKCoolingLayer;
import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.BeadsId;
import com.yy.mobile.liveapi.necklace.NecklaceManager;
import com.yy.mobile.liveapi.necklace.BeadFactory;
import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.liveapi.pk.PkArGiftController;
import com.yy.mobile.liveapi.pk.PkCrownInfo;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.liveapi.pk.PkSceneConfig;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveUiHelper;

import java.util.LinkedList;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

public class PKCrownModule extends LayoutModule {

    private static final String TAG = "PKCrownModule";

    @Nullable
    private PkCrownBead pkCrownBead;
    private CirclepkAnimationView leftStatistics;
    private CirclepkAnimationView rightStatistics;
    /**
     * Portrait offset of 120dp that is subtracted from the widgets' top margin when the chat input
     * is shown.
     */
    private int detaY = ScreenUtil.getInstance().dip2px(120);
    /**
     * FIFO of lifecycle calls received while pkCrownBead is null; NecklaceBeadFactory.create
     * drains it.
     */
    private Queue<PkAction> pendingPkActions = new LinkedList<>();

    @Override
    public int onViewAttach() {
        return R.id.module_pk_crown;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_crown;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        MLog.info(TAG, "onViewCreated");

        // Most other methods dereference both widgets without null checks, so they rely on this
        // lookup having run first.
        leftStatistics = rootView.findViewById(R.id.left_statistics);
        rightStatistics = rootView.findViewById(R.id.right_statistics);
        leftStatistics.setColorResourseId(R.color.miaobian_crown_color);
        rightStatistics.setColorResourseId(R.color.miaobian_crown_color_two);
        leftStatistics
                .setOnCountDownFinishedListener(new PKCoolingLayer.CountDownListener() {
                    @Override
                    public void onCountDownFinished() {
                        // When the cooldown ends, the widget shows the controller's current
                        // leftNum again, replacing the count forced by updateStaticCount during
                        // the freeze.
                        if (CoreFactory.getCore(PkArGiftController.class).getPkCrownInfo() != null && leftStatistics != null) {
                            leftStatistics.setCurrentGiftCount(CoreFactory.getCore(PkArGiftController.class).getPkCrownInfo().leftNum);
                        }
                    }
                });
        rightStatistics
                .setOnCountDownFinishedListener(new PKCoolingLayer.CountDownListener() {

                    @Override
                    public void onCountDownFinished() {
                        if (CoreFactory.getCore(PkArGiftController.class).getPkCrownInfo() != null && rightStatistics != null) {
                            rightStatistics.setCurrentGiftCount(CoreFactory.getCore(PkArGiftController.class).getPkCrownInfo().rightNum);
                        }
                    }
                });

        // The bead is only wired when the context is alive, no bead is held yet, and the logged-in
        // user is not mobile-live. Otherwise pkCrownBead stays null and PK lifecycle calls keep
        // queuing.
        if (mContext != null && mContext.get() != null && pkCrownBead == null) {
            if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                NecklaceManager.OwnerBinding of = NecklaceManager.of(mContext.get());
                if (of != null) {
                    MLog.info(TAG, "necklace is not null");
                    Bead bead = of.getBead(BeadsId.PK_CROWN_ICON);
                    // If the necklace has no bead under PK_CROWN_ICON, a factory is registered. If
                    // it has a PkCrownBead, that bead is reused. A bead of any other type is
                    // ignored.
                    if (bead == null) {
                        // pkCrownBead is not set here; it is assigned inside
                        // NecklaceBeadFactory.create, and until then lifecycle calls are queued.
                        of.register(new NecklaceBeadFactory(mContext.get()), BeadsId.PK_CROWN_ICON);
                    } else if (bead instanceof PkCrownBead) {
                        pkCrownBead = (PkCrownBead) bead;
                    }
                }
            }
        }

        // The initial counts are gated on the scene config; a null crown info still makes
        // updateStaticCount return without changes.
        if (CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig() != null) {
            updateStaticCount(CoreFactory.getCore(PkArGiftController.class).getPkCrownInfo());
        }
        updateStisticLayout();

        //crown center image icon
        initStatisticIcon();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // 控制statistic位置
        updateStisticLayout();
    }

    @Override
    public void onPkStart() {
        MLog.info(TAG, "onPkStart, module:" + this + ", ui:" + pkCrownBead);
        if (pkCrownBead != null) {
            pkCrownBead.onPkStart();
        } else {
            pendingPkActions.add(PkAction.Start);
        }
    }

    @Override
    public void onPkGoing() {
        MLog.info(TAG, "onPkGoing, module:" + this + ", ui:" + pkCrownBead);
        if (pkCrownBead != null) {
            pkCrownBead.onPkGoing();
        } else {
            pendingPkActions.add(PkAction.Going);
        }

        final ChannelPkNotifyInfo pkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        // Widgets are shown only when simpleVer is not 1, at least one side has a positive count,
        // and both scene config and crown info exist; otherwise visibility is left untouched.
        if (pkInfo.simpleVer != 1 && (pkInfo.lNum > 0 || pkInfo.rNum > 0)) {
            if (CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig() != null && CoreFactory.getCore(PkArGiftController.class).getPkCrownInfo() != null) {
                if (CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig().mState != 1) {
                    // Only the leading side is shown. For example, lNum=3 and rNum=5 shows the
                    // right widget, and a tie such as 4 and 4 also shows the right one.
                    if (pkInfo.lNum > pkInfo.rNum) {
                        setStatisticVisibility(true, false);
                    } else {
                        setStatisticVisibility(false, true);
                    }
                } else {
                    // A scene config with mState 1 hides both widgets.
                    setStatisticVisibility(false, false);
                }
            }
        }
    }

    @Override
    public void onPkEnd() {
        MLog.info(TAG, "onPkEnd, module:" + this + ", ui:" + pkCrownBead);
        if (pkCrownBead != null) {
            pkCrownBead.onPkEnd();
        } else {
            pendingPkActions.add(PkAction.End);
        }
        // Both widgets are hidden on end whether or not the bead call was queued.
        setStatisticVisibility(false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (leftStatistics != null) {
            leftStatistics.stopAnimation();
        }
        if (rightStatistics != null) {
            rightStatistics.stopAnimation();
        }
    }

    @BusEvent
    public void crownInfoNotify(PkInfoEvent event) {
        PkCrownInfo info = event.getInfo();
        MLog.info(TAG, "crownInfoNotify: " + info);
        // The bead receives the info even when it is null; the widget counts below only change for
        // non-null info whose mState is not 1.
        if (pkCrownBead != null) {
            pkCrownBead.updateGiftCount(info);
        }
        // Because of this check, the mState 1 hide branch in updateStaticCount is never reached
        // from this path.
        if (info != null && info.mState != 1) {
            updateStaticCount(info);
        }
    }

    @BusEvent
    public void onReceiveMstate(ConfigAppDataEvent event) {
        PkSceneConfig info = event.getConfig();
        String detail = event.getAppdata();
        // A null config drops the event, so the bead never receives a detail string without its
        // config.
        if (info == null) {
            return;
        }
        if (pkCrownBead != null) {
            pkCrownBead.onReceiveMstate(info, detail);
        }
    }

    @BusEvent
    public void onSendPkGift(ResultTypeNumberEvent event) {
        int resultCode = event.getResultCode();
        int type = event.getType();
        int number = event.getNumber();
        MLog.info(TAG, "onSendPkGift resultCode=" + resultCode + " type=" + type + " number=" + number);
        // The add animation plays only when resultCode is 0 and the sent type equals the scene
        // config's crown gift id. It plays on the left widget alone (see showAddAnimation).
        if (CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig() != null && (resultCode == 0) && (type == CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig().getCfCrownGiftId())) {
            showAddAnimation();
        }
    }

    @BusEvent
    public void pkGiftInfoRsp(PkStateEvent event) {
        onPkGiftConfigRsp(event.getInfo());
    }

    private void onPkGiftConfigRsp(PkCrownInfo response) {
        MLog.info(TAG, "onPkGiftConfigRsp info = " + response);
        if (response == null) {
            return;
        }

        // For any mState other than 1, three things happen: a possible channel PK load request, a
        // reset of the bead's view, and a refresh of the centre icons. mState 1 does nothing.
        if (response.mState != 1) {
            checkShowCrownView();
            if (pkCrownBead != null) {
                pkCrownBead.initView();
            }
            initStatisticIcon();
        }
    }

    private void initStatisticIcon() {
        PkSceneConfig pkSceneConfig = CoreFactory.getCore(PkArGiftController.class).getPkScenenConfig();
        if (pkSceneConfig == null) {
            return;
        }
        // Both widgets get the same icon path. A missing scene config or gift item leaves the
        // current icons unchanged.
        GiftConfigItemBase giftConfigItemByType = CoreFactory.getCore(MobileLiveUiHelper.class).getGiftConfigItemByType(pkSceneConfig.getCfCrownGiftId());
        if (giftConfigItemByType == null) {
            return;
        }
        rightStatistics.setCenterImageInfo(giftConfigItemByType.iconPath);
        leftStatistics.setCenterImageInfo(giftConfigItemByType.iconPath);
    }

    private void checkShowCrownView() {
        ChannelPkNotifyInfo mPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        if (mPkInfo == null) {
            return;
        }
        int state = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().state;
        int type = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().type;
        MLog.info(TAG, "checkShowCrownView state = " + state + " type = " + type);
        // A load is requested only for the combination state 1 with type 5.
        if (state == 1 && type == 5) {
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKLoad();
        }
    }

    /**
     * Delivered with sync = true; landscape mode and mobile-live users return early.
     */
    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent event) {
        if (isLandScape()) {
            return;
        }
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        //竖屏
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftStatistics.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightStatistics.getLayoutParams();
        // Sets the portrait top margin, which is the base value from updateStisticLayout without
        // the chat input offset. For example, with screenWith=1080 at density 3: 810 + 240 + 6 -
        // 264 = 792.
        leftParams.topMargin = screenWith * 3 / 4 + ScreenUtil.getInstance().dip2px(80) + 6 - ScreenUtil.getInstance().dip2px(88);
        rightParams.topMargin = leftParams.topMargin;
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean chatInputShow = event.getShowChatInput();
        if (isLandScape()) {
            return;
        }
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        //竖屏
        if (!chatInputShow) {
            return;
        }
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftStatistics.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightStatistics.getLayoutParams();
        int mOffset = ChannelPkState.isMvp() ? ScreenUtil.getInstance().dip2px(90) : 0;
        // Subtracts detaY and, in MVP mode, another 90dp from the base margin. At density 3 with
        // screenWith=1080: 792 - 360 - 270 = 162. updateStisticLayout subtracts only detaY, so the
        // MVP offset is not reapplied on orientation change.
        leftParams.topMargin = screenWith * 3 / 4 + ScreenUtil.getInstance().dip2px(80) + 6 - ScreenUtil.getInstance().dip2px(88) - detaY - mOffset;
        rightParams.topMargin = leftParams.topMargin;
    }

    /**
     * Lifecycle steps recorded while the bead is absent, replayed by NecklaceBeadFactory.create.
     */
    private enum PkAction {
        Start,
        Going,
        End,
    }

    private void showAddAnimation() {
        // mContext is a reference that may have been cleared; a cleared reference skips the
        // animation.
        FragmentActivity context = mContext.get();
        if (context == null) {
            return;
        }
        leftStatistics.playAnimationOnce(context);
    }


    /**
     * Portrait mode positions the widgets by top margin. Landscape mode anchors them to the parent
     * bottom. Each branch zeroes the other branch's margin and toggles ALIGN_PARENT_BOTTOM, so
     * switching orientation leaves no stale offset.
     */
    private void updateStisticLayout() {
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftStatistics.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightStatistics.getLayoutParams();
        if (!isLandScape()) {
            leftParams.bottomMargin = 0;
            rightParams.bottomMargin = 0;
            int topMargin = screenWith * 3 / 4 + ScreenUtil.getInstance().dip2px(80) + 6 - ScreenUtil.getInstance().dip2px(88);
            if (!(CoreFactory.getCore(MobileLiveCore.class)).isLoginUserMobileLive() && CoreFactory.getCore(PkLiveController.class).isShowChatInput()) {
                topMargin = topMargin - detaY;
            }
            // Passing 0 as the anchor clears ALIGN_PARENT_BOTTOM, which a previous landscape
            // layout may have set.
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            leftParams.topMargin = topMargin;
            leftParams.leftMargin = ScreenUtil.getInstance().dip2px(15);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            rightParams.topMargin = topMargin;
            // The right widget's left edge sits 65dp in from the right edge of screenWith; the
            // left widget sits 15dp from the left edge.
            rightParams.leftMargin = screenWith - ScreenUtil.getInstance().dip2px(65);
        } else {
            // 横屏
            int bottomMargin;
            // The landscape bottom margin is 117dp for mobile-live users and 107dp otherwise, plus
            // 45dp in MVP mode. For example, at density 3 a non-mobile-live MVP user gets 321 +
            // 135 = 456px.
            if ((CoreFactory.getCore(MobileLiveCore.class)).isLoginUserMobileLive()) {
                bottomMargin = ScreenUtil.getInstance().dip2px(117);
                if (ChannelPkState.isMvp()) {
                    bottomMargin = bottomMargin + ScreenUtil.getInstance().dip2px(45);
                }
            } else {
                bottomMargin = ScreenUtil.getInstance().dip2px(107);
                if (ChannelPkState.isMvp()) {
                    bottomMargin = bottomMargin + ScreenUtil.getInstance().dip2px(45);
                }
            }

            leftParams.topMargin = 0;
            rightParams.topMargin = 0;
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            leftParams.bottomMargin = bottomMargin;
            // The widgets straddle the horizontal midpoint of screenHight: with screenHight=1920
            // at density 3, the left one starts at 960 - 195 = 765 and the right one at 960 + 45 =
            // 1005.
            leftParams.leftMargin = screenHight / 2 - ScreenUtil.getInstance().dip2px(65);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightParams.bottomMargin = bottomMargin;
            rightParams.leftMargin = screenHight / 2 + ScreenUtil.getInstance().dip2px(15);
        }

        // Margin changes made above take effect only after this re-layout.
        leftStatistics.requestLayout();
        rightStatistics.requestLayout();
    }

    /**
     * pk的统计信息显示
     */
    public void setStatisticVisibility(boolean leftState,
                                       boolean rightState) {
        // GONE rather than INVISIBLE, so a hidden widget takes no layout space.
        if (leftState) {
            leftStatistics.setVisibility(View.VISIBLE);
        } else {
            leftStatistics.setVisibility(View.GONE);
        }
        if (rightState) {
            rightStatistics.setVisibility(View.VISIBLE);
        } else {
            rightStatistics.setVisibility(View.GONE);
        }
    }

    /**
     * 更新冠军pk的统计信息显示
     */
    public void updateStaticCount(PkCrownInfo info) {
        // Both widgets share the same alert threshold (winNum) and maximum (crownGiftNum). mState
        // 1 hides them, but their counts are still updated below.
        if (info == null) {
            return;
        }
        leftStatistics.setAlertCount(info.winNum);
        rightStatistics.setAlertCount(info.winNum);
        leftStatistics.setMaxCount(info.crownGiftNum);
        rightStatistics.setMaxCount(info.crownGiftNum);
        if (info != null && info.mState == 1) {
            setStatisticVisibility(false, false);
        }
        // A positive frozenSec starts a cooldown in milliseconds, e.g. 5 becomes 5000. During it,
        // crownEf 1 shows the left widget full at crownGiftNum, and crownEf 2 does the same for
        // the right; any other value shows the real counts. The countdown listeners restore the
        // real counts when it ends.
        if (info.frozenSec > 0) {
            int remainingTime = info.frozenSec * 1000;
            //设置要冻结的时间
            leftStatistics.startCountDown(remainingTime);
            rightStatistics.startCountDown(remainingTime);
            if (info.crownEf == 1) {
                leftStatistics.setCurrentGiftCount(info.crownGiftNum);
                rightStatistics.setCurrentGiftCount(info.rightNum);
            } else if (info.crownEf == 2) {
                leftStatistics.setCurrentGiftCount(info.leftNum);
                rightStatistics.setCurrentGiftCount(info.crownGiftNum);
            } else {
                leftStatistics.setCurrentGiftCount(info.leftNum);
                rightStatistics.setCurrentGiftCount(info.rightNum);
            }
        } else {
            leftStatistics.setCurrentGiftCount(info.leftNum);
            rightStatistics.setCurrentGiftCount(info.rightNum);
        }
    }

    /**
     * Non-static so that create can assign the outer pkCrownBead and drain the outer queue; its
     * own mContext field is a plain Context and shadows the module's reference-wrapped one.
     */
    private class NecklaceBeadFactory implements BeadFactory {

        private Context mContext;

        private NecklaceBeadFactory(Context context) {
            this.mContext = context;
        }

        @NotNull
        @Override
        public Bead create(@NotNull Necklace necklace, @NotNull Lifecycle lifecycle, @NonNull BeadsConfig config) {
            MLog.info(TAG, "onCreateCrownBead");
            // Each call replaces pkCrownBead and replays queued actions in arrival order. For
            // example, a queued Start then Going calls onPkStart and then onPkGoing. The queue
            // ends empty, so later lifecycle calls go straight to the bead.
            pkCrownBead = new PkCrownBead(mContext, necklace);
            while (pendingPkActions.size() > 0) {
                PkAction action = pendingPkActions.poll();
                switch (action) {
                    case Start:
                        pkCrownBead.onPkStart();
                        break;
                    case Going:
                        pkCrownBead.onPkGoing();
                        break;
                    case End:
                        pkCrownBead.onPkEnd();
                        break;
                    default:
                        break;
                }
            }
            return pkCrownBead;
        }
    }

    /**
     * Created lazily and reused across bind/unbind cycles; its own flag stops a second bindEvent
     * from subscribing twice.
     */
    private EventBinder eventBinder13;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder13 == null) {
            eventBinder13 = new PKCrownModule$$EventBinder();
        }
        eventBinder13.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if onEventBind never ran, since no binder exists yet.
        if (eventBinder13 != null) {
            eventBinder13.unBindEvent();
        }
    }
}
