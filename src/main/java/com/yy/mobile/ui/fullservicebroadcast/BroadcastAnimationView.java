/*
 * Plays a full-screen broadcast effect: a text banner, a Y2A player above it and an SVGA image
 * view, stacked in one relative layout. setBannerData stores the type and level and styles the
 * banner. play then picks an animation by type, either downloading a packaged file or unpacking a
 * zip from a resource directory on a background task, and schedules the banner animation 500 or
 * 800 ms later. The background task sends the path to play through a main-looper handler. When the
 * player reports playback, scaleRunnable sizes the player to the screen width and places the
 * banner by level. onDestroy cancels pending work and releases the player and banner.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.download.Y2aAnimationLoader;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.YYDownloadUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManagerBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BroadcastAnimationView extends RelativeLayout {

    private static final String TAG = "BroadcastAnimationView";
    /**
     * Shorter side of the screen in pixels, set once in initView; scaleRunnable uses it as the
     * width of both the player and the banner.
     */
    private int screenW = 0;
    private BroadcastLinearLayout banner;
    private Y2APlayer mPlayer;
    private SVGAImageView svgaImageView;
    private Disposable y2aDisposable;

    /**
     * Set by setBannerData and read by setBannerData and play; values 1 to 6 and 100 are handled,
     * and any other value leaves the banner background unchanged and makes play do nothing.
     */
    private int type = 0;
    private Context mContext;
    /**
     * Set by setBannerData and read only by scaleRunnable, where it picks the top margins of the
     * player and the banner.
     */
    private int level = 0;

    private static final int PLAY_SVGA = 1;
    /**
     * Becomes false in onPlayed and true in onStopped; visibleRunnable reads it to show or hide
     * the whole view.
     */
    private boolean isStop = true;

    /**
     * Indexed by type minus one for types 1 to 4; play checks that the array holds at least four
     * names before indexing.
     */
    private String[] svgaFileNames = new String[]{"goldbonus.y2a", "diamondbonus.y2a", "goldballoon.y2a",
            "diamondballoon.y2a"};
    /**
     * Holds the most recently scheduled unzip task so onDestroy can remove it from the executor.
     */
    private SvgaUnzipTask unZipCheckSvgaResRunnable;
    /**
     * Keyed by animation file name: true once an unpack task finishes without a false unzip
     * result, false after a failed unzip or an exception. It is written on the worker thread and
     * read on the main thread in doLogic, hence the concurrent map.
     */
    private Map<String, Boolean> cacheCheckFiles = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper so the player is loaded only on the UI thread after the
     * worker-thread unzip task sends its message.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_SVGA) {
                String filePath = (String) msg.obj;
                if (mPlayer != null) {
                    // In the game template the file is not loaded; only the layout pass runs.
                    if (!CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                        mPlayer.load(filePath);
                        mPlayer.play(1.0f, 1);
                    } else {
                        BroadcastAnimationView.this.post(scaleRunnable);
                    }
                }
            }

        }
    };

    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (banner != null) {
                banner.playTotalAnim();
            }
        }
    };

    /**
     * Applies isStop to this whole view: GONE after the player stopped, VISIBLE while it plays.
     */
    private Runnable visibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStop) {
                BroadcastAnimationView.this.setVisibility(GONE);
            } else {
                BroadcastAnimationView.this.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Sizes the player to the screen width while keeping the aspect ratio of the loaded animation.
     * Example: a 750x1000 animation on a 1080-pixel screen gives scale 1.333 and a height of 1440,
     * centered horizontally.
     */
    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            Point point = mPlayer.getY2ASizer();
            MLog.info(TAG, "screenW=" + screenW + " x=" + point.x + " y=" + point.y);
            // A zero width skips the player layout to avoid dividing by zero, but the banner below
            // is still positioned.
            if (point.x > 0) {
                float scale = point.y / (float) point.x;
                int finalH = Math.round(screenW * scale);
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(screenW, finalH);

                // A negative top margin pulls the player up: 18 dp for levels 2, 3 and 100, 75 dp
                // for level 5, 8 dp for 65281 and 65282, and 43 dp for every other level.
                if (level == 2 || level == 3) {
                    layoutParams.topMargin = -(int) DisplayUtils2.convertDpToPixel(18f,
                            BasicConfig.getInstance().getAppContext());
                } else if (level == 5) {
                    layoutParams.topMargin = -(int) DisplayUtils2.convertDpToPixel(75f,
                            BasicConfig.getInstance().getAppContext());
                } else if (level == 100) {
                    layoutParams.topMargin = -(int) DisplayUtils2.convertDpToPixel(18f,
                            BasicConfig.getInstance().getAppContext());
                } else if (level == 65281 || level == 65282) {
                    layoutParams.topMargin = -(int) DisplayUtils2.convertDpToPixel(8f,
                            BasicConfig.getInstance().getAppContext());
                } else {
                    layoutParams.topMargin = -(int) DisplayUtils2.convertDpToPixel(43f,
                            BasicConfig.getInstance().getAppContext());
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[scaleRunnable],topMargin:::" + layoutParams.topMargin);
                }

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mPlayer.setLayoutParams(layoutParams);
                mPlayer.requestLayout();
            }
            // The banner always spans the screen width; its height follows its content.
            RelativeLayout.LayoutParams layoutParamsBanner = new LayoutParams(screenW, LayoutParams.WRAP_CONTENT);

            // In the game template the banner keeps a top margin of zero.
            if (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "current is game teplate ");
                }
            } else {
                if (level == 2 || level == 3 || level == 5 || level == 100 || level == 65282 ||
                        level == 65281) {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "level range [scaleRunnable],topMargin:::" + layoutParamsBanner.topMargin);
                    }
                    // The banner's bottom edge ends up 97 dp from the top. Example at density 2
                    // with a banner measured at 60 px: 160 - 60 + 34 = 134 px. Before the banner
                    // is first measured its height reads as 0.
                    layoutParamsBanner.topMargin = (int) DisplayUtils2.convertDpToPixel(80f,
                            BasicConfig.getInstance().getAppContext()) -
                            banner.getMeasuredHeight() + (int) DisplayUtils2.convertDpToPixel(17f,
                            BasicConfig.getInstance().getAppContext());
                } else {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "level outsize [scaleRunnable],topMargin:::" +
                                layoutParamsBanner.topMargin);
                    }
                    // For other levels only the banner's top edge is fixed, at 80 dp.
                    layoutParamsBanner.topMargin = (int) DisplayUtils2.convertDpToPixel(80f,
                            BasicConfig.getInstance().getAppContext());
                }
            }
            layoutParamsBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
            banner.setLayoutParams(layoutParamsBanner);
        }


    };

    /**
     * Drives playback from player events: a finished load starts playback, and a started playback
     * triggers the layout pass.
     */
    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {
        @Override
        public void onLoaded(int i) {
            MLog.info(TAG, "onLoaded errorCode=" + i);
            if (mPlayer != null) {
                // Load paths that call load without play, such as playCommonY2aAnimation, depend
                // on this callback to start.
                mPlayer.play(1.0f, 1);
            }
        }

        @Override
        public void onPlayed(int i) {
            MLog.info(TAG, "onPlayed errorCode=" + i);
            isStop = false;
            // Posted so the layout pass reads the size of the animation that just started.
            post(scaleRunnable);
        }

        @Override
        public void onStopped() {
            MLog.info(TAG, "wwd Player onStopped!");
            isStop = true;
            if (mPlayer != null) {
                // Stops the player once it reports itself stopped; isStop is set first so
                // visibleRunnable can hide the view.
                mPlayer.stop();
            }
        }

        @Override
        public void onDestroyed() {

        }
    };

    /**
     * Returns the same banner instance as getRealBanner, typed as a plain View.
     */
    public View getBanner() {
        return banner;
    }

    public BroadcastLinearLayout getRealBanner() {
        return banner;
    }

    public BroadcastAnimationView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BroadcastAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Children are added in order: banner, player, SVGA view. In a RelativeLayout later children
     * draw on top, so both animations cover the banner. A null context leaves every child unset.
     */
    private void initView() {
        if (mContext == null) {
            return;
        }
        screenW = getScreenWidth();

        banner = new BroadcastLinearLayout(mContext);
        addView(banner);
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
            mPlayer.setListener(y2APlayerListener);
            addView(mPlayer);
        }
        if (svgaImageView == null) {
            svgaImageView = new SVGAImageView(mContext);
            svgaImageView.setBackgroundColor(Color.TRANSPARENT);
            // The SVGA view spans the parent's width, is 200 dp high and is pinned to the top,
            // independent of scaleRunnable.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DisplayUtils2
                    .convertDpToPixel(200f, BasicConfig.getInstance().getAppContext()));
            layoutParams.addRule(CENTER_HORIZONTAL);
            layoutParams.addRule(ALIGN_PARENT_TOP);
            svgaImageView.setLayoutParams(layoutParams);
            addView(svgaImageView);
        }
    }

    /**
     * Must run before play, since play branches on the type stored here. Type 100 registers the
     * sid through setCommonSid; every other type uses setSid.
     */
    public void setBannerData(long sid, SpannableString txt, int type, int level, String url) {
        this.level = level;
        this.type = type;
        if (banner == null) {
            return;
        }
        if (txt != null) {
            banner.setTxtInfo(txt);
        }
        if(type == 100) {
            banner.setCommonSid(sid);
        } else {
            banner.setSid(sid);
        }

        if (type == 1) {//红包
            banner.setHengFuBg(R.drawable.red_packet_gold_bg);
            banner.setSidBg(R.drawable.red_packet_sid_bg);
            banner.setTextType(0);
        } else if (type == 2) {//小钻石红包
            banner.setHengFuBg(R.drawable.red_packet_diamond_bg);
            banner.setSidBg(R.drawable.red_packet_sid_bg);
            banner.setTextType(0);
        } else if (type == 3) {//热气球
            banner.setHengFuBg(R.drawable.hotball_gold_new_bg);
            banner.setSidBg(R.drawable.hotball_sid_new_bg);
            banner.setTextType(1);
        } else if (type == 4) {//大钻石热气球
            banner.setHengFuBg(R.drawable.hotball_diamond_bg);
            banner.setSidBg(R.drawable.hotball_sid_new_bg);
            banner.setTextType(1);
        } else if (type == 6) {
            banner.setHengFuBg(R.drawable.cherryblossoms_diamond_bg);
            banner.setSidBg(R.drawable.cb_broadcast_diamond_sidbg);
            banner.setTextType(1);
        } else if (type == 5) {
            banner.setHengFuBg(R.drawable.cherryblossoms_god_bg);
            banner.setSidBg(R.drawable.cb_broadcast_god_sidbg);
            banner.setTextType(1);
        } else if(type == 100){
            // With no URL, type 100 falls back to the same background and sid art as type 4.
            if(StringUtils.isEmpty(url)){
                banner.setHengFuBg(R.drawable.hotball_diamond_bg);
                banner.setSidBg(R.drawable.hotball_sid_new_bg);
                banner.setTextType(1);
            } else {
                banner.setHengFuUrlBkg(url);
                banner.setTextType(1);
            }
        }
    }

    /**
     * Types 1 to 4 download a named package; types 5 and 6 play an unpacked file from the resource
     * root. Each branch delays the banner animation: 800 ms for the diamond types 2, 4 and 6, 500
     * ms otherwise.
     */
    public void play() {
        if (mPlayer != null && svgaFileNames.length >= 4) {
            if (type == 1) {
                playSvgaAnimation(svgaFileNames[0]);
                postDelayed(bannerRunnable, 500);
            } else if (type == 2) {
                playSvgaAnimation(svgaFileNames[1]);
                postDelayed(bannerRunnable, 800);
            } else if (type == 3) {
                playSvgaAnimation(svgaFileNames[2]);
                postDelayed(bannerRunnable, 500);
            } else if (type == 4) {
                playSvgaAnimation(svgaFileNames[3]);
                postDelayed(bannerRunnable, 800);
            } else if (type == 6 || type == 5) {
                int delay = 500;
                String flag = "";
                if (type == 6) {
                    // The preference values stored under "diamond" or "gold" are mapped to a file
                    // name by the download utility.
                    flag = CommonPref.getInstance().getString("diamond");
                    delay = 800;
                } else {
                    flag = CommonPref.getInstance().getString("gold");
                }
                String filePath = YYDownloadUtils.getInstance().getY2aFileName(flag);
                playSvgaAnimationBySdCard(TurnTableAnimationResManager.getInstance().getResRootDir(), filePath);
                postDelayed(bannerRunnable, delay);
            }
        }
    }

    /**
     * Starts the banner animation on the next frame, with no delay.
     */
    public void playBannerAnimation() {
        post(bannerRunnable);
    }

    /**
     * Downloads the named file and loads it on the main thread. Errors go to the shared error
     * consumer and play nothing. Each call replaces y2aDisposable, so onDestroy disposes only the
     * latest subscription.
     */
    private void playSvgaAnimation(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return;
        }
        y2aDisposable = Y2aAnimationLoader.downloadY2AFile(fileName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File y2aPath) throws Exception {
                        if (mPlayer != null) {
                            if (!CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                                mPlayer.load(y2aPath.getAbsolutePath());
                                mPlayer.play(1.0f, 1);
                            } else {
                                post(scaleRunnable);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    private void playSvgaAnimationBySdCard(String deliverInfo, String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        // Example: root "/r" and file "a.y2a" give unpack directory "/r/a" and play path
        // "/r/a/a.a2m". The task then reads the zip "/r/a.y2a". replace strips every occurrence of
        // ".y2a", not just the suffix.
        String filePathSdcard = deliverInfo + File.separator + filePath.replace(".y2a", "");
        String fromPath = filePathSdcard + File.separator + filePath.replace(".y2a", ".a2m");
        doLogic(filePath, deliverInfo, filePathSdcard, fromPath, checkTypeFromSdcard);

    }

    /**
     * @return the shorter side of the screen size.
     */
    public int getScreenWidth() {
        // Example: a 1080x2340 display returns 1080 in either orientation.
        Point screenSize = getScreenSize(mContext, null);
        return screenSize.x > screenSize.y ? screenSize.y : screenSize.x;
    }

    /**
     * Fills the given point (or a new one) with the size of the default display.
     *
     * @param context
     * @param point   point to fill, may be null
     * @return the filled point
     */
    public Point getScreenSize(Context context, Point point) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (point == null) {
            point = new Point();
        }
        Display display = wm.getDefaultDisplay();
        // API 13 and later fill the point with getSize; earlier releases use the older width and
        // height getters.
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(point);
        } else {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Only loads the file; playback starts from the onLoaded callback, and the banner runs 500 ms
     * later whatever the load result.
     */
    public void playCommonY2aAnimation(String y2apath) {
        if (mPlayer != null) {
            mPlayer.load(y2apath);
            postDelayed(bannerRunnable, 500);
        }
    }

    /**
     * The layout pass is posted before loading, so it uses the player's current size. The file is
     * decoded through Glide and played once in the SVGA view. The banner is scheduled 500 ms later
     * even if loading fails.
     */
    public void playCommonSvgaAnimation(String url) {
        post(scaleRunnable);
        Glide.with(mContext).as(SVGAVideoEntity.class)
                .load(url).into(new SimpleTarget<SVGAVideoEntity>() {

            @Override
            public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super
                    SVGAVideoEntity> transition) {
                MLog.info(TAG, "parseAndStartSvgaAnim complete");
                startSvgaAnim(resource, new SVGACallback() {
                    @Override
                    public void onPause() {
                        MLog.info("CommonFuncNoticeController", "->playSvga onPause ");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {//播放进度
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                MLog.error(TAG, "playSvga error =");
            }
        });
        postDelayed(bannerRunnable, 500);
    }

    /**
     * Stops any running SVGA animation before swapping the drawable, then plays the new one once.
     */
    public void startSvgaAnim(SVGAVideoEntity videoItem, SVGACallback svgaCallback) {
        svgaImageView.stopAnimation();
        svgaImageView.setCallback(svgaCallback);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        svgaImageView.setImageDrawable(drawable);
        svgaImageView.setLoops(1);
        svgaImageView.startAnimation();
    }

    /**
     * Removes posted runnables, the queued unzip task, handler messages and the download
     * subscription, then closes the player and nulls it and the banner. Later calls to play,
     * setBannerData or the runnables then return early on their null checks.
     */
    public void onDestroy() {
        removeCallbacks(bannerRunnable);
        removeCallbacks(scaleRunnable);
        removeCallbacks(visibleRunnable);
        YYTaskExecutor.removeTask(unZipCheckSvgaResRunnable);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer.setListener(null);
            mPlayer = null;
        }
        if (banner != null) {
            banner.onDestroy();
            banner = null;
        }
        cacheCheckFiles.clear();
        handler.removeCallbacksAndMessages(null);
        if (y2aDisposable != null) {
            y2aDisposable.dispose();
        }

    }

    /**
     * Source type codes for SvgaUnzipTask: the asset type reads "svga/<key>" from the app assets,
     * the sdcard type reads "<sourceDir>/<key>" from storage.
     */
    private static final int checkTypeFromAsset = 1;
    private static final int checkTypeFromSdcard = 2;

    /**
     * Unpacks one animation archive on a worker thread, records the outcome in cacheCheckFiles,
     * and always asks the handler to play playPath unless no input stream could be opened. setType
     * and setFileMessage must both be called before it runs.
     */
    public class SvgaUnzipTask implements Runnable {

        private String key;
        private String sourceDir;
        private int sourceType;
        private String unpackDir;
        private String playPath;

        public void setType(String key) {
            this.key = key;
        }

        public void setFileMessage(String sourceDir, String unpackDir, String playPath, int sourceType) {
            this.sourceDir = sourceDir;
            this.unpackDir = unpackDir;
            this.sourceType = sourceType;
            this.playPath = playPath;
        }

        @Override
        public void run() {
            // Stays true unless the unzip actually runs and returns false, so the key is also
            // recorded as true when either directory is missing and cannot be created.
            boolean unpacked = true;
            try {
                File deliverInfo = new File(sourceDir);
                // mkdir creates only the last path element, so a missing parent leaves the
                // directory absent.
                if (deliverInfo.exists() || deliverInfo.mkdir()) {
                    InputStream inputStream = null;
                    if (sourceType == checkTypeFromAsset) {
                        inputStream = mContext.getAssets().open("svga" + File.separator + key);
                    } else if (sourceType == checkTypeFromSdcard) {
                        inputStream = new FileInputStream(sourceDir + File.separator + key);
                    }
                    // Reached only for a source type other than the two handled ones; it returns
                    // before caching or messaging, so nothing is played.
                    if (inputStream == null) {
                        MLog.info(TAG, "inputStream is null!");
                        return;
                    }
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

                    File zipFileDeliverInfo = new File(unpackDir);
                    if (zipFileDeliverInfo.exists() || zipFileDeliverInfo.mkdir()) {
                        unpacked = chenckAndUnpackZip(bufferedInputStream, zipFileDeliverInfo + File.separator);
                    }
                    bufferedInputStream.close();
                }
                // The key records whether the unzip reported success.
                cacheCheckFiles.put(key, unpacked);
            } catch (Exception e) {
                // The message below is still sent after an exception, so the handler attempts to
                // load playPath anyway.
                cacheCheckFiles.put(key, false);
                MLog.error(TAG, e.getMessage());
            }
            Message message = new Message();
            message.what = PLAY_SVGA;
            message.obj = playPath;
            handler.sendMessage(message);

        }
    }

    /**
     * Extracts each entry of the archive into outputDirectory and returns true when the stream is
     * read to the end. Entries whose canonical path falls outside the directory are skipped. A
     * file whose existing size equals the entry's declared size is kept, which makes repeated
     * unpacks cheap. The caller closes the outer stream.
     */
    private boolean chenckAndUnpackZip(BufferedInputStream fin, String outputDirectory) {
        try {
            ZipInputStream zin = new ZipInputStream(fin);
            byte[] buffer = new byte[1024];
            ZipEntry entry;
            // The trailing separator stops a sibling such as "out2" from matching the base "out".
            String canonicalBase = new File(outputDirectory).getCanonicalPath() + File.separator;
            while ((entry = zin.getNextEntry()) != null) {
                String entryName = entry.getName();
                if (!new File(outputDirectory + entryName).getCanonicalPath().startsWith(canonicalBase)) {
                    MLog.error(TAG, "skip zip entry outside output directory: " + entryName);
                    zin.closeEntry();
                    continue;
                }
                if (entry.isDirectory()) {
                    //文件夹 直接建立文件夹
                    File file = new File(outputDirectory + entryName);
                    file.mkdirs();
                } else {
                    int length = 0;
                    File srcFile = new File(outputDirectory + entryName);

                    // available() on a fresh file stream serves as the file's length. Example: an
                    // existing 2048-byte file and an entry of 2048 bytes means no rewrite.
                    if (srcFile.exists()) {
                        FileInputStream fin1 = new FileInputStream(srcFile);
                        length = fin1.available();
                        fin1.close();
                    }
                    // getSize returns -1 when the archive does not record a size, so such entries
                    // are always rewritten.
                    if (length != entry.getSize()) {
                        FileOutputStream fout = new FileOutputStream(outputDirectory + entryName);
                        try {


					/*
                     * 	read(byte b[ ])方法：该方法试图从输入流中读取b.length个字节的数据并将其存到缓冲字节数组b之中。
					 *  write(byte b[ ], int off, int len ) 方法：该方法中参数off是初始字节的偏移量，而len则是要写出的字节数量
					 *  read(byte b[ ])方法的返回值代表实际读取的字节数量
					 */
                        while ((length = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, length);
                        }
                        } finally {
                            fout.close();
                        }
                    }
                    zin.closeEntry();
                }
            }
            zin.close();
            return true;
        } catch (IOException e) {
            MLog.error(TAG, e.getMessage());
            // Any read or write failure deletes the whole output directory, so a partly unpacked
            // animation is not kept.
            FileUtils2.removeDir(outputDirectory);
        }
        return false;
    }


    /**
     * Plays at once when the key is cached as true; a missing key or a false value schedules a
     * fresh unpack, so failed files are retried on every call.
     */
    private void doLogic(String key, String sourceDir, String unpackDir, String playPath, int sourceType) {
        if (cacheCheckFiles.get(key) != null &&
                (cacheCheckFiles.get(key) == null || cacheCheckFiles.get(key))) {
            if (mPlayer != null) {
                if (!CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                    mPlayer.load(playPath);
                    mPlayer.play(1.0f, 1);
                } else {
                    post(scaleRunnable);
                }
            }
            return;
        }
        // Each call gets its own task instance, whose key and paths are set just before it
        // is scheduled.
        unZipCheckSvgaResRunnable = new SvgaUnzipTask();

        unZipCheckSvgaResRunnable.setType(key);
        unZipCheckSvgaResRunnable.setFileMessage(sourceDir, unpackDir, playPath, sourceType);
        // Runs on the background executor; the result comes back to the main thread as a PLAY_SVGA
        // message. Overlapping calls can run several tasks, but the field keeps only the last for
        // onDestroy.
        YYTaskExecutor.execute(unZipCheckSvgaResRunnable);
    }

}
