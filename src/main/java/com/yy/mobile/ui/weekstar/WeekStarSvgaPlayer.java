/*
 * Plays a week-star chest animation in a Y2APlayer view added to the given ViewGroup, then opens
 * the grab-chest fragment. Callers call setData with a grade from 1 to 5 and the chest details,
 * then call play. play waits for the next global layout and picks the file for the grade, and
 * playSvgaAnimation downloads and loads that file. When playback stops, the player is hidden
 * through the main-looper handler. If there is no chest id, WeekStarChestEndEvent is posted;
 * otherwise grabChestComponent runs, and through count it adds the grab fragment at most once per
 * setData. onDestroy stops and releases the player and drops pending messages.
 */
package com.yy.mobile.ui.weekstar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.WeekStarChestEndEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.download.Y2aAnimationLoader;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * @功能 周星礼物SVGA播放
 */

public class WeekStarSvgaPlayer {

    private static final String TAG = "WeekStarSvgaPlay";

    /**
     * Message codes handled by mHandler: one opens the grab-chest fragment, the other hides the
     * player.
     */
    private static final int MSG_GRAB_CHEST = 1;
    private static final int MSG_HIDE_PLAYER = 2;
    private Y2APlayer mPlayer;
    private FragmentActivity mContext;
    protected ViewGroup viewGroup;
    private int screenW = 0;
    private int level = 0;
    private boolean isStop = true;
    private long anchordid = 0;
    private String chestId;


    /**
     * Indexed by danGrade minus one, so grade 1 picks "bronze.y2a" and grade 5 picks
     * "diamonds.y2a"; the chosen name is passed to the downloader as animationUrl.
     */
    private String[] svgaFileNames = {"bronze.y2a","silver.y2a","gold.y2a","platinum.y2a","diamonds.y2a"};

    private int danGrade = 0;
    private String anchorNick = "";
    /**
     * Counts showGrabComponet calls since the last setData; only the first of them adds a
     * fragment.
     */
    private int count = 0;

    /**
     * Sending through this main-looper handler runs the view and fragment changes on the main
     * thread, whatever thread calls onStopped.
     */
    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GRAB_CHEST) {
               grabChestComponent();
            }else if (msg.what == MSG_HIDE_PLAYER) {
                mPlayer.setVisibility(View.GONE);
                changeRootView(View.GONE);
            }
        }
    };


    /**
     * The player is created and added to the group during construction; with a null context
     * nothing is added.
     */
    public WeekStarSvgaPlayer(FragmentActivity context, ViewGroup group) {
        mContext = context;
        viewGroup = group;
        initView();
    }


    /**
     * 初始化Y2APlayer
     */
    private void initView() {
        if (mContext == null) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
        }
        mPlayer.setListener(y2APlayerListener);
        // A 400 by 400 pixel player centred in its parent; the centring rule only takes effect
        // when the parent is a RelativeLayout.
        mPlayer.setLayoutParams(genDefaultPlayerLayoutParams());
        mPlayer.setVisibility(View.GONE);
        changeRootView(View.GONE);
        viewGroup.addView(mPlayer);
    }

    private RelativeLayout.LayoutParams genDefaultPlayerLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 400);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }


    public void play() {
        if (mPlayer == null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog002", "[play], mPlayer is null");
            }
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devlog002", "[play]," + mPlayer.getParent());
        }

        // The listener is registered before the player becomes visible, so loading starts after
        // layout; it removes itself on its first call, so each play loads one file.
        mPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mPlayer != null && mPlayer.getViewTreeObserver() != null) {
                    mPlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (svgaFileNames.length < 5) {
                        return;
                    }

                    // Grades outside 1 to 5, including the default 0 before setData, play nothing.
                    if (danGrade == 1) {
                        playSvgaAnimation(svgaFileNames[0]);
                    }else if (danGrade == 2) {
                        playSvgaAnimation(svgaFileNames[1]);
                    }else if (danGrade == 3) {
                        playSvgaAnimation(svgaFileNames[2]);
                    }else if (danGrade == 4) {
                        playSvgaAnimation(svgaFileNames[3]);
                    }else if (danGrade == 5) {
                        playSvgaAnimation(svgaFileNames[4]);
                    }
                }
            }
        });

        // Cancels a hide still pending from an earlier run, so it cannot hide the new playback.
        mHandler.removeMessages(MSG_HIDE_PLAYER);
        mPlayer.setVisibility(View.VISIBLE);
        mPlayer.requestLayout();
        changeRootView(View.VISIBLE);
    }


    //下载y2a资源，播放
    @SuppressLint("CheckResult")
    public void playSvgaAnimation(String animationUrl) {
        if (StringUtils.isEmpty(animationUrl)) {
            return;
        }
        // Receives a file name from svgaFileNames. The downloaded file is loaded on the main
        // thread, and failures are logged under TAG and then end playback as if it had stopped.
        Y2aAnimationLoader.downloadY2AFile(animationUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Checked because onDestroy may clear mPlayer before the download
                        // finishes.
                        if (mPlayer != null) {
                            mPlayer.load(file.getAbsolutePath());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxUtils.errorConsumer(TAG).accept(throwable);
                        if (mPlayer != null) {
                            // Reusing onStopped makes a failed download end like a finished one,
                            // hiding the player and then posting the end event or opening the grab
                            // fragment.
                            y2APlayerListener.onStopped();
                        }
                    }
                });
    }


    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {
        @Override
        public void onLoaded(int i) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog", "[y2APlayerListener],onLoaded,errorCode:::" + i);
            }
            // Playback starts whatever code onLoaded receives; the code is only logged.
            mPlayer.play(1.0f, 1);
        }

        @Override
        public void onPlayed(int i) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog", "[y2APlayerListener],onPlayed,errorCode:::" + i);
            }
            isStop = false;
        }

        @Override
        public void onStopped() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog", "[y2APlayerListener],onStopped:");
            }
            //播放完毕
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog", "after,[y2APlayerListener],chestId:" + chestId + ",danGrade::" + danGrade);
            }
            // The hide is queued before the grab message, so the player is hidden before the
            // fragment is added.
            mHandler.sendEmptyMessage(MSG_HIDE_PLAYER);

            // A null or empty chestId ends the flow with WeekStarChestEndEvent and skips the grab
            // fragment.
            if (TextUtils.isEmpty(chestId)) {
                //传关闭通知
                PluginBus.INSTANCE.get().post(new WeekStarChestEndEvent());
            } else {
                mHandler.sendEmptyMessage(MSG_GRAB_CHEST);
            }

        }

        @Override
        public void onDestroyed() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog", "[y2APlayerListener],onDestroyed:");
            }
        }
    };

    /**
     * 保存数据用作夺宝
     * @param danGrade
     * @param anchorNick
     * @param anchordid
     * @param chestId
     */
    public void setData(int danGrade, String anchorNick, long anchordid, String chestId) {
        this.danGrade = danGrade;
        this.anchorNick = anchorNick;
        this.anchordid = anchordid;
        this.chestId = chestId;
        // Resetting count lets the next finished playback open the grab fragment again.
        this.count = 0;
    }


    /**
     * 播放完毕，拉起夺宝组件
     */
    private void grabChestComponent(){
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[grabChestComponent],anchordid:" + anchordid + ",anchoridNick::" + anchorNick + ",danGrade::" + danGrade + ",chestId::" + chestId);
        }
        // The saved chest details are passed as the new fragment's arguments under these keys.
        Bundle grabBundle = new Bundle();
        grabBundle.putLong("anchorid_tag", anchordid);
        grabBundle.putString("anchorNick_tag", anchorNick);
        grabBundle.putInt("danGrade_tag", danGrade);
        grabBundle.putString("chestId_tag", chestId);
        showGrabComponet(grabBundle);
    }


    /**
     * 显示夺宝组件
     */
    private void showGrabComponet(Bundle bundle) {
        // For example, two stops after one setData give count 0 then 1, so only the first adds a
        // fragment.
        if (count ==0){
            FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
            // Fragment.instantiate returns a fresh instance that is neither detached nor added, so
            // the add branch is the one taken.
            Fragment weekstarFragment = Fragment.instantiate(mContext, WeekStarGrabChestComponet.class.getCanonicalName(), bundle);
            if (weekstarFragment.isDetached()) {
                transaction.attach(weekstarFragment);
            } else {
                if (!weekstarFragment.isAdded()) {
                    // The fragment goes into viewGroup's id, so that group needs an id that is
                    // present in the activity's layout.
                    transaction.add(viewGroup.getId(), weekstarFragment, "WeekStarGrabChestComponet");
                } else {
                    transaction.show(weekstarFragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        count +=1;
    }

    // 关闭播放器，清除消息
    public void onDestroy() {
        // The player is stopped and closed, then cleared, so later download and listener callbacks
        // that check mPlayer skip their work.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            changeRootView(View.GONE);
            mPlayer = null;
        }
        // A null token removes every pending message, including queued hide and grab requests.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing here; it is called with each player visibility change.
     */
    public void changeRootView(int visibility){
    }
}
