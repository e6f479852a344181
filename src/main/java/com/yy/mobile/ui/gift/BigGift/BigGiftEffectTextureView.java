/*
 * Shows a transparent TextureView that plays a frame-by-frame PNG animation read from the app's
 * files directory, drawn by one BigGiftDrawThread. The caller sets the gift path, start frame,
 * last frame, duration and listener, then calls play. play copies the duration into the static
 * mspf and either starts the thread or wakes it. Each logic call decodes the next file, scales it,
 * and places it centred horizontally and 50 dp above the screen bottom. Past the last frame it
 * moves to DRAWEND and marks the end; a decode failure moves it to ERROR. The listener supplies
 * the queue size and receives end and message callbacks. Pause, resume, leaving a channel and
 * surface destruction all act through the static STATE_CURRENT.
 */
package com.yy.mobile.ui.gift.BigGift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.yy.mobile.ui.gift.BigGiftEffectController;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import java.io.File;

public class BigGiftEffectTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /** 是否打印日志，是否打印Debug调试日志*/
    private boolean isDebugLog = true;
    /** 是否打印关键基本的日志*/
    private boolean isInfoLog = true;
    /** 动画资源 */
    public Bitmap bigEffectBitmap;
    /** 动画资源路径前缀 */
    private String mResHeadPath = CoreManagerBase.getContext().getFilesDir() + File.separator;
    /** 动画开始帧 */
    private int frameIndex;
    /** 动画播放总帧数 */
    private int frame;
    /** 每帧播放时间 */
    private long duration;
    /** 动画资源文件位置 */
    private String giftType;
    /** 图片在宽屏中的X坐标 */
    private int drawImagePosX;
    /** 图片在宽屏中的Y坐标 */
    private int drawImagePosY;
    /** 外部动画资源回调类*/
    private BigGiftEffectController.AnimationListener animationListener;
    /** 当前资源是否画完标志 */
    private boolean animationEnd = false;
    /** 是否动画资源进入结束状态 */
    private boolean isEnd = false;
    /** 上下文*/
    private Context mContext;
    /** 缩放比例 */
    private float scaleValue = 1;
    /** 图片宽度 */
    private int imageWidth;
    /** 图片高度 */
    private int imageHeight;
    /** 是否离开当前频道 */
    private boolean leaveCurrentChannel = false;
    /** 屏幕宽度 */
    private int screenWidht;
    /** 屏幕高度 */
    private int screenHeight;
    /** 底部间距 */
    private int bottom;
    /** 动画渲染线程*/
    private BigGiftDrawThread mBigGiftDrawThread;
    /** 每秒帧率 */
    public static final  int framesPerSec = 30;
    /**
     * Static and shared by all instances, mspf is overwritten with getDuration by every
     * starDrawThread. A duration of 0 therefore removes frame pacing.
     */
    public static long    mspf = 33;
    /** 特效文件绘制时采样的缓存*/
    private BitmapFactory.Options options;
    private static final float MAXSCALEVALUE = 1.8f;

    /** 当前跑动线程绘制状态*/
    public static volatile int STATE_CURRENT;
    /** Guards check-then-set updates of STATE_CURRENT. */
    private static final Object STATE_LOCK = new Object();
    public static final int STATE_INITIALIZE = -1;
    public static final int STATE_DRAWEND = 0;
    /** 当前跑动线程继续*/
    public static final int STATE_RUNNING = 1;
    /** 当前跑动线程等待*/
    public static final int STATE_PAUSE = 2;
    /** 当前跑动线程报错*/
    public static final int STATE_ERROR = 3;
    private static final String TAG = "BigGiftEffectTextureView";



    public BigGiftEffectTextureView(Context context) {
        super(context);
        this.mContext = context;
        // The scale is screen width / 640, clamped to [1, 1.8]. For example, 1080 px gives 1.6875,
        // 1440 gives 2.25 capped to 1.8, and 480 gives 0.75 raised to 1.
        scaleValue = DisplayUtils2.getScreenWidth(mContext)/ 640f;
        scaleValue = scaleValue>MAXSCALEVALUE?MAXSCALEVALUE:scaleValue;
        if (scaleValue < 1) {
            scaleValue = 1;
        }
        options = new BitmapFactory.Options();
        this.setOpaque(false);
        this.setSurfaceTextureListener(this);
        screenWidht = DisplayUtils2.getScreenWidth(context);
        screenHeight = DisplayUtils2.getScreenHeight(context);
        bottom = (int) DisplayUtils2.convertDpToPixel( 50f, context );
        // Starts paused, so a draw thread created later idles until play or resume moves the
        // state. A running playback of another view is left as it is.
        synchronized (STATE_LOCK) {
            // PAUSE is only forced when no view is currently RUNNING.
            if (STATE_CURRENT != STATE_RUNNING) {
                STATE_CURRENT = STATE_PAUSE;
            }
        }
    }

    public void setAnimationListener(BigGiftEffectController.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }


    public void play() {
        starDrawThread();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFrameIndex() {
        return frameIndex;
    }


    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    /**
     * 设置动画资源位置
     * @param type
     */
    public void setGiftType(String type) {
        this.giftType = type;
    }

    /**
     * 动画横平竖屏转换时，屏幕宽高设置
     * @param isLandScape
     */
    public void setLandscape(final boolean isLandScape) {
        // This re-reads the current display size so positions computed by later logic calls follow
        // a rotation. isLandScape itself does not change the result.
        screenWidht = DisplayUtils2.getScreenWidth(mContext);
        screenHeight = DisplayUtils2.getScreenHeight(mContext);
    }

    private String getResPath() {

        int frameIndexTemp = frameIndex;
        // Frame numbers below 10 get a leading zero. For example, giftType "rose/" with frameIndex
        // 3 gives <filesDir>/rose/03.png, and 12 gives 12.png.
        String path = frameIndexTemp < 10 ? String.format("0%d.png", frameIndexTemp) : String.format("%d.png", frameIndexTemp);
        path = String.format("%s%s%s", mResHeadPath, giftType, path);
        return path;
    }


    public void doDraw(Canvas canvas) {
        if (bigEffectBitmap != null) {
            canvas.drawBitmap(bigEffectBitmap, drawImagePosX, drawImagePosY, null);
        }
    }

    /** 动画逻辑处理*/
    public void logic() {
        // The range is inclusive: frames frameIndex through frame each load once. After reset (1
        // and 0) nothing loads and the end branch runs.
        if (getFrameIndex() <= getFrame()) {
            // A new frame arriving after an earlier end clears both end flags so this effect can
            // report its own end.
            if (isEnd == true) {
                isEnd = false;
                animationEnd = false;
            }
            try {
                // The previous frame is recycled before the next decode, so at most one decoded
                // frame is held.
                if(bigEffectBitmap != null) {
                    if (!bigEffectBitmap.isRecycled()) {
                        bigEffectBitmap.recycle();
                        bigEffectBitmap = null;
                    }
                }
                options.inBitmap = bigEffectBitmap;
                // The first decode fills only outWidth and outHeight; the second decodes the
                // pixels. At scale 1.5, a 400x300 file becomes 600x450.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(getResPath(), options);
                options.inJustDecodeBounds = false;
                int width = (int) (scaleValue * options.outWidth);
                int height = (int) (scaleValue * options.outHeight);
                // These are set only while still 0, so they keep the first scaled frame size and
                // are never cleared here.
                if (imageWidth == 0) {
                    this.imageWidth = width;
                }
                if (imageHeight == 0) {
                    this.imageHeight = height;
                }
                // Example: on a 1080x1920 screen with a 600x450 frame and a 150 px bottom, x = 240
                // and y = 1320.
                drawImagePosX = (screenWidht - width) / 2;
                drawImagePosY = screenHeight - height - bottom;
                // A missing or unreadable file makes decodeFile return null. createScaledBitmap
                // then throws, and the catch below sets ERROR.
                bigEffectBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(getResPath(), options), width, height, true);
                setFrameIndex(getFrameIndex() + 1);
            } catch (OutOfMemoryError e) {
                printILog(this, "wwd BigGfitEffect is oom!");
                if (animationEnd == false && isEnd == false) {
                    isEnd = true;
                    setAnimationEnd(true);
                }
                STATE_CURRENT = STATE_ERROR;
            } catch (Exception e) {
                printILog(this, "wwd 资源获取失败!");
                if (animationEnd == false && isEnd == false) {
                    isEnd = true;
                    setAnimationEnd(true);
                }
                STATE_CURRENT = STATE_ERROR;
            }
        } else if (STATE_CURRENT != STATE_PAUSE){
            synchronized (STATE_LOCK) {
                if (STATE_CURRENT != STATE_PAUSE) {
                    STATE_CURRENT = STATE_DRAWEND;
                }
            }
            if (animationEnd == false && isEnd == false) {
                isEnd = true;
                setAnimationEnd(true);
            }
        }
    }

    public void endDraw() {
        if (animationListener != null) {
            animationListener.animationEnd();
        }
    }

    public void callBackMessage(int what) {
        if (animationListener != null) {
            animationListener.callBackMessage(what);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A size change while paused wakes the draw thread. It reruns the pause branch, clearing
        // the surface and re-checking the queue.
        if (STATE_CURRENT == STATE_PAUSE) {
            if (mBigGiftDrawThread != null) {
                synchronized (mBigGiftDrawThread) {
                    mBigGiftDrawThread.notifyAll();
                }
            }
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        printDLog(this, "wwd onSurfaceTextureDestroyed(SurfaceTexture surface)");
        // This stops and joins the draw thread. Returning true tells TextureView to release the
        // SurfaceTexture.
        stopDrawThread();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // The leave-channel flag is consumed on the next frame update, which forces PAUSE once.
        if(leaveCurrentChannel) {
            this.leaveCurrentChannel = false;
            printDLog(this, "wwd 离开频道! onSurfaceTextureUpdated()");
            synchronized (STATE_LOCK) {
                STATE_CURRENT = STATE_PAUSE;
            }
        }
    }

    /** 初始渲染动画线程*/
    public boolean initDrawThread() {
        // The state is set to RUNNING before start so the first pass renders. This returns false
        // whenever a thread object is held, whether or not that thread still runs.
        if (mBigGiftDrawThread == null) {
            STATE_CURRENT = STATE_RUNNING;
            mBigGiftDrawThread = new BigGiftDrawThread(this);
            mBigGiftDrawThread.setRun(true);
            mBigGiftDrawThread.start();
            return true;
        }
        return false;
    }

    /** 开始动画渲染*/
    public void starDrawThread() {
        // mspf is taken from the duration before the thread starts or is woken, so the new frame
        // time applies at once.
        mspf = getDuration();
        if (!initDrawThread()) {
            // An existing thread is only switched back on from PAUSE or DRAWEND; RUNNING and ERROR
            // are left as they are.
            if (STATE_CURRENT == STATE_PAUSE || STATE_CURRENT == STATE_DRAWEND) {
                STATE_CURRENT = STATE_RUNNING;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd synchronized (mBigGiftDrawThread.mWaitLock) thread state=" + mBigGiftDrawThread.isRun());
                }
                synchronized (mBigGiftDrawThread) {
                    mBigGiftDrawThread.notifyAll();
                }
            }

        }
    }



    /** 暂停资源绘制*/
    public void pauseDraw() {
        printILog(this, "wwd textureView pauseDraw()");
        synchronized (STATE_LOCK) {
            STATE_CURRENT = STATE_PAUSE;
        }
    }

    /** 重新绘制资源*/
    public void resumeDraw() {
        printILog(this, "wwd textureView resumeDraw()");
        if(mBigGiftDrawThread != null) {
            // Resume acts only from PAUSE. A stopped thread is replaced by a new one; a live
            // thread is woken only when effects are queued. Both paths report message 1.
            if (STATE_CURRENT == STATE_PAUSE) {
                if(!mBigGiftDrawThread.isRun()) {
                    printDLog(this, "wwd textureView create a new drawThread!");
                    STATE_CURRENT = STATE_RUNNING;
                    this.callBackMessage(1);
                    mBigGiftDrawThread = new BigGiftDrawThread(this);
                    mBigGiftDrawThread.setRun(true);
                    mBigGiftDrawThread.start();
                } else {
                    if (getEffectSize() > 0) {
                        printDLog(this, "wwd textureView effectSize > 0 ！notify waitLock is Run");
                        STATE_CURRENT = STATE_RUNNING;
                        this.callBackMessage(1);
                        synchronized (mBigGiftDrawThread) {
                            mBigGiftDrawThread.notifyAll();
                        }
                    }
                }
            }
        }
    }

    /** 停止动画渲染*/
    public void stopDrawThread() {
        if (mBigGiftDrawThread != null) {
            // Order matters here: clear running, wake a waiting thread so it can leave the loop,
            // set PAUSE, join, then reset. join blocks the caller until run returns.
            mBigGiftDrawThread.setRun(false);
            synchronized (mBigGiftDrawThread) {
                mBigGiftDrawThread.notifyAll();
            }
            STATE_CURRENT = STATE_PAUSE;
            try {
                mBigGiftDrawThread.join();
            } catch (InterruptedException e) {
                MLog.info(TAG, e.getMessage());
            }
            this.reset();
        }
    }



    /**
     * This wipes the surface to transparent. Unlocking has its own try so a posting failure is
     * only logged.
     */
    public void clearScreen() {
        Canvas canvas = null;
        try {
            canvas = lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            MLog.info(TAG, e.getMessage());
        } finally {
            if (canvas != null) {
                try {
                    unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    MLog.info(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * @desc 标注当前离开频道
     * @param leaveTag true 离开
     */
    public void setLeaveCurrentChannel(boolean leaveTag) {
        // The state is paused only when a thread exists; the flag is consumed later in
        // onSurfaceTextureUpdated.
        this.leaveCurrentChannel = leaveTag;
        if(mBigGiftDrawThread != null) {
            synchronized (STATE_LOCK) {
                STATE_CURRENT = STATE_PAUSE;
            }
        }
    }

    public boolean isAnimationEnd() {
        return animationEnd;
    }

    public void setAnimationEnd(boolean animationEnd) {
        this.animationEnd = animationEnd;
    }

    /**
     * This drops the thread reference without stopping the thread and recycles the current frame.
     * The next initDrawThread then creates a new thread.
     */
    public void onDisponse() {
        if(mBigGiftDrawThread != null) {
            mBigGiftDrawThread = null;
        }
        if(bigEffectBitmap != null && !bigEffectBitmap.isRecycled()) {
            bigEffectBitmap.recycle();
            bigEffectBitmap = null;
        }
    }

    public boolean isDrawAnimation() {
        if(mBigGiftDrawThread != null) {
            return mBigGiftDrawThread.isRun();
        }
        // With no thread, this reports true.
        return true;
    }

    public void reset() {
        // frameIndex 1 with frame 0 makes logic skip loading until new values are set.
        setFrameIndex(1);
        setFrame(0);
        setGiftType("");
        setDuration(0);
        STATE_CURRENT = STATE_PAUSE;
    }

    /**
     * This returns 0 without a listener, which sends paused threads into wait and ends DRAWEND and
     * ERROR in PAUSE.
     */
    public int getEffectSize() {
        if(animationListener != null) {
            return animationListener.getAnimationLinkedListSize();
        }
        return 0;
    }

    private void printDLog(Object tag, String msg, Object... extra) {
        if(isDebugLog) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(tag, msg, extra);
            }
        }
    }

    private void printILog(Object tag, String msg, Object... extra) {
        if (isInfoLog) {
            MLog.info(tag, msg, extra);
        }
    }

}
