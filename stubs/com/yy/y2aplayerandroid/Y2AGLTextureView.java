// Stand-in for the y2aplayer library's GL TextureView (com.yy.y2aplayerandroid, not served). The
// GL/EGL renderer is not rebuilt: a plain thread takes the queued events and calls the renderer's
// callbacks, so the player's code runs in order on one thread.
package com.yy.y2aplayerandroid;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

import com.yy.y2aplayerandroid.gles.GLViewRenderer;

/**
 * Starts a HandlerThread only when createGLThread is called, and queues onSurfaceCreated and then
 * onSurfaceChanged with the last surface size seen; a later size change queues onSurfaceChanged.
 * Destruction queues onCleanup before quitSafely, so the cleanup still runs. This stub never calls
 * onDrawFrame and never reads getRenderMode.
 */
public abstract class Y2AGLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    protected HandlerThread mGLThread;
    private Handler mGLHandler;
    private GLViewRenderer mRenderer;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public Y2AGLTextureView(Context context) {
        this(context, null);
    }

    public Y2AGLTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Y2AGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setRenderer(GLViewRenderer renderer) {
        mRenderer = renderer;
    }

    /** 1 renders frames continuously, 0 only when asked. */
    protected abstract int getRenderMode();

    protected void createGLThread() {
        mGLThread = new HandlerThread("Y2AGLThread");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
        final int width = mSurfaceWidth;
        final int height = mSurfaceHeight;
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRenderer != null) {
                    mRenderer.onSurfaceCreated();
                    mRenderer.onSurfaceChanged(width, height);
                }
            }
        });
    }

    /** Runs the event on the GL thread; events queued before the thread exists are dropped. */
    public void queueEvent(Runnable event) {
        if (mGLHandler != null) {
            mGLHandler.post(event);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRenderer != null) {
                    mRenderer.onSurfaceChanged(width, height);
                }
            }
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mGLThread != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderer != null) {
                        mRenderer.onCleanup();
                    }
                }
            });
            mGLThread.quitSafely();
            mGLThread = null;
            mGLHandler = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
