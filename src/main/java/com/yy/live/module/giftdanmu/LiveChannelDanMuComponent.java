/*
 * Scrolling danmu fragment for a live channel: configures the base component's danmu view and
 * reacts to taps on messages carrying a channel ticket by offering to switch channels, and to long
 * presses by opening a chat popup or a login prompt. Lifecycle callbacks drive the shared
 * DanmuManager: danmu opens on resume and join success when shouldDanmuShow allows, opens in
 * landscape, closes and stops on pause or portrait, and is detached and cleared when the view is
 * destroyed. PK start and stop events arrive through the event binder bound in onViewCreated and
 * change the danmu line setting.
 */
package com.yy.live.module.giftdanmu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.helper.DialogFactory;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicgunview.BaseDanMuComponent;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView;
import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;
import com.yy.mobile.ui.chatemotion.LiteChatPopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.live.LiveCore.JoinChannelIntent;

import java.util.List;

/**
 * 直播频道弹幕滚屏
 */
public class LiveChannelDanMuComponent extends BaseDanMuComponent {
    private static final String TAG = "LiveChannelDanMuComponent";
    LiteChatPopupComponent component;
    public static LiveChannelDanMuComponent newInstance() {
        LiveChannelDanMuComponent liveChannelDanMuComponent = new LiveChannelDanMuComponent();
        return liveChannelDanMuComponent;
    }

    private EventBinder mLiveChannelDanMuComponentSniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
    }

    @Override
    public void initView() {
        super.initView();
        // Sets levels 0 to 3 each to 2; initJoinChannelSuccess repeats this and the listener and
        // open-status setup.
        for (int i = 0; i < 4; i++) {
            tanmuView.setLevelMap(i, 2);
        }
        tanmuView.setOnClickListener(liveDanmuClickListener);
        tanmuView.queryDanmuOpenStatus(DanmuManager.getInstance().getDanmuOpenStatus(1));
        // Long-press handling exists only on DanmakuSurfaceView, so other danmu view types get
        // taps but no long press.
        if (tanmuView != null && tanmuView instanceof DanmakuSurfaceView) {
            ((DanmakuSurfaceView) tanmuView).setOnItemLongClickListener(mOnItemLongClickListener);
        }
    }

    /**
     * Parses channel tickets from the tapped text and compares the first one with the current
     * channel; a dialog appears only when sid or subSid differs. Example: ticket 100/200 while in
     * 100/201 asks to switch, in 100/200 nothing happens. Confirming joins the ticket's channel
     * with source "90001", and any Throwable raised while parsing or reading channel info is
     * logged and the tap ignored.
     */
    protected GunClickListener liveDanmuClickListener = new GunClickListener() {
        @Override
        public void setOnClickListener(TextItem danmuMessage) {
            if (danmuMessage.content == null) {
                return;
            }
            try {
                List<ChannelTicketFilter2.ChannelTicketInfo> channelTickets = ChannelTicketFilter2.parseChannelTicket(danmuMessage.content);
                long sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                long subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                if (channelTickets != null && channelTickets.size() > 0) {
                    final ChannelTicketFilter2.ChannelTicketInfo channelTicket = channelTickets.get(0);
                    // 判断准则:所有字段都要相等
                    if (channelTicket != null && (channelTicket.sid != sid || channelTicket.subSid != subSid)) {
                        DialogFactory dialogFactory = new DialogFactory(getContext());
                        dialogFactory.showOkCancelDialog("是否切换频道？", "确定", "取消", true, new DialogFactory.ConfirmCallback() {
                            @Override
                            public void onOk() {
                                // These locals shadow the outer sid and subSid, so the join
                                // targets the ticket's channel, not the current one.
                                long sid = channelTicket.sid;// 顶级频道ID
                                long subSid = channelTicket.subSid;// 子频道ID
                                JoinChannelIntent.instance(sid, subSid).src("90001").build()
                                        .joinChannel(getContext());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    };

    /**
     * Empty nicknames are ignored. A logged-in user gets a new popup built from the nickname, with
     * any visible earlier popup dismissed first so only one shows; others see the login dialog.
     */
    private DanmakuSurfaceView.ItemLongClickListener mOnItemLongClickListener = new DanmakuSurfaceView.ItemLongClickListener() {
        @Override
        public void onItemLongClick(long uid, String nickName) {
            if (TextUtils.isEmpty(nickName)) return;
            if (LoginUtil.isLogined()) {
                if (component != null && component.isVisible())
                    component.dismiss();
                component = LiteChatPopupComponent.newInstance(nickName);
                component.show(getChildFragmentManager(), "精简版输入框");
            } else {
                showLoginDialog();
            }
        }
    };

    public void showLoginDialog() {
        // Does nothing when the API manager or its BaseFragmentApi is unavailable.
        if (CoreApiManager.getInstance() == null || CoreApiManager.getInstance().getApi(BaseFragmentApi.class) == null) return;
        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
    }

    @Override
    protected RelativeLayout.LayoutParams getDanMuViewLayoutParams() {
        // Created on first call and cached afterwards: full width, with a height of 96dp converted
        // to pixels.
        if (danMuViewLayoutParams == null) {
            danMuViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) DisplayUtils2.convertDpToPixel(96, getContext())
            );
        }
        return danMuViewLayoutParams;
    }

    @Override
    protected void doBgShow(boolean show) {
        mViewBg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLandscape() {
        // Orientation alone decides here: landscape always opens danmu and portrait always closes
        // it, without consulting shouldDanmuShow.
        DanmuManager.getInstance().open(true);
    }

    @Override
    protected void onPortrait() {
        DanmuManager.getInstance().open(false);
    }

    /**
     * 加入频道成功，子类如果要獲取用戶权限信息之类的，必须放这里来做这些初始化
     */
    @Override
    protected void initJoinChannelSuccess() {
        if (tanmuView != null) {
            tanmuView.setOnClickListener(this.liveDanmuClickListener);
            tanmuView.queryDanmuOpenStatus(DanmuManager.getInstance().getDanmuOpenStatus(1));
            for (int i = 0; i < 4; i++) {
                tanmuView.setLevelMap(i, 2);
            }
        }
        if (shouldDanmuShow()) {
            DanmuManager.getInstance().open(true);
        }
        // Hands this component's view and surface-view flag to the singleton so its rendering
        // targets the current view.
        DanmuManager.getInstance().setSurfaceView(isSurfaceView);
        DanmuManager.getInstance().setDanmuView(tanmuView);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (shouldDanmuShow()) {
            DanmuManager.getInstance().open(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always closes and stops danmu; onResume reopens it only when shouldDanmuShow
        // allows.
        DanmuManager.getInstance().open(false);
        DanmuManager.getInstance().stopDanmu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown resets the surface flag, closes and stops danmu, then detaches the view before
        // clearing, so the singleton no longer points at this destroyed view; finally the PK event
        // binder is unbound.
        DanmuManager.getInstance().setSurfaceView(false);
        DanmuManager.getInstance().open(false);
        DanmuManager.getInstance().stopDanmu();
        DanmuManager.getInstance().setDanmuView(null);
        DanmuManager.getInstance().clear();
        if (mLiveChannelDanMuComponentSniperEventBinder != null) {
            mLiveChannelDanMuComponentSniperEventBinder.unBindEvent();
        }
    }


    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("LiveChannelDanMuComponent", "[onPKStart] dev onPKStart");
        }
        // Delegates to an overridable hook so subclasses can change the PK behaviour without
        // touching event handling.
        onPKStartEvent();
    }

    /**
     * pk开始
     */
    protected void onPKStartEvent() {
        // PK start passes 2 to setDanMuLine and PK stop passes 3, both with null and false for the
        // other arguments.
        setDanMuLine(2, null,  false);
    }

    @BusEvent(sync = true)
    public void onPKStop(PkStopEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("LiveChannelDanMuComponent", "[onPKStart] dev onPKStart");
        }
        onPKStopEvent();
    }

    /**
     * pk停止
     */
    protected void onPKStopEvent() {
        setDanMuLine(3, null,  false);
    }


    @Override
    protected boolean doSuperJoinChannelSuccess() {
        return true;
    }

    @Override
    protected boolean isReplayDanmuConfig() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder is created and reused across view recreations; it is bound before the base
        // setup runs and unbound in onDestroyView.
        if (mLiveChannelDanMuComponentSniperEventBinder == null) {
            mLiveChannelDanMuComponentSniperEventBinder = new LiveChannelDanMuComponent$$EventBinder();
        }

        mLiveChannelDanMuComponentSniperEventBinder.bindEvent(this);

        super.onViewCreated(view, savedInstanceState);
    }
}
