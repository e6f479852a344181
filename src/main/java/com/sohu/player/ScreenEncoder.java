/*
 * Renders screen-recording frames on a dedicated looper thread whose EGL context shares objects
 * with a context supplied by the caller. init creates or reuses the static ScreenEncoder2
 * renderer, starts the thread and posts the context to it. frameAvailable then posts each texture
 * with its transform and timestamp. uninit posts a message that releases the offscreen surface and
 * EGL core and quits the looper, after which the thread clears its handler and calls SRStop with
 * the stored session. mReadyFence guards the handoff of the handler and the ready and running
 * flags between callers and the encoder thread.
 */
package com.sohu.player;

import android.opengl.EGLContext;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.sohu.player.glcommon.EglCore;
import com.sohu.player.glcommon.OffscreenSurface;

import java.lang.ref.WeakReference;

/**
 * 以共享gl context的方式，切换录屏gl 环境
 */

public class ScreenEncoder implements Runnable {
    private static final String TAG = "ScreenEncode";

    /**
     * Codes dispatched in handleMessage; any code without a case there reaches the default branch
     * and throws.
     */
    private static final int MSG_INIT_CONTEXT   = 0;
    private static final int MSG_FRAME = 1;
    private static final int MSG_UNINIT = 3;
    private static final int MSG_QUIT = 4;

    /**
     * Bundle keys that carry a frame's data from frameAvailable to the encoder thread.
     */
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_TEXTURE_ID = "texture_id";
    private static final String KEY_TRANSFORM = "transform";

    private SohuMediaPlayer mediaPlayer = null;
    /**
     * Set true by init and cleared only when the encoder thread leaves its loop.
     */
    public boolean isInited = false;
    /**
     * Stored by uninit and read by run after the loop ends, as the argument to SRStop.
     */
    private int sessionId = -1;

    private boolean mRunning = false;
    private Object mReadyFence = new Object();      // guards ready/running
    private boolean mReady = false;
    /**
     * Volatile because the encoder thread publishes it and caller threads read it in initGLRender
     * and uninitGLRender.
     */
    private volatile ScreenEncodeHandler encoderHandler;
    private OffscreenSurface offscreenSurface = null;
    private EglCore eglCore = null;

    private int width;
    private int height;
    private int encodeWidth;
    private int encodeHeight;
    private int fps;
    private int frameIndex;
    private String statusText = "";
    /**
     * Hash of the context the static renderer was last built for, shared by all instances.
     */
    private static int sharedContextHash = 0;
    private Surface inputSurface;

    /**
     * Static, so one renderer outlives individual encoders as long as the shared context hash
     * stays the same.
     */
    public static ScreenEncoder2 glRenderer = null;

    // Handles messages on the encoder thread.
    private static class ScreenEncodeHandler extends Handler {


        /**
         * Weak, so queued messages do not keep a discarded encoder alive; messages that arrive
         * after it is collected are logged and dropped.
         */
        private WeakReference<ScreenEncoder> mWeakScreenEncode;

        public ScreenEncodeHandler(ScreenEncoder screenEncode) {
            mWeakScreenEncode = new WeakReference<ScreenEncoder>(screenEncode);
        }


        @Override  // runs on encoder thread
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            ScreenEncoder screenEncoder = mWeakScreenEncode.get();
            if (screenEncoder == null) {
                DebugLog.e(TAG, "handler can not get SohuScreenEncode handle");
                return;
            }
            switch (what) {
                case MSG_FRAME: {
                    int textureId;
                    long timestamp;
                    Bundle bundle = msg.getData();
                    textureId = bundle.getInt(KEY_TEXTURE_ID);
                    float [] transform = bundle.getFloatArray(KEY_TRANSFORM);
                    timestamp = bundle.getLong(KEY_TIMESTAMP);

                    // The end-of-stream flag is always false on this path, and the timestamp is
                    // passed but not used for drawing.
                    screenEncoder.handleFrameAvailable(transform, textureId, timestamp, false);
                    break;
                }

                case MSG_INIT_CONTEXT: {
                    screenEncoder.handleGetEGLContext((EGLContext)obj);
                    break;
                }

                case MSG_UNINIT: {
                    DebugLog.e(TAG, "recv uninit eglcontext");
                    screenEncoder.handleUninitEGLContext();
                    // Quitting the looper lets run continue past Looper.loop into its cleanup.
                    Looper.myLooper().quit();
                    break;
                }

                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }


    public ScreenEncoder(SohuMediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        width = videoWidth;
        height = videoHeight;

        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Encoder thread entry point.  Establishes Looper/Handler and waits for messages.
     * <p>
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        // Establish a Looper for this thread, and define a Handler for it.
        Looper.prepare();
        DebugLog.e(TAG, "run: prepare");

        // Publishes the handler before waking initGLRender, which waits on the same lock for
        // mReady.
        synchronized (mReadyFence) {
            this.encoderHandler = new ScreenEncodeHandler(this);
            mReady = true;
            mReadyFence.notify();
        }

        DebugLog.e(TAG, "run: loop");
        Looper.loop();

        DebugLog.e(TAG, "Encoder Thread exiting");
        // Clearing mReady and the handler under the lock makes later frameAvailable calls return
        // early instead of posting to a finished looper.
        synchronized (mReadyFence) {
            mReady = mRunning = false;
            if (encoderHandler != null) {
                encoderHandler.removeCallbacksAndMessages(null);
                encoderHandler = null;
            }
        }

        DebugLog.e(TAG, "truly exit runable");
        isInited = false;
        mediaPlayer.SRStop(sessionId);
        mediaPlayer = null;
    }


    public void init(EGLContext eglctx) {
        DebugLog.e(TAG, "init with shared context hash code: " + (eglctx != null ? eglctx.hashCode() : 0));
        if (isInited ==false && eglctx != null)
        {
            // A renderer is reused only when the hash matches the recorded one. Any other hash is
            // recorded and a fresh renderer is built, whether or not one already exists.
            if (eglctx.hashCode() == sharedContextHash)
            {
                if (glRenderer == null) {
                    glRenderer = new ScreenEncoder2(width, height);
                    glRenderer.init();
                }
            }
            else {
                if (glRenderer == null) {
                    sharedContextHash = eglctx.hashCode();
                    glRenderer = new ScreenEncoder2(width, height);
                    glRenderer.init();
                }
                else {
                    sharedContextHash = eglctx.hashCode();
                    glRenderer = new ScreenEncoder2(width, height);
                    glRenderer.init();
                }
            }
            // isInited becomes true once the thread is started and the context message is queued,
            // before the encoder thread has created its surface.
            initGLRender(eglctx);
            isInited = true;
        }
        else if (isInited == true) {
            DebugLog.e(TAG, "gl screen record is already running");
        }
    }


    /**
     * Does nothing before init. The session must be stored before the uninit message is sent,
     * because run reads it after the loop quits.
     */
    public void uninit(int session) {
        if (isInited ==false) {
            return;
        }
        sessionId = session;

        DebugLog.e(TAG, "enter uninit");
        uninitGLRender();
        DebugLog.e(TAG, "send uninit gl render message done");
    }

    private void initGLRender(EGLContext context) {

        DebugLog.e(TAG, "share egl context from render thread");
        synchronized (mReadyFence) {
            // A second call while the thread is running returns without posting another context.
            if (mRunning) {
                DebugLog.w(TAG, "ScreenEncode thread is alreay running");
                return;
            }
            mRunning = true;
            new Thread(this, "SohuScreenEncode").start();
            // Waits in a loop on mReady so that a wakeup before run publishes the handler is
            // ignored; an interrupt is logged and the wait continues.
            while (!mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException e) {
                    DebugLog.e(TAG, "init gl render error");
                }
            }
        }

        // The context is posted rather than used here, because EGL setup and drawing must happen
        // on the encoder thread where the context is made current.
        encoderHandler.sendMessage(encoderHandler.obtainMessage(MSG_INIT_CONTEXT, context));
    }

    private void uninitGLRender() {
        DebugLog.e(TAG, "enter uninitGLRender");
        if (encoderHandler != null) {
            DebugLog.e(TAG, "send uninit message");
            encoderHandler.sendMessage(encoderHandler.obtainMessage(MSG_UNINIT));
        }
    }


    /**
     * Builds an EGL core sharing sharedContext and a width × height offscreen surface, made
     * current for every later draw on this thread. If either fails, offscreenSurface stays null
     * and frames are skipped.
     */
    private void handleGetEGLContext(EGLContext sharedContext) {
        try {
            eglCore = new EglCore(sharedContext, 1);
            offscreenSurface = new OffscreenSurface(eglCore, width, height);
            offscreenSurface.makeCurrent();

            DebugLog.e(TAG, "SohuScreenEncode : handle get elg context");

        }
        catch (Exception e) {
            e.printStackTrace();
            DebugLog.e(TAG, "handle get elg context exception");
        }

    }

    private void handleUninitEGLContext() {

        DebugLog.e(TAG, "ScreenEncode : handle uninit egl context");

        // Releases the surface before the EGL core it was created from.
        if (offscreenSurface != null) {
            offscreenSurface.release();
            offscreenSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    private void handleFrameAvailable(float[] transform, int tex, long timestamp, boolean endOfStream) {

        if (isInited == false) {
            DebugLog.e("synctest", "is stop don't handle frame message");
        }

        // A null surface means context setup failed or has not run yet, so the frame is dropped.
        if (offscreenSurface == null) {
            return;
        }

        if (mediaPlayer != null) {
            glRenderer.drawFrame(mediaPlayer, transform, tex, endOfStream);
        }
        offscreenSurface.swapBuffers();
    }

    public void frameAvailable(float[] transform, long timestamp, int textureId) {

        if (isInited == false) {
            DebugLog.e("synctest", "is stop don't send frame message");
        }

        ScreenEncodeHandler handler;
        // The handler reference is copied under the lock and used outside it, so building and
        // sending the message does not hold mReadyFence.
        synchronized (mReadyFence) {
            if (!mReady)
            {
                DebugLog.e(TAG, "mReady is false");
                return;
            }
            handler = encoderHandler;
        }

        if (timestamp == 0)
            DebugLog.e(TAG, "got surfacetexture with timestamp of zero");

        Message message = handler.obtainMessage();

        Bundle bundle = new Bundle();
        message.what = MSG_FRAME;
        bundle.putInt(KEY_TEXTURE_ID, textureId);
        bundle.putLong(KEY_TIMESTAMP, timestamp);
        bundle.putFloatArray(KEY_TRANSFORM, transform);
        message.setData(bundle);

        handler.sendMessage(message);
    }

};
