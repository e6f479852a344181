/*
 * Shows a canvas-based danmu (bullet comment) layer that stays hidden until 2 seconds after
 * initView runs. It then sizes itself to the screen width and opens. Visibility rests on
 * isShowDanmu, which onPause clears and onResume restores only after the delayed task has set
 * isDelayDone. Clicking an item parses its text as a channel ticket. If the ticket points to a
 * channel other than the current one, a confirmation dialog offers to join it. The power listener
 * given to queryDanmuOpenStatus sends one generated item to each lane reported as open.
 */
package com.yy.live.module.InvincibleDanmu;

import android.os.Bundle;

import com.yy.live.helper.DialogFactory;
import com.yy.live.module.giftdanmu.ChannelTicketFilter2;
import com.yy.mobile.ui.basicgunview.BaseDanMuComponent;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;
import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.live.LiveCore.JoinChannelIntent;

import java.util.HashMap;
import java.util.List;


//弹幕的显示
public class InvinciblelDanMuComponent extends BaseDanMuComponent {
    private static final String TAG = "InvinciblelDanMuComponent";

    /**
     * Plain factory; no arguments or state are passed in, so every instance starts hidden with
     * both flags false.
     */
    public static InvinciblelDanMuComponent newInstance() {
        return new InvinciblelDanMuComponent();
    }


    /**
     * Read by shouldDanmuShow and so by isDanmuEnabled; true only after the delayed task has run
     * and while not paused.
     */
    private boolean isShowDanmu = false; // 弹幕开关
    /**
     * Set once by the delayed task and never cleared here, so onResume can tell whether the
     * 2-second wait has already passed.
     */
    private boolean isDelayDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
    }

    @Override
    public void initView() {
        // Assigns 2 to each of the level indices 0 to 3; initJoinChannelSuccess repeats this same
        // setup after a channel join.
        for(int i=0;i<4;i++) {
            tanmuView.setLevelMap(i, 2);
        }
        tanmuView.setOnClickListener(liveDanmuClickListener);
        // The answer arrives in obtainDanmuLisenter, which turns each open lane in the returned
        // map into one sent item.
        tanmuView.queryDanmuOpenStatus(obtainDanmuLisenter);

        // 延迟2秒后打开弹幕显示
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both flags are set before the pause check, so if the task fires while paused
                // nothing is shown yet, but the next onResume still restores isShowDanmu.
                isShowDanmu = true;
                isDelayDone = true;
                if (shouldDanmuShow() && !isPaused()) {
                    // Width is taken at the moment the task runs, e.g. 1080 on a 1080-pixel-wide
                    // display, and handed to the view before layout.
                    totalWidth = getResources().getDisplayMetrics().widthPixels;
                    showSelf();
                    if (tanmuView != null) {
                        tanmuView.setScreenWidth(totalWidth);
                    }
                    setDanmuViewLayoutForShowView();
                    // setOpenView is called only when onDanmuSwitch reports false, so a view that
                    // is already switched on is not opened again.
                    if (tanmuView != null && !tanmuView.onDanmuSwitch()) {
                        tanmuView.setOpenView();
                    }
                }
            }
        }, 2000);
    }

    @Override
    protected void initDanmuView() {
        tanmuView = new DanmuViewCanvas(getContext());
        MLog.info(TAG, "DanmuViewCanvas");
        // Marks the view as the non-SurfaceView variant for the base class, matching the
        // DanmuViewCanvas created above.
        isSurfaceView = false;
        tanmuView.setDanMuAlpha(100);
    }

    @Override
    protected boolean shouldDanmuShow() {
        return isShowDanmu;
    }

    @Override
    protected void initJoinChannelSuccess() {
        // Null guard because the view exists only after initDanmuView; the click listener, status
        // query and levels are re-applied for the new channel.
        if (tanmuView != null) {
            tanmuView.setOnClickListener(liveDanmuClickListener);
            tanmuView.queryDanmuOpenStatus(obtainDanmuLisenter);

            for(int i=0;i<4;i++) {
                tanmuView.setLevelMap(i, 2);
            }
        }
    }

    @Override
    public void onResume() {
        // Before the delay has passed the flag stays false, so a resume cannot show danmu earlier
        // than the 2-second task.
        if (isDelayDone) {
            isShowDanmu = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause runs. onResume sets it back once the delayed
        // task in initView has run.
        isShowDanmu = false;
        super.onPause();
    }

    @Override
    public boolean isDanmuEnabled() {
        return shouldDanmuShow();
    }


    /**
     * 需要处理不朽时刻内容点击
     */
    protected GunClickListener liveDanmuClickListener = new GunClickListener() {
        @Override
        public void setOnClickListener(TextItem danmuMessage) {
            // The item's content is treated as ticket text; a null content ends the click with no
            // action.
            String ticket = danmuMessage.content;
            if (ticket == null) {
                return;
            }

            try {
                List<ChannelTicketFilter2.ChannelTicketInfo> tickets = ChannelTicketFilter2.parseChannelTicket(ticket);
                final long topSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
                final long subSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
                if (null != tickets && tickets.size() > 0) {
                    final ChannelTicketFilter2.ChannelTicketInfo ticket1 = tickets.get(0);
                    // Only the first parsed ticket is used, and the dialog appears when either its
                    // sid or subSid differs from the current channel; the same channel does
                    // nothing.
                    if (ticket1 != null && (ticket1.sid != topSid || ticket1.subSid != subSid)) {
                        new DialogFactory(getContext()).showOkCancelDialog("是否切换频道？", "确定", "取消", true,
                                new DialogFactory.ConfirmCallback() {
                                    @Override
                                    public void onOk() {
                                        JoinChannelIntent.instance(ticket1.sid, ticket1.subSid).src("90001").build().joinChannel(getContext());
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
        }
    };

    /**
     * Appended to each generated item's text and incremented, so successive items read "sdfwef=0",
     * "sdfwef=1" and so on.
     */
    int num =0;
    public GunPowerListener obtainDanmuLisenter = new GunPowerListener() {
        @Override
        public void getGunPower(HashMap<Integer, Boolean> powerMap) {
            if (powerMap == null)
                return;
            try {
                // 为每条开启的弹道发送一条弹幕
                for (int i = powerMap.size() - 1; i >= 0; i--) {
                    if (powerMap.get(i)) {
                        // A null level map stops the whole loop, so the remaining lanes get no
                        // item.
                        if (tanmuView.getLevelMap()==null){
                           return;
                      }
                        BaseGunView gunView = new BaseGunView(123L, "sdfwef=" + (num++), -1L);
                        gunView.nickName = "mynic";
                        gunView.createPowertoShell(getContext());
                        tanmuView.sendGunPower(gunView, i);
                    }
                }
            } catch (Throwable t) {
                MLog.error(TAG, "getGunPower: t=" + t);
            }
        }
    };

    /**
     * Background, orientation and portrait/landscape hooks are left as no-ops, so rotation causes
     * no layout change in this component.
     */
    @Override
    protected void doBgShow(boolean isLandscape) {

    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }

    @Override
    protected void onPortrait() {

    }
    @Override
    protected void onLandscape() {

    }

    @Override
    protected boolean isReplayDanmuConfig() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean doSuperJoinChannelSuccess() {
        return true;
    }


}
