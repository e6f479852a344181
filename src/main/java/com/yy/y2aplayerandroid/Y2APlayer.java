/*
 * Hosts a native animation player inside a transparent GL texture view. Public methods wrap their
 * work in Runnables passed to queueEvent, and the do* methods they reach run on the GL thread in
 * queue order. That thread owns mNativeID and mIsPlaying, renders each frame, throttles itself to
 * the animation's frame rate and periodically triggers native resource recycling. Results return
 * through the listener via a main-looper Handler, so listener methods run on the main thread.
 */
package com.yy.y2aplayerandroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import javax.microedition.khronos.opengles.GL10;

import com.yy.y2aplayerandroid.gles.GLViewRenderer;
import com.yy.y2aplayerandroid.log.Y2ALoggers;

public class Y2APlayer extends Y2AGLTextureView implements GLViewRenderer {
    private static final String TAG = "Y2APlayer";
    /**
     * Fallback sleeps used by onDrawFrame when a frame already took its full duration: 16 ms
     * normally, 33 ms when the duration is 1 ms or less; sRecyclePeriod is the minimum gap between
     * native recycles.
     */
    protected static final int sMiniSleepTick = 16;         //ms
    protected static final int sEventTick     = 33;         //ms
    protected static final int sRecyclePeriod = 1000;       //ms

    /**
     * Value holders that carry arguments from the public methods into the do* methods on the GL
     * thread; fields are public and read directly.
     */
    public static class PlayParams{
        public PlayParams(float speed, int loopCount){
            mSpeed = speed;
            mLoopCount = loopCount;
        }
        public float mSpeed;
        public int mLoopCount;
    }

    public static class OffsetParams{
        public OffsetParams(float x, float y){
            mOffsetX = x;
            mOffsetY = y;
        }
        public float mOffsetX;
        public float mOffsetY;
    }

    public static class ImageSpriteParams{
        public ImageSpriteParams(String imageKey, String imagePath){
            mImageKey = imageKey;
            mImagePath = imagePath;
        }
        public String mImageKey;
        public String mImagePath;
    }

    public static class TextSpriteParams{
        public TextSpriteParams(String imageKey, String ttfPath, String text, int fontSize, float red, float green, float blue, float alpha){
            mImageKey = imageKey;
            mTtfFilePath = ttfPath;
            mText = text;
            mFontSize = fontSize;
            mRed = red;
            mGreen = green;
            mBlue = blue;
            mAlpha = alpha;
        }
        public String mImageKey;
        public String mTtfFilePath;
        public String mText;
        public int    mFontSize;
        public float  mRed;
        public float  mGreen;
        public float  mBlue;
        public float  mAlpha;
    }

    /**
     * Read on the main thread inside posted Runnables, so clearing it with close() also drops
     * callbacks already posted but not yet run.
     */
    private Y2APlayerListener mListener = null;
    /**
     * Set on the GL thread only after a successful play. Cleared on the GL thread by stop() or a
     * reload, or by onDrawFrame when the native side reports it has stopped.
     */
    private boolean  mIsPlaying = false;
    private int      mWidth = 0;
    private int      mHeight = 0;
    /**
     * Handle of the loaded native player; 0 means nothing is loaded, and onDrawFrame then only
     * clears the frame.
     */
    private long     mNativeID = 0;
    /**
     * Centered, aspect-preserving area the animation occupies inside the view, in view pixels;
     * rewritten by updateViewRect.
     */
    private Rect     mVisiableRect = new Rect();
    protected long   mLastRecycleTime = 0;
    /**
     * Set in doLoad as 1000 / fps with integer division, e.g. 30 fps gives 33.
     */
    protected int    mDurationTime = 0;              //frame duration ms
    /**
     * Holds the frame start timestamp first, then is overwritten with the elapsed render time in
     * ms.
     */
    private long     mFrameTime = 0;
    private long     mSleepTime = 0;
    private long     mLastTime = 0;
    private int      mRenderMode = 1;
    private Point mAnimSizer = new Point(0,0);
    /**
     * Bound to the main looper so listener callbacks run on the UI thread whichever thread posts
     * them.
     */
    private Handler  mMainHandler = new Handler(Looper.getMainLooper());

    static
    {
        // Runs once when the class is initialized, before any native method below can be called.
        System.loadLibrary("y2aplayer");
    }

    public Y2APlayer(Context context) {
        super(context);
        initAttributes();
    }

    public Y2APlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes();
    }

    public Y2APlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes();
    }

    /**
     * Returns the live Rect, not a copy; its contents change whenever updateViewRect runs on the
     * GL thread.
     */
    public Rect getVisableRect(){
        return mVisiableRect;
    }

    public void setListener(Y2APlayerListener listener){
        mListener = listener;
    }

    /**
     * Only detaches the listener; the native player keeps its state until a stop, a new load or
     * cleanup.
     */
    public void close(){
        mListener = null;
    }

    public void load(final String filename){
        Y2ALoggers.i(TAG, "a2m load filename:"+filename);
        queueEvent(new Runnable(){
            @Override
            public void run() {
                doLoad(filename);
            }});
    }

    /**
     * Speed and loop count go to the native player unchanged; success is reported through onPlayed
     * and only then marks the player as playing.
     */
    public void play(float speed, int loopCount){
        Y2ALoggers.i(TAG, "a2m play");
        queueEvent(new Runnable(){
            @Override
            public void run() {
                PlayParams params = new PlayParams(speed, loopCount);
                doPlay(params);
            }});
    }

    /**
     * The boolean is mapped to 1 or 0 here and back to a boolean in doPause before reaching native
     * code.
     */
    public void pause(boolean pause){
        queueEvent(new Runnable(){
            @Override
            public void run() {
                doPause(pause ? 1 : 0);
            }});
    }

    public void stop(){
        // The flag is checked and cleared on the GL thread, after any play queued before this call.
        queueEvent(new Runnable(){
            @Override
            public void run() {
                if(mIsPlaying){
                    doStop();
                    mIsPlaying = false;
                }
            }});
    }

    /**
     * Shifts the animation vertically by margin with a horizontal offset of 0.
     */
    public void setBottomMargin(final int margin){
        queueEvent(new Runnable(){
            @Override
            public void run() {
                OffsetParams params = new OffsetParams(0, (float)margin);
                doSetOffset(params);
            }});
    }

    public void setOffset(final float offsetX, final float offsetY){
        queueEvent(new Runnable(){
            @Override
            public void run() {
                OffsetParams params = new OffsetParams(offsetX, offsetY);
                doSetOffset(params);
            }});
    }

    /**
     * Binds an image file to the sprite slot named by imageKey in the loaded animation;
     * clearImageForSprite removes it by the same key.
     */
    public void setImageForSptire(final String imageKey, final String file){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                ImageSpriteParams params = new ImageSpriteParams(imageKey, file);
                doSetImageForSprite(params);
            }});
    }

    public void clearImageForSprite(final String imageKey){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                doClearImageSprite(imageKey);
            }});
    }

    /**
     * Renders text with the given font file, size and RGBA components into the sprite slot named
     * by imageKey.
     */
    public void setTextForSprite(final String imageKey, final String ttf, final String text, final int fontSize, final float r, final float g, final float b, final float a){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                TextSpriteParams params = new TextSpriteParams(imageKey, ttf, text, fontSize, r, g, b, a);
                doSetTextForSprite(params);
            }});
    }

    public void clearTextForSprite(final String imageKey){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                doClearTextSprite(imageKey);
            }});
    }

    public void setFlipX(final boolean flip){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                doSetFlipX(flip ? 1 : 0);
            }});
    }

    public void setFlipY(final boolean flip){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                doSetFlipY(flip ? 1 : 0);
            }});
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height);
        // The GL thread is created once; later availability callbacks reuse the existing thread.
        if (mGLThread == null) {
            createGLThread();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        super.onSurfaceTextureDestroyed(surfaceTexture);
        // Returning true tells TextureView it may release the SurfaceTexture after this callback.
        return true;
    }

    @Override
    protected int getRenderMode() {
        return mRenderMode;
    }

    @Override
    public void onSurfaceCreated(){

    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // The size is cached so doLoad can size a newly loaded animation without waiting for
        // another surface change.
        mWidth = width;
        mHeight = height;
        GLES20.glViewport(0, 0, width, height);
        nativeResize(width, height, mNativeID);
        updateViewRect();
    }

    @Override
    public void onDrawFrame() {
        mFrameTime = System.currentTimeMillis();

        // Clearing to fully transparent black with source-over blending lets content behind the
        // non-opaque view show through transparent animation pixels.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GL10.GL_BLEND);
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDisable(GL10.GL_DEPTH_TEST);
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // With nothing loaded the frame stays cleared and the method returns before sleeping or
        // recycling.
        if(mNativeID == 0){
            return;
        }

        nativeRender(mNativeID);

        // When the native side finishes on its own, the player is destroyed and the listener gets
        // onStopped and onDestroyed; this frame skips the sleep.
        if(nativeIsStopped(mNativeID) && mIsPlaying){
            doStop();
            mIsPlaying = false;
            return;
        }

        mLastTime = System.currentTimeMillis();
        mFrameTime = mLastTime - mFrameTime;
        // Sleep only for what is left of the frame duration, e.g. 40 ms duration (25 fps) and 12
        // ms render gives 28 ms. If rendering overran, a fixed short sleep still yields the
        // thread.
        if(mDurationTime > mFrameTime){
            mSleepTime = mDurationTime - mFrameTime;
        }else{
            if(mDurationTime <= 1){
                mSleepTime = sEventTick;
            }else{
                mSleepTime = sMiniSleepTick;
            }
        }

        try {
            Thread.sleep(mSleepTime);
        }catch (InterruptedException e){
            resourceRecycle(mLastTime);
            return;
        }

        resourceRecycle(mLastTime);
    }

    @Override
    public void onCleanup(){
        // Releases the native player and posts the stop callbacks if one is loaded.
        doStop();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * First call only records the tick; later calls recycle once sRecyclePeriod has passed, e.g. a
     * first call at 5000 records it, 5900 does nothing, 6010 recycles and records 6010.
     */
    protected void resourceRecycle(long curTick){
        if(0 == mLastRecycleTime){
            mLastRecycleTime = curTick;
        }else if((curTick - mLastRecycleTime) >= sRecyclePeriod){
            nativeResourceRecycle();
            mLastRecycleTime = curTick;
        }
    }

    protected void initAttributes(){
        Y2ALog.setLevel(3);
        // A non-opaque view plus the transparent clear color in onDrawFrame keeps the animation's
        // background see-through.
        setOpaque(false);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        // Registers this object as its own renderer, so the base view invokes the GLViewRenderer
        // callbacks below.
        setRenderer(this);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setVisibility(View.INVISIBLE);
        }
    }

    protected void doLoad(String filename){
        // A running animation is stopped first so the listener hears onStopped and onDestroyed
        // before onLoaded.
        if(mIsPlaying){
            doStop();
            mIsPlaying = false;
        }
        // Destroys a loaded but not playing player, without callbacks.
        clearNativeResources();
        mNativeID = 0;
        final int errorCode;
        long beginTime = System.currentTimeMillis();
        // mNativeID was just reset, so nativeLoad is always passed 0 here and returns the new
        // handle, or 0 on failure.
        mNativeID = nativeLoad(filename, mNativeID);
        if(mNativeID != 0) {
            mDurationTime = 1000 / nativeGetFPS(mNativeID);
        }
        // -1 reports a failed load and 0 success; the same code is sent to onLoaded.
        errorCode = (mNativeID == 0) ? -1 : 0;
        if(errorCode == 0){
            // Sizes the new animation to the last known surface size; before the first
            // onSurfaceChanged that size is 0, and onSurfaceChanged repeats these steps.
            updateViewRect();
            nativeResize(mWidth, mHeight, mNativeID);
            GLES20.glViewport(0, 0, mWidth, mHeight);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mListener != null){
                    mListener.onLoaded(errorCode);
                }
            }});
        Y2ALoggers.i(TAG, String.format("xlb load time %d ms, mNativeID %d", (System.currentTimeMillis() - beginTime), mNativeID));
    }

    protected void doPlay(PlayParams params){
        // A nonzero code leaves mIsPlaying unchanged, so a later stop() does nothing.
        final int errorCode = nativePlay(params.mSpeed, params.mLoopCount, mNativeID);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mListener != null){
                    mListener.onPlayed(errorCode);
                }
            }});

        if(errorCode == 0){
            mIsPlaying = true;
        }

        Y2ALoggers.i(TAG, String.format("xlb play errorCode %d", errorCode));
    }

    protected void doPause(int pause){
        nativePause(pause == 1, mNativeID);
    }

    protected void clearNativeResources(){
        if(mNativeID != 0){
            nativeDestroy(mNativeID);
            mNativeID = 0;
        }
    }

    protected void doStop(){
        // Nothing loaded: no native call and no callbacks.
        if(mNativeID == 0){
            return;
        }
        clearNativeResources();
        // Both callbacks arrive in this order on the main thread, and only if a listener is set
        // when the Runnable runs.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mListener != null){
                    mListener.onStopped();
                    mListener.onDestroyed();
                }
            }});
        mNativeID = 0;
    }

    protected void doSetOffset(OffsetParams params){
        nativeSetOffset(params.mOffsetX, params.mOffsetY, mNativeID);
    }

    protected void doSetImageForSprite(ImageSpriteParams params){
        nativeSetImageForSprite(params.mImageKey, params.mImagePath, mNativeID);
    }

    protected void doClearImageSprite(String imageKey){
        nativeClearImageForSprite(imageKey, mNativeID);
    }

    protected void doSetTextForSprite(TextSpriteParams params){
        nativeSetTextForSprite(params.mImageKey, params.mTtfFilePath, params.mText, params.mFontSize, params.mRed, params.mGreen, params.mBlue, params.mAlpha, mNativeID);
    }

    protected void doClearTextSprite(String imageKey){
        nativeClearTextForSprite(imageKey, mNativeID);
    }

    /**
     * The int flag becomes a boolean again; only 1 means flipped.
     */
    protected void doSetFlipX(int flip){
        nativeSetFLipX(flip == 1, mNativeID);
    }

    protected void doSetFlipY(int flip){
        nativeSetFLipY(flip == 1, mNativeID);
    }

    protected void updateViewRect(){
        // width in the high 32 bits, height in the low 32 bits
        long animSize = nativeGetSize(mNativeID);
        int animWidth = (int)((animSize>>32)&0xFFFFFFFFL);
        int animHeight = (int)(animSize&0xFFFFFFFFL);
        mAnimSizer.set(animWidth, animHeight);
        // The smaller ratio keeps the whole animation inside the view. E.g. view 1000x2000,
        // animation 500x500: scale min(2, 4) = 2, size 1000x1000, left 0, top (2000 - 1000) >> 1 =
        // 500, rect (0, 500, 1000, 1500).
        float scale = Math.min((float)mWidth / (float)animWidth, (float)mHeight / (float) animHeight);
        int tempWidth = (int) ((float) animWidth * scale);
        int tempHeight = (int) ((float) animHeight * scale);
        int left, top;
        left = (mWidth - tempWidth) >> 1;
        top = (mHeight - tempHeight) >> 1;
        mVisiableRect.set(left, top, left + tempWidth, top + tempHeight);
    }


    /////////////// public functions //////////////////////////
    public Point getY2ASizer(){
        // Returns the live Point holding the animation's native size, set by updateViewRect.
        return mAnimSizer;
    }


    /////////////  native functions ////////////////////////////////
    private static native long nativeLoad(String file, long nativeID);
    /**
     * Each call below except nativeResourceRecycle takes the current native handle as its last
     * argument.
     */
    private static native void nativeResize(int width, int height, long nativeID);
    private static native int  nativePlay(float speed, int loopCount, long nativeID);
    private static native void nativePause(boolean pause, long nativeID);
    private static native void nativeStop(long nativeID);
    private static native boolean  nativeIsStopped(long nativeID);
    private static native void nativeRender(long nativeID);
    private static native void nativeResourceRecycle();
    private static native int  nativeGetFPS(long nativeID);
    private static native void nativeDestroy(long nativeID);
    private static native long nativeGetSize(long nativeID);
    private static native void nativeSetOffset(float x, float y, long nativeID);
    private static native void nativeSetImageForSprite(String key, String file, long nativeID);
    private static native void nativeClearImageForSprite(String key, long nativeID);
    private static native void nativeSetTextForSprite(String key, String ttf, String text, int fontSize, float r, float g, float b, float a, long nativeID);
    private static native void nativeClearTextForSprite(String key, long nativeID);
    private static native void nativeSetFLipX(boolean flip, long nativeID);
    private static native void nativeSetFLipY(boolean flip, long nativeID);
}
