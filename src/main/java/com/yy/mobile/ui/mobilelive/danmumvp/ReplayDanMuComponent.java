/*
 * Replay danmaku component for the mobile live room. onCreate fetches the MobileLiveReceiverCore.
 * After that, view setup, orientation changes, resume, pause and view destruction each switch the
 * core's client registration and receive flag together with ReplayDanmuManager's open state.
 * Clicking a danmaku item parses a channel ticket from its text and offers to join that channel.
 * initView uses the core without a null check, so onCreate must run first.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import android.os.Bundle;

import com.yy.live.helper.DialogFactory;
import com.yy.live.module.giftdanmu.ChannelTicketFilter2;
import com.yy.live.module.giftdanmu.ChannelTicketFilter2.ChannelTicketInfo;
import com.yy.mobile.ui.basicgunview.BaseDanMuComponent;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.mobilelive.MobileLiveReceiverCore;

import java.util.List;

/**
 * Description:移动直播间弹幕Component层
 */
public class ReplayDanMuComponent extends BaseDanMuComponent {
    private static final String TAG = "ReplayDanMuComponent";
    /**
     * The field stays null until onCreate runs. Every lifecycle method except initView checks it
     * before use.
     */
    private MobileLiveReceiverCore mobileLiveReplayDanmuCore;
    public static ReplayDanMuComponent newInstance() {
        return new ReplayDanMuComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MLog.info(TAG, "onCreate");

        mobileLiveReplayDanmuCore = CoreManagerBase.getCore(MobileLiveReceiverCore.class);
    }


    @Override
    protected void initJoinChannelSuccess() {

    }

    @Override
    protected boolean doSuperJoinChannelSuccess() {
        return false;
    }

    @Override
    protected void doBgShow(boolean visiable) {

    }

    /**
     * 状态初始化
     */
    @Override
    public void initView() {
        mobileLiveReplayDanmuCore.setContext(getContext());

        ReplayDanmuManager.getInstance().setSurfaceView(isSurfaceView);
        ReplayDanmuManager.getInstance().setDanmuView(tanmuView);
        // Both branches keep the core and the manager in step: either both receive and display, or
        // both stop.
        if (shouldDanmuShow()) {
            mobileLiveReplayDanmuCore.addClient();
            mobileLiveReplayDanmuCore.onReceiveStatus(true);
            ReplayDanmuManager.getInstance().open(true);

        } else {
            mobileLiveReplayDanmuCore.removeClient();
            mobileLiveReplayDanmuCore.onReceiveStatus(false);
            ReplayDanmuManager.getInstance().open(false);
        }
        tanmuView.setOnClickListener(liveDanmuClickListener);
        tanmuView.queryDanmuOpenStatus(ReplayDanmuManager.getInstance().getDanmuOpenStatus(1));
    }

    @Override
    protected boolean isReplayDanmuConfig() {
        return true;
    }

    /**
     * Landscape always turns receiving and display on, without checking shouldDanmuShow. Portrait
     * turns both off.
     */
    @Override
    protected void onLandscape() {
        if (mobileLiveReplayDanmuCore != null) {
            mobileLiveReplayDanmuCore.addClient();
            mobileLiveReplayDanmuCore.onReceiveStatus(true);
        }
        ReplayDanmuManager.getInstance().open(true);
    }

    @Override
    protected void onPortrait() {
        if (mobileLiveReplayDanmuCore != null) {
            mobileLiveReplayDanmuCore.removeClient();
            mobileLiveReplayDanmuCore.onReceiveStatus(false);
        }
        ReplayDanmuManager.getInstance().open(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (shouldDanmuShow()) {
            if (mobileLiveReplayDanmuCore != null) {
                mobileLiveReplayDanmuCore.addClient();
                mobileLiveReplayDanmuCore.onReceiveStatus(true);
            }
            ReplayDanmuManager.getInstance().open(true);
        }
    }


    @Override
    public void onPause() {
        // Pausing stops receiving and display but leaves the client registered. onResume turns
        // them back on only if shouldDanmuShow allows it.
        super.onPause();
        if (mobileLiveReplayDanmuCore != null) {
            mobileLiveReplayDanmuCore.onReceiveStatus(false);
        }
        ReplayDanmuManager.getInstance().open(false);
        ReplayDanmuManager.getInstance().stopDanmu();

    }

    @Override
    public void onDestroyView() {
        // Teardown order: stop the data first, then close and stop the manager. Next clear the
        // view and context handed to the singleton manager and the core, and finally clear the
        // manager.
        super.onDestroyView();
        //停止接收弹幕数据
        if (mobileLiveReplayDanmuCore != null) {
            mobileLiveReplayDanmuCore.onReceiveStatus(false);
            mobileLiveReplayDanmuCore.removeClient();
        }
        //关闭弹幕
        ReplayDanmuManager.getInstance().setSurfaceView(false);
        ReplayDanmuManager.getInstance().open(false);
        ReplayDanmuManager.getInstance().stopDanmu();
        ReplayDanmuManager.getInstance().setDanmuView(null);
        if (mobileLiveReplayDanmuCore != null) {
            mobileLiveReplayDanmuCore.setContext(null);
        }
        ReplayDanmuManager.getInstance().clear();

    }



    protected GunClickListener liveDanmuClickListener = new GunClickListener() {
        @Override
        public void setOnClickListener(TextItem liveMessage) {
            String clickMessage = liveMessage.content;
            // Items with no text content are ignored.
            if (clickMessage == null) {
                return;
            }

            try {
                List<ChannelTicketInfo> mData = ChannelTicketFilter2.parseChannelTicket(clickMessage);
                long curTopSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                long curSubSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                // Only the first parsed ticket is used. If its sid and subSid match the current
                // top and sub channel, no dialog is shown.
                if (mData != null && mData.size() > 0) {
                    final ChannelTicketInfo ticketInfo = mData.get(0);
                    if (ticketInfo == null) {
                        return;
                    }
                    if (ticketInfo.sid == curTopSid && ticketInfo.subSid == curSubSid) {
                        return;
                    }
                    // Confirming joins the ticket's channel with source "90001". Cancelling does
                    // nothing.
                    new DialogFactory(getContext()).showOkCancelDialog("是否切换频道？", "确定", "取消", true, new DialogFactory.ConfirmCallback() {
                        @Override
                        public void onOk() {
                            JoinChannelIntent intent = JoinChannelIntent.instance(ticketInfo.sid, ticketInfo.subSid).src("90001").build();
                            intent.joinChannel(getContext());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    };

    @Override
    public boolean isDanmuEnabled(){
        return ReplayDanmuManager.getInstance().isDanmuEnabled();
    }

}
