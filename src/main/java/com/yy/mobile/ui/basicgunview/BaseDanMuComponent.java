/*
 * Shows scrolling danmu over a live room, choosing between a Canvas renderer and an OpenGL surface
 * renderer from the channel's config, and pinning the view to the top or bottom of a
 * RelativeLayout. onCreateView builds the view, applies fixed defaults, positions it and registers
 * it with DanmuManager. onViewCreated then binds the event binder, after which channel join/leave
 * events and plugin-bus toggle, visibility, bounds and alpha events reconfigure it. Orientation,
 * shouldDanmuShow and the lifecycle callbacks open, close, pause, resume and finally release the
 * view. Subclasses supply the join hooks, background display, replay config flag and
 * landscape/portrait reactions.
 */
package com.yy.mobile.ui.basicgunview;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.BoundsEvent;
import com.duowan.mobile.entlive.events.DanMuAlphaEvent;
import com.duowan.mobile.entlive.events.EnabledEvent;
import com.duowan.mobile.entlive.events.ToggleEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.giftdanmu.DanMuPosition;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.ChannelTicketParser;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.DanmuBitmapPool;
import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;
import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView;
import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;
import com.yy.mobile.ui.basicgunview.danmuopengl.util.GlDanmuHelper;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basicgunview.DanmuConfigValue;
import com.garvato.core.basicgunview.IDanmuConfigCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.screen.ClearScreenService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseDanMuComponent extends Component {
    private static final String TAG = "BaseDanMuComponent";
    protected ViewGroup rootView;
    /**
     * The active renderer. It is replaced when a join switches config to OpenGL and set to null in
     * onDestroy, which is why most callers null-check it.
     */
    protected DanMuView tanmuView;
    protected View mViewBg;
    private boolean mLandscape; // 区分横竖屏
    /**
     * True when tanmuView is the OpenGL DanmakuSurfaceView; onDestroy reads it to decide whether
     * to recycle the Canvas bitmap pool.
     */
    protected boolean isSurfaceView = false;
    /**
     * Screen width in pixels, read when the view is created and again on each orientation change
     * that shows danmu.
     */
    protected float totalWidth;

    /**
     * Written by parsePlaneTicket as a side effect of parsing a ticket, alongside the returned
     * info object.
     */
    protected int sid = 0;
    protected int subSid = 0;
    protected IDanmuConfigCore danmuConfigCore;

    /**
     * setDanmuViewLayoutForShowView overwrites these values through set() on every call. A Rect
     * handed in by setDanMuLine therefore becomes the holder, but its contents are replaced.
     */
    protected Rect danMuViewLayoutMargin;
    /**
     * Created lazily once and reused, so alignment rules and a height set on it persist across
     * later layouts.
     */
    protected RelativeLayout.LayoutParams danMuViewLayoutParams;

    //解析飞机票
    public static final String AIR_TICKET_REG = "((((?i)yy)://pd-)((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";
    /**
     * On a tap, checks whether the item's text is a channel or group ticket naming a nonzero sid
     * that differs from the current channel. If so, it asks the user to confirm before leaving and
     * joining that channel.
     */
    protected GunClickListener defluatDanmuClickListener = new GunClickListener() {
        @Override
        public void setOnClickListener(final TextItem danmuMessage) {
            String content = danmuMessage.content;
            // Items without text are ignored.
            if (content == null) {
                return;
            }
            // Any exception from parsing, the core lookup or showing the dialog is logged here
            // rather than propagated to the caller of the listener.
            try {
                if (ChannelTicketFilter.isChannelTicketMessage(content)
                        || YGroupTicketFilter.isYGroupTicketMessage(content)) {
                    final PlaneTicketInfo planeTicketInfo = parsePlaneTicket(content);
                    // parsePlaneTicket never returns null, so sid 0 is what marks a message with
                    // no parsable ticket.
                    if (planeTicketInfo != null && planeTicketInfo.sid != 0) {
                        ChannelInfo currentInfo =
                                CoreManagerBase.getChannelLinkCore()
                                        .getCurrentChannelInfo();
                        long sidSub = currentInfo.topSid;
                        long subSidSub = currentInfo.subSid;
                        // Either id differing is enough. Example: ticket 123/456 while in 123/789
                        // differs in subSid, so the dialog shows; only a match on both ids skips
                        // it.
                        if (sidSub != planeTicketInfo.sid || subSidSub != planeTicketInfo.subSid) {
                            getLinkDialogManager().showDialog(new OkCancelColorDialog("确定退出当前直播间?", "确认", "取消", true, true, new OkCancelListener() {
                                @Override
                                public void onOk() {
                                    // The join runs only from the OK button, using the ticket's
                                    // ids and the current activity; cancel does nothing.
                                    JoinChannelIntent.instance(planeTicketInfo.sid, planeTicketInfo.subSid).src(
                                            "90001").build().joinChannel(getActivity());
                                }

                                @Override
                                public void onCancel() {
                                }
                            }));
                        }
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers as a core client and fetches the config core here, before onCreateView,
        // because initDanmuView reads danmuConfigCore.
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
        CoreManagerBase.addClient(this);
        danmuConfigCore = CoreManagerBase.getCore(IDanmuConfigCore.class);
    }

    protected boolean isLandscape() {
        return this.mLandscape;
    }

    private void setLandscape(boolean isLandscape) {
        this.mLandscape = isLandscape;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_basic_danmu, container, false);
        mViewBg = rootView.findViewById(R.id.public_dan_mu_view);
        MLog.info(TAG, "onCreateView");
        // Resets the GL helper before a renderer is chosen; doOnResume does the same before
        // resuming a closed view.
        GlDanmuHelper.uninit();
        // Orientation must be stored before initView and onCreateShowView, since shouldDanmuShow
        // reads it by default.
        setLandscape(ActivityUtilsKt.isLandScape(getActivity()));

        // Order matters here. The view must exist before parameters are applied, totalWidth must
        // be set before initDanmuParameter passes it on, and initView registers the finished view
        // with DanmuManager.
        initDanmuView();

        totalWidth = getResources().getDisplayMetrics().widthPixels;
        initDanmuParameter();
        initView();
        onCreateShowView();
        return rootView;
    }


    /**
     * Overridable gate; by default danmu show only in landscape. It decides showing, resume,
     * pause, toggle and join handling throughout this class.
     */
    protected boolean shouldDanmuShow() {
        return isLandscape();
    }

    /**
     * Sets the initial state after the view is built: shown, positioned and opened, or hidden and
     * closed.
     */
    private void onCreateShowView() {
        if (shouldDanmuShow()) {
            showSelf();
            setDanmuViewLayoutForShowView();
            if (tanmuView != null) {
                tanmuView.setOpenView();
            }
        } else {
            hideSelf();
            if (tanmuView != null) {
                tanmuView.setCloseView();
            }
        }
    }

    protected void initDanmuView() {
        // Picks the renderer from the config for the current top channel and replay mode. Any
        // value other than Canvas, including the default branch, yields the OpenGL surface view.
        DanmuConfigValue flg = danmuConfigCore.judgeDanmuFlg(CoreManagerBase.getChannelLinkCore()
                .getCurrentChannelInfo().topSid, isReplayDanmuConfig());
        switch (flg) {
            case Canvas:
                tanmuView = new DanmuViewCanvas(getContext());
                MLog.info(TAG, "DanmuViewCanvas");
                isSurfaceView = false;
                break;
            case OpenGLSurfaceView:
                tanmuView = new DanmakuSurfaceView(getContext());
                MLog.info(TAG, "DanmakuSurfaceView");
                isSurfaceView = true;
                break;
            default:
                tanmuView = new DanmakuSurfaceView(getContext());
                MLog.info(TAG, "DanmakuSurfaceView");
                isSurfaceView = true;
                break;
        }
        // Every newly created view starts at alpha 100; a later DanMuAlphaEvent changes it only
        // until the view is recreated.
        tanmuView.setDanMuAlpha(100);
    }

    /**
     * Does nothing without a view. Otherwise applies fixed defaults of 3 lines, line space 4,
     * speed 60 and draw time 4000, installs the tap listener, then positions the view.
     */
    protected void initDanmuParameter() {
        if (tanmuView != null) {
            tanmuView.setScreenWidth(totalWidth);
            tanmuView.setLineSpace(4);
            tanmuView.setSpeed(60);
            tanmuView.setDrawTime(4000);
            tanmuView.setOnClickListener(defluatDanmuClickListener);
            tanmuView.setLines(3);
            setDanmuViewLayoutForShowView();
        }
    }

    /**
     * 设置view到指定的位置
     */
    protected void setDanmuViewLayoutForShowView() {
        RelativeLayout.LayoutParams layoutParams = getDanMuViewLayoutParams();
        DanMuPosition danMuPosition = DanmuManager.getDanMuPosition();
        MLog.info(TAG, "setDanmuViewLayoutForShowView: %s", danMuPosition);
        float bottomMargin = 0;
        // Bottom placement leaves a 45 dp bottom margin when the view has more than 2 lines and 75
        // dp for 1 or 2 lines. Example: 3 lines gives 45 dp. Top placement gets no bottom margin
        // but a -16 dp top margin; the right margin is 48 dp in every case.
        if (danMuPosition == DanMuPosition.BOTTOM) {
            bottomMargin = tanmuView.getLines() > 2 ? 45 : 75;
        }
        setDanMuViewLayoutMargin(0,
                ((danMuPosition == DanMuPosition.BOTTOM) ? 0 : com.yy.mobile.ui.utils.DisplayUtils2.dip2px(getContext(), -16)),
                (int) DisplayUtils2.convertDpToPixel(48, getContext()),
                (int) DisplayUtils2.convertDpToPixel(bottomMargin, getContext()));
        // setDanMuViewLayoutMargin has just created the Rect if it was missing, so this check
        // passes here.
        if (danMuViewLayoutMargin != null) {
            layoutParams.setMargins(danMuViewLayoutMargin.left, danMuViewLayoutMargin.top, danMuViewLayoutMargin.right,
                    danMuViewLayoutMargin.bottom);
        }
        // Because the layout params are reused, the opposite alignment is cleared with 0 first.
        // Otherwise a view moved between top and bottom would carry both rules. Any other position
        // leaves the previous rules in place.
        if (danMuPosition == DanMuPosition.BOTTOM) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (danMuPosition == DanMuPosition.TOP) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (tanmuView != null) {
            tanmuView.showView(rootView, layoutParams);
        }
    }

    /**
     * Full width and 90 dp high on first use; setDanMuLine may later change the height on this
     * same object.
     */
    protected RelativeLayout.LayoutParams getDanMuViewLayoutParams() {
        if (danMuViewLayoutParams == null) {
            danMuViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) DisplayUtils2.convertDpToPixel(90, getContext()));
        }
        return danMuViewLayoutParams;
    }

    protected void setDanMuViewLayoutMargin(int left, int top, int right, int bottom) {
        if (danMuViewLayoutMargin == null) {
            danMuViewLayoutMargin = new Rect();
        }
        // Reuses one Rect instead of allocating on every layout pass.
        danMuViewLayoutMargin.set(left, top, right, bottom);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        MLog.info(TAG, "onOrientationChanged  isLandscape = " + isLandscape);
        setLandscape(isLandscape);
        doBgShow(isLandscape);
        // Resets the hide counter so hide toggles from the previous orientation no longer hold
        // danmu hidden.
        switchShowDanmuCount = 0;
        if (isLandscape) {
            onLandscape();
        } else {
            onPortrait();
        }
        if (shouldDanmuShow()) {
            // Width is re-read because it changes with rotation, and the view needs it before
            // being laid out again.
            totalWidth = getResources().getDisplayMetrics().widthPixels;
            showSelf();
            if (tanmuView != null) {
                tanmuView.setScreenWidth(totalWidth);
                setDanmuViewLayoutForShowView();
                // An already-open view is closed first, so the following setOpenView reopens it
                // from a closed state.
                if (tanmuView.onDanmuSwitch()) {
                    tanmuView.setCloseView();
                }
                tanmuView.setOpenView();
            }
        } else {
            // The view is detached from rootView and closed if open before the component hides
            // itself.
            if (tanmuView != null) {
                tanmuView.hideView(rootView);
                if (tanmuView.onDanmuSwitch()) {
                    tanmuView.setCloseView();
                }
            }
            hideSelf();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "onResume");
        doOnResume();
    }

    protected void doOnResume() {
        if (shouldDanmuShow()) {
            // Only a currently closed view is resumed and reopened; the GL helper is reset before
            // resuming.
            if (tanmuView != null && !tanmuView.onDanmuSwitch()) {
                GlDanmuHelper.uninit();
                tanmuView.onResume();
                tanmuView.setOpenView();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "onPause");
        doOnPause();
    }

    protected void doOnPause() {
        if (shouldDanmuShow()) {
            // Only an open view is closed and paused, mirroring doOnResume.
            if (tanmuView != null && tanmuView.onDanmuSwitch()) {
                tanmuView.setCloseView();
                tanmuView.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MLog.info(TAG, "onDestroyView");
        // Runs the orientation path with landscape false. This stores portrait, calls
        // doBgShow(false) and onPortrait, and hides the view unless a subclass's shouldDanmuShow
        // still returns true.
        onOrientationChanged(false);
        if (tanmuView != null) {
            tanmuView.setCloseView();
        }
        if (mBaseDanMuComponentSniperEventBinder != null) {
            // Unbinding here stops bus handlers from running against the torn-down view.
            mBaseDanMuComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        CoreManagerBase.removeClient(this);
        if (getHandler() != null) {
            // Cancels a pending delayed show so it cannot run after destruction.
            getHandler().removeCallbacks(danmuEnabledRunnable);
        }
        if (tanmuView != null) {
            // The bitmap pool is recycled only for the Canvas renderer; both renderer types are
            // destroyed and the field is cleared.
            if (!isSurfaceView) {
                DanmuBitmapPool.getInstance().recycle();
            }
            tanmuView.onDestory();
            tanmuView = null;
        }
    }

    public PlaneTicketInfo parsePlaneTicket(String message) {
        PlaneTicketInfo info = new PlaneTicketInfo();

        // Both patterns are compiled again on every call.
        Pattern p1 = Pattern.compile(AIR_TICKET_REG);
        Pattern p2 = Pattern.compile("[0-9]+");
        try {
            if (ChannelTicketParser.isChannelTicketMessage(message)) {
                String completeFormatMsg = String.valueOf(ChannelTicketParser.parseCompleteFormatMsg(message));

                Matcher m = p1.matcher(completeFormatMsg);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    String ticket = completeFormatMsg.substring(start, end);
                    Matcher m1 = p2.matcher(ticket);

                    try {
                        if (m1.find()) {
                            // A digit run too long for int throws NumberFormatException, which is
                            // logged. That link then leaves the values from earlier links, and its
                            // subSid parse is skipped.
                            sid = Integer.parseInt(ticket.substring(m1.start(), m1.end()));
                            info.sid = sid;
                        }
                        if (m1.find()) {
                            subSid = Integer.parseInt(ticket.substring(m1.start(), m1.end()));
                            info.subSid = subSid;
                        }
                    } catch (NumberFormatException e) {
                        MLog.error("kim_rt", "parse Channel sid or subSid error :%s", e);
                    }

                }
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "throwable = " + throwable);
        }

        return info;
    }

    /**
     * sid is an int and subSid a long, but both are filled through Integer.parseInt, so both stay
     * within int range.
     */
    private static class PlaneTicketInfo {
        int sid = 0;
        long subSid = 0;
    }

    /**
     * 获取房间号
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo info = event.getInfo();
        // The view is reconfigured only when the subclass allows it and the event carries info;
        // initJoinChannelSuccess runs in every case.
        if (doSuperJoinChannelSuccess()) {
            if (info != null) {
                onDanmuJoinChannelSuccessConfig(info.topSid);
            }
        }
        initJoinChannelSuccess();
    }

    /**
     * A Canvas view is torn down and rebuilt only when the new channel's config asks for OpenGL; a
     * view that is already a SurfaceView is left as it is here. A missing view is created.
     * Parameters, layout and an open view are then reapplied, all only while shouldDanmuShow
     * holds.
     */
    protected void onDanmuJoinChannelSuccessConfig(long topSid) {
        if (shouldDanmuShow()) {
            if (tanmuView != null) {
                if (!(tanmuView instanceof SurfaceView)) {
                    DanmuConfigValue flg = danmuConfigCore.judgeDanmuFlg(topSid, isReplayDanmuConfig());
                    if (flg == DanmuConfigValue.OpenGLSurfaceView) {
                        tanmuView.hideView(rootView);
                        tanmuView.onDestory();
                        DanmuBitmapPool.getInstance().recycle();
                        initDanmuView();
                        // The replacement view and its type are registered with DanmuManager
                        // again, because the old view was destroyed.
                        DanmuManager.getInstance().setSurfaceView(isSurfaceView);
                        DanmuManager.getInstance().setDanmuView(tanmuView);
                    }
                }
            } else {
                initDanmuView();
            }
            initDanmuParameter();
            setDanmuViewLayoutForShowView();
            // Closed first if open, so setOpenView always reopens from closed.
            if (tanmuView.onDanmuSwitch()) {
                tanmuView.setCloseView();
            }
            tanmuView.setOpenView();
        }
    }

    /**
     * 离开频道.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Leaving any channel closes the view but keeps the object, so the next join can reopen
        // it.
        if (tanmuView != null) {
            tanmuView.setCloseView();
        }
    }

    /**
     * Subclass gate; returning false skips the view reconfiguration on join.
     */
    protected abstract boolean doSuperJoinChannelSuccess();

    /**
     * Counts outstanding hide toggles. Each false adds one and each true removes one without going
     * below 0, and danmu are shown again only when it reaches 0.
     */
    private int switchShowDanmuCount = 0;

    /**
     * Delayed show that rechecks isDanmuEnabled when it runs, so a global disable within the 250
     * ms window keeps the view hidden.
     */
    private Runnable danmuEnabledRunnable = new Runnable() {
        @Override
        public void run() {
            if (tanmuView != null) {
                MLog.info(TAG, "showDanMuView");
                if (isDanmuEnabled()) {
                    tanmuView.setVisibility(View.VISIBLE);
                }
            } else {
                MLog.error(TAG, "showDanMuView failed, tanmuView is null");
            }
        }
    };

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void switchShowDanmuStatus(ToggleEvent event) {
        final boolean status = event.toggled;
        switchShowDanmuStatus(status);
        // The background follows DanmuManager's global enabled flag, not the toggle value just
        // received.
        doBgShow(DanmuManager.getInstance().isDanmuEnabled());
    }

    public void switchShowDanmuStatus(boolean status) {
        MLog.info(TAG, "switchShowDanmuCount = " + switchShowDanmuCount + "  shouldDanmuShow = " + shouldDanmuShow()
                + " status = " + status + "  CoreManagerBase.getCore(ITouchCore.class).getClearScreenSate() = " + CoreManagerBase.getCore(ClearScreenService.class).getClearScreenSate());
        if (shouldDanmuShow()) {
            // While the screen is cleared, toggles are ignored entirely and the counter does not
            // change.
            if (CoreManagerBase.getCore(ClearScreenService.class).getClearScreenSate()) {
                return;
            }
            if (status) {
                // Example: two hides raise the count to 2. The first show lowers it to 1 and keeps
                // danmu hidden; the second reaches 0 and schedules the show 250 ms later. A show
                // at count 0 stays at 0 and still schedules.
                if ((switchShowDanmuCount - 1) < 0) {
                    switchShowDanmuCount = 0;
                } else {
                    switchShowDanmuCount--;
                }
                Handler handler = getHandler();
                if (switchShowDanmuCount == 0) {
                    if (handler != null) {
                        MLog.info(TAG, "show danmu with delay");
                        // Removing before posting keeps at most one delayed show pending.
                        handler.removeCallbacks(danmuEnabledRunnable);
                        handler.postDelayed(danmuEnabledRunnable, 250);
                    } else {
                        MLog.error(TAG, "show danmu failed, handler is null");
                    }
                }
            } else {
                switchShowDanmuCount++;
                if (getHandler() != null) {
                    // Cancels a pending show so a hide right after a show is not undone by the
                    // delayed runnable.
                    getHandler().removeCallbacks(danmuEnabledRunnable);
                }
                if (tanmuView != null) {
                    MLog.info(TAG, "hide danmu");
                    // INVISIBLE rather than GONE, so the view keeps its layout space while hidden.
                    tanmuView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    protected abstract void doBgShow(boolean status);

    protected abstract boolean isReplayDanmuConfig();

    public boolean isDanmuEnabled() {
        return DanmuManager.getInstance().isDanmuEnabled();
    }

    /**
     * 控制SurfaceView弹幕的显示与隐藏
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void showSurfaceDanmuStatus(EnabledEvent event) {
        boolean isEnable = event.enabled;
        // Acts only for a SurfaceView renderer while danmu are globally enabled; Canvas views
        // ignore this event.
        if (tanmuView != null && tanmuView instanceof SurfaceView && isDanmuEnabled()) {
            if (isEnable) {
                tanmuView.setVisibility(View.VISIBLE);
            } else {
                tanmuView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void setDanMuLines(BoundsEvent event) {
        // BoundsEvent fields carry other meanings here: position is the line count, bounds the
        // margins and visible whether to resize the height.
        final int lines = event.position;
        final Rect margin = event.bounds;
        final boolean changeHeight = event.visible;
        MLog.info(TAG, "setDanMuLines: " + lines + ", " + margin + " changeHeight = " + changeHeight);
        setDanMuLine(lines, margin, changeHeight);
    }

    public void setDanMuLine(int lines, Rect margin, boolean changeHeight) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[setDanMuLine] lines " + lines + " margin = " + margin);
        }
        if (tanmuView != null) {
            // The line count is pushed to the view only when it changes.
            if (lines != tanmuView.getLines()) {
                tanmuView.setLines(lines);
            }
            if (changeHeight) {
                RelativeLayout.LayoutParams layoutParams = getDanMuViewLayoutParams();
                // Height is 30 dp per line. Example: 3 lines give 90 dp, the same as the initial
                // height from getDanMuViewLayoutParams.
                layoutParams.height = com.yy.mobile.ui.utils.DensityUtil2.dip2pixel(getContext(), 30 * tanmuView.getLines());
            }
            if (margin != null) {
                // The supplied Rect becomes the margin holder, but the layout call below
                // overwrites its values with the computed margins.
                danMuViewLayoutMargin = margin;
            }
            setDanmuViewLayoutForShowView();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void setDanMuAlpha(DanMuAlphaEvent event) {
        // Forwards the event's alpha value as is; no range check is applied here or in the int
        // overload.
        setDanMuAlpha(event.mAlpha);
    }

    public void setDanMuAlpha(int alpha) {
        MLog.info(TAG, "setDanMuAlpha: %d", alpha);
        if (tanmuView != null) {
            tanmuView.setDanMuAlpha(alpha);
        }
    }

    protected abstract void initJoinChannelSuccess();

    protected void initView() {
        // DanmuManager receives the renderer and its type, then is opened or closed according to
        // shouldDanmuShow.
        DanmuManager.getInstance().setSurfaceView(isSurfaceView);
        DanmuManager.getInstance().setDanmuView(tanmuView);
        if (shouldDanmuShow()) {
            DanmuManager.getInstance().open(true);
        } else {
            DanmuManager.getInstance().open(false);
        }
    }

    protected abstract void onLandscape();

    protected abstract void onPortrait();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created on the first view creation and kept across view recreations;
        // onDestroyView unbinds it. super is called only after binding.
        if (mBaseDanMuComponentSniperEventBinder == null) {
            mBaseDanMuComponentSniperEventBinder = new BaseDanMuComponent$$EventBinder();
        }
        mBaseDanMuComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private EventBinder mBaseDanMuComponentSniperEventBinder;
}
