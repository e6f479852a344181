/*
 * Plays a full-screen airplane broadcast: a Y2APlayer animation stacked over an
 * AirplaneBCLinearLayout banner. setBannerData stores a level and styles the banner. play then
 * picks an animation file for that level, downloads and plays it, and starts the banner 500 or 800
 * ms later. When the player reports that it has played, scaleRunnable fits the player to the
 * screen's shorter side and places the banner with level-dependent margins. Levels other than 2, 3
 * and 4 play nothing. onDestroy cancels posted runnables, closes the player, destroys the banner
 * and disposes the download.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.download.Y2aAnimationLoader;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class BcAnimationView extends RelativeLayout {
    private static final String TAG = "BcAnimationView";

    private AirplaneBCLinearLayout banner;
    private Context mContext;
    /**
     * The shorter screen side in pixels, so that portrait and landscape give the same width.
     */
    private int screenW = 0;
    /**
     * Stays 0 until setBannerData runs, and play does nothing at 0. It selects the file, banner
     * background, delay and margins.
     */
    private int level = 0;

    /**
     * Set false by onPlayed and true by onStopped; visibleRunnable turns it into GONE or VISIBLE.
     */
    private boolean isStop = true;
    private static final int PLAY_SVGA = 1;
    private Y2APlayer mPlayer;
    /**
     * play maps level 4 to index 0, level 3 to index 1 and level 2 to index 2.
     */
    private String[] svgaFileNames = {"plane.y2a", "plane_gold.y2a", "plane_silver.y2a"};//依次是铜[0]、金[1]、银[2]
    private Disposable y2aFileDisposable;
    public BcAnimationView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BcAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        if(mContext == null) return;
        screenW = getScreenWidth();
        banner = new AirplaneBCLinearLayout(mContext);
        // The banner is added before the player, so the player is drawn on top of it.
        addView(banner);
        if(mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
            mPlayer.setListener(y2APlayerListener);
            addView(mPlayer);
        }
    }

    public View getBanner() {
        return banner;
    }

    /**
     * @param level 权限等级[4：铜机票；3：金机票；2：银机票]
     */
    public void setBannerData(int level, long sid, SpannableString spanStr){
        // The level is stored even when the banner is null, so play still chooses a file.
        this.level = level;
        if(banner == null) return;
        if(spanStr != null) {
            banner.setTxtInfo(spanStr);
        }
        banner.setSid(sid);

        // Any other level keeps whatever background the banner already had.
        if (level == 2) {
            banner.setHengFuBg(R.drawable.silver_hengfu);
            banner.setSidBg(R.drawable.pingdaopiao3);
        } else if (level == 3) {
            banner.setHengFuBg(R.drawable.gold_hengfu);
            banner.setSidBg(R.drawable.pingdaopiao2);
        } else if (level == 4) {
            banner.setHengFuBg(R.drawable.hengfu_bg);
            banner.setSidBg(R.drawable.pingdaopiao);
        }

    }


    /**
     * 只更新横幅文字
     * @param spanStr
     */
    public void updateBannerSpan(SpannableString spanStr){
        if(banner == null) return;
        if(spanStr != null) {
            banner.setTxtInfo(spanStr);
        }
    }

    public void play(){
        if(mPlayer == null || svgaFileNames.length < 3) return;
        if(level == 2) {//银
            playSvgaAnimation(svgaFileNames[2]);
            // Silver starts the banner after 500 ms; gold and copper start it after 800 ms.
            postDelayed(bannerRunnable, 500);
        } else if(level == 3) {//金
            playSvgaAnimation(svgaFileNames[1]);
            postDelayed(bannerRunnable, 800);
        } else if(level == 4) {//铜
            playSvgaAnimation(svgaFileNames[0]);
            postDelayed(bannerRunnable, 800);
        }
    }

    @SuppressLint("CheckResult")
    public void playSvgaAnimation(String fileName) {
        if(StringUtils.isEmpty(fileName)) {
            return;
        }

        // The file arrives on the main thread, and a download error is passed to
        // RxUtils.errorConsumer with this TAG.
        y2aFileDisposable = Y2aAnimationLoader.downloadY2AFile(fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (mPlayer != null) {
                            // In the game template the file is neither loaded nor played; only the
                            // layout pass in scaleRunnable runs.
                            if (CoreManager.getCore(BaseChannelCore.class).isGameTeplate()) {
                                post(scaleRunnable);
                            } else {
                                mPlayer.load(file.getAbsolutePath());
                                mPlayer.play(1.0f, 1);
                            }
                        }
                    }
                },RxUtils.errorConsumer(TAG));
    }

    private int getScreenWidth() {
        Point point = getScreenSize(mContext, null);
        // For example, 1080x1920 and 1920x1080 both give 1080.
        return point.x < point.y ? point.x : point.y;
    }

    /**
     * Fills the given point, or a new one if none is given, using getSize on API 13 and later and
     * the older getWidth and getHeight before that.
     */
    public Point getScreenSize(Context context, Point point) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (point == null) point = new Point();
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        } else {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    //横幅
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (banner != null) {
                banner.playTotalAnim();
            }
        }
    };

    //控件可见性
    private Runnable visibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStop) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }
    };

    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) return;
            Point sizer = mPlayer.getY2ASizer();
            MLog.info(TAG,"screenW=" + screenW + " x="+sizer.x + " y="+sizer.y);
            // Skips player sizing while the animation size is unknown, which also avoids dividing
            // by zero.
            if (sizer.x > 0) {
                int w= 0, h= 0;
                float proportion = (float) sizer.y / sizer.x;
                w = screenW;
                // For example, a 750x1000 animation on a 1080 px width gives a proportion of 1.333
                // and a height of 1440 px.
                h = Math.round(screenW * proportion);
                LayoutParams lp = new LayoutParams(w, h);
                if(level == 2 || level == 3) {//银机票、金机票
                    // Negative top margins pull the player up, by 18 dp for silver and gold and by
                    // 43 dp for the rest.
                    lp.topMargin = -(int)DisplayUtils2.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
                } else {//铜机票
                    lp.topMargin = -(int) DisplayUtils2.convertDpToPixel(43, BasicConfig.getInstance().getAppContext());
                }
                mPlayer.setLayoutParams(lp);
                mPlayer.requestLayout();
            }
            LayoutParams lp1 = new LayoutParams(screenW, LayoutParams.WRAP_CONTENT);
            // In the game template the banner keeps a top margin of 0.
            if(!CoreManager.getCore(BaseChannelCore.class).isGameTeplate()){
                if(level == 2 || level == 3) {
                    // At density 3 with a 150 px banner this is 240 - 150 + 51 = 141 px.
                    lp1.topMargin = (int)DisplayUtils2.convertDpToPixel(80, BasicConfig.getInstance().getAppContext()) - banner.getMeasuredHeight() + (int)DisplayUtils2.convertDpToPixel(17, BasicConfig.getInstance().getAppContext());//减掉横幅高度并向下移动17
                } else {
                    lp1.topMargin = (int)DisplayUtils2.convertDpToPixel(80, BasicConfig.getInstance().getAppContext());
                }
            }

            lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            banner.setLayoutParams(lp1);
        }
    };

    /**
     * y2a播放状态回调
     */
    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {
        @Override
        public void onLoaded(int i) {

        }

        @Override
        public void onPlayed(int i) {
            isStop = false;
            // Re-runs the layout pass once playback has started and the animation size can be
            // read.
            post(scaleRunnable);
        }

        @Override
        public void onStopped() {
            isStop = true;
            if (mPlayer != null) {
                mPlayer.stop();
            }
        }

        @Override
        public void onDestroyed() {

        }
    };

    /**
     * Afterwards the player and banner are null, so later play calls return early and
     * setBannerData only stores the level.
     */
    public void onDestroy(){
        removeCallbacks(bannerRunnable);
        removeCallbacks(scaleRunnable);
        removeCallbacks(visibleRunnable);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer = null;
        }
        if(banner != null){
            banner.onDestroy();
            banner = null;

        }
        if (y2aFileDisposable != null) {
            y2aFileDisposable.dispose();
        }
    }


}
