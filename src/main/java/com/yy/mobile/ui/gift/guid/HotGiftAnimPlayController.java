/*
 * Plays a two-stage y2a animation over a full-size RelativeLayout: a small up clip beside the gift
 * icon, then a larger centred spark clip. playAnim records the file name in the shared
 * PlayerListener, which resizes the player, and playSvgaAnimation downloads the file and loads it
 * into the Y2APlayer. The listener drives the rest: a finished load starts playback, playback
 * shows the controller and, for the up clip, chains the spark clip 2400 ms later, and a stop hides
 * the controller. The listener's file name also decides the layout when the orientation changes.
 */
package com.yy.mobile.ui.gift.guid;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.GiftSparkStartEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.download.Y2aAnimationLoader;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.garvato.core.CoreManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 热门礼物icon进场及光线播放的animationController
 */

public class HotGiftAnimPlayController extends AbstractViewController {

    private static final String TAG = "HotGiftAnimPlayController";

    public static final String upFileName = "hot_gift_up.y2a";
    public static final String sparkFileName = "hot_gift_spark.y2a";
    private Y2APlayer mPlayer;
    /**
     * The shorter side of the screen, fixed when the view is created; the spark clip is drawn as a
     * square of this size, so it fits in either orientation.
     */
    int screenWidth;
    PlayerListener listener;
    private Disposable loadDisposable;
    private Disposable y2aDisposable;
    /**
     * True until playback starts, set false in onPlayed and set true again on every stop.
     */
    private boolean isStop = true;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout stickerView = new RelativeLayout(getActivity());
        screenWidth = Math.min(DisplayUtils2.getScreenWidth(getActivity()),DisplayUtils2.getScreenHeight(getActivity()));
        return stickerView;
    }

    @Override
    protected void onViewCreated(View rootView, @Nullable Bundle bundle) {
        // The params are edited in place, so the root fills its parent only when that parent uses
        // RelativeLayout params.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            params.width  =  ViewGroup.LayoutParams.MATCH_PARENT;
            params.height  =  ViewGroup.LayoutParams.MATCH_PARENT;

        }
        // playAnim and the layout code rely on the player and listener created here, so they must
        // run after the view is created.
        mPlayer = new Y2APlayer(getActivity());
        listener = new PlayerListener();
        mPlayer.setListener(listener);
        ((RelativeLayout)mRootView).addView(mPlayer);
    }

    @Override
    protected void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
        // With no listener the empty string never equals upFileName, so the centred spark layout
        // is chosen.
        boolean flag= upFileName.equals(listener == null ? "" : listener.getFileName());

        setLayoutParams(flag);

    }

    private void setLayoutParams(boolean flag) {
        // The params are changed in place rather than replaced, which is why requestLayout is
        // called at the end instead of setLayoutParams.
        if (mPlayer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayer.getLayoutParams();

            // Up clip: 45dp wide and 117.5dp tall, anchored to the bottom-right corner.
            if (flag) {
                params.height  =  DisplayUtils2.dip2px(getActivity(),117.5f);
                params.width  =  DisplayUtils2.dip2px(getActivity(),45f);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // A rule value of 0 removes centring left over from a spark layout; the else
                // branch likewise removes the corner anchors.
                params.addRule(RelativeLayout.CENTER_IN_PARENT,0);

                Rect rect = CoreManager.getCore(GiftUI.class).getGiftIconPosition();
                int mGiftIconRight = DisplayUtils2.getScreenWidth(getActivity());
                // If the icon position is null, the margins keep the values they had before.
                if (rect != null) {
                    if (isLandScape()) {
                        params.rightMargin =  DisplayUtils2.dip2px(getActivity(),7f);
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 40);
                    } else {
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(),40);
                        // Example: screen width 1080px, icon left 900px and 3dp taken as 9px give
                        // 1080 - 900 + 9 = 189, so the player's right edge sits 9px left of the
                        // icon.
                        params.rightMargin = mGiftIconRight - rect.left + DisplayUtils2.dip2px(getActivity(), 3);
                    }
                }
            } else {
                params.height  =  screenWidth;
                params.width  =  screenWidth;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.rightMargin =0;
                params.bottomMargin =0;
            }
            mPlayer.requestLayout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing hides the root directly; the next playback calls show() again.
        mRootView.setVisibility(View.GONE);
    }

    public void playAnim(String fileName) {
        // setFileName resizes the player for the new clip before the download starts.
        show();
        listener.setFileName(fileName);
        playSvgaAnimation(fileName);
    }

    public class PlayerListener implements Y2APlayerListener {

        String fileName;
        public PlayerListener(String fileName) {
            this.fileName = fileName;
        }

        public PlayerListener() {
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
            setLayoutParams(upFileName.equals(fileName));
        }

        @Override
        public void onLoaded(int errorNo) {
            MLog.info(TAG, "ly onLoaded errorCode=" + errorNo);
            if (mPlayer != null) {
                // Playback starts as soon as the load reports back; errorNo is only logged.
                mPlayer.play(1.0f, 1);
            }
        }

        @Override
        public void onPlayed(int errorNo) {
            MLog.info(TAG, "ly onPlayed errorCode=" + errorNo);
            isStop = false;
            // show() is posted to the controller's handler instead of being called directly from
            // the player callback.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });

            // Only the up clip chains. 2400 ms after it starts, subscribers get
            // GiftSparkStartEvent and the spark clip is played; the spark clip's own onPlayed does
            // not match upFileName, so the chain ends there.
            if (upFileName.equals(fileName)) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new GiftSparkStartEvent());
                        playAnim(sparkFileName);
                    }
                },2400);

            }
        }

        @Override
        public void onStopped() {
            MLog.info(TAG, "ly Player onStopped!");
            isStop = true;
            // Stops the player as well, then posts the hide to the handler.
            if (mPlayer != null) {
                mPlayer.stop();
            }
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
        }

        @Override
        public void onDestroyed() {

        }
    }

    /**
     * 下载并播放y2a动画
     *
     * @param url
     */
    private void playSvgaAnimation(final String url) {
        // An empty name or a destroyed player skips the download. Each call overwrites
        // y2aDisposable, so onDestroy disposes only the latest subscription.
        if (!StringUtils.isEmpty(url) && mPlayer != null) {
            y2aDisposable = Y2aAnimationLoader.downloadY2AFile(url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // The player may have been destroyed while the file was downloading,
                            // so it is checked again on the main thread.
                            if (mPlayer != null) {
                                mPlayer.load(file.getAbsolutePath());
                            }
                        }
                    },RxUtils.errorConsumer(TAG,"playSvgaAnimation error"));
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the player makes later load callbacks and finished downloads skip their player
        // calls.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer = null;
            if (loadDisposable != null) {
                loadDisposable.dispose();
                loadDisposable = null;
            }
        }
        if (y2aDisposable != null) {
            y2aDisposable.dispose();
        }
    }
}
