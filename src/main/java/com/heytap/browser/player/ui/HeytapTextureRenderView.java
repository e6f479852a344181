/*
 * A TextureView that lends its SurfaceTexture to a VideoPlayer2 implementing SurfaceTextureHolder
 * and keeps that texture across surface teardown. The inner SurfaceCallback is the view's
 * registered listener. It records the current texture, its size and the detach phase, forwards
 * available, size and destroyed events to the view, and answers destroy with its ownership flag,
 * which decides whether TextureView releases the texture itself. Once a player is bound, ownership
 * is dropped and the callback is given to the holder as its host. Through that host
 * releaseSurfaceTexture can later free or reclaim the texture.
 */
package com.heytap.browser.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.google.android.exoplayer2.util.Log;
import com.heytap.browser.player.common.VideoPlayer2;

import java.lang.ref.WeakReference;

public class HeytapTextureRenderView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "HeytapTextureRenderView";

    private VideoPlayer2 mHeytapPlayer;
    private SurfaceTexture mUsedSurfaceTexture;

    private SurfaceCallback mSurfaceCallback;

    /**
     * The outer view is held through a WeakReference.
     */
    private static final class SurfaceCallback implements TextureView.SurfaceTextureListener, SurfaceTextureReleaser {
        // 配置不同时间的 ownSurfaceTexture，以控制surfaceTexture视图的释放
        private boolean ownSurfaceTexture = true;
        private SurfaceTextureListener callback;

        /**
         * willDetach is set just before TextureView's own detach work and didDetach just after it.
         * Both are cleared when a new texture becomes available.
         */
        private boolean willDetach = false;
        private boolean didDetach = false;
        private WeakReference<HeytapTextureRenderView> viewRef;
        private SurfaceTexture mSurfaceTexture;
        private boolean sizeChanged;
        private int mWidth;
        private int mHeight;

        public SurfaceCallback(HeytapTextureRenderView view) {
            viewRef = new WeakReference<>(view);
        }

        public void setCallback(SurfaceTextureListener callback) {
            this.callback = callback;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "onSurfaceTextureAvailable " + surface + " " + width + " " + height);
            // A fresh texture starts a new cycle, so the detach flags and the recorded size are
            // reset before the view is told.
            this.mSurfaceTexture = surface;
            willDetach = false;
            didDetach = false;
            sizeChanged = false;
            mWidth = 0;
            mHeight = 0;
            if (callback != null) {
                callback.onSurfaceTextureAvailable(mSurfaceTexture, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            this.mSurfaceTexture = surface;
            sizeChanged = true;
            mWidth = width;
            mHeight = height;
            if (callback != null) {
                callback.onSurfaceTextureSizeChanged(mSurfaceTexture, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            this.mSurfaceTexture = surface;
            sizeChanged = false;
            mWidth = 0;
            mHeight = 0;
            if (callback != null) {
                callback.onSurfaceTextureDestroyed(mSurfaceTexture);
            }
            // true lets TextureView release the texture. false keeps it alive for the player,
            // which then needs releaseSurfaceTexture to free it. The view's own return value is
            // ignored.
            return ownSurfaceTexture;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        public void setOwnSurfaceTexture(boolean own) {
            ownSurfaceTexture = own;
        }

        public boolean getOwnSurfaceTexture() {
            return ownSurfaceTexture;
        }

        public void willDetachFromWindow() {
            willDetach = true;
        }

        public void didDetachFromWindow() {
            didDetach = true;
        }

        /**
         * A texture other than the view's current one is always released. The view's own texture,
         * once detach has finished, is released here only if the view had given up ownership,
         * since otherwise TextureView already freed it. Before or without detach, a disowned
         * texture is handed back by setting ownership to true, so TextureView frees it when its
         * surface is destroyed.
         */
        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
            Log.i(TAG, "releaseSurfaceTexture mUsedSurfaceTexture =" + surfaceTexture + " " + mWidth + " " + mHeight);
            if (surfaceTexture == null) {
                Log.i(TAG, "releaseSurfaceTexture: null");
            } else if (didDetach) {
                // 播放器设置给RenderView的是一个新的surfaceTexture
                if (surfaceTexture != mSurfaceTexture) {
                    Log.i(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!ownSurfaceTexture) {
                    Log.i(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release detached SurfaceTexture");
                    surfaceTexture.release();
                } else {
                    Log.i(TAG, "releaseSurfaceTexture: didDetachFromWindow(): already released by TextureView");
                }
            } else if (willDetach) {
                // 播放器拿到的SurfaceTexture不是RenderView的，
                if (surfaceTexture != mSurfaceTexture) {
                    Log.i(TAG, "releaseSurfaceTexture: willDetachFromWindow(): release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!ownSurfaceTexture) {
                    Log.i(TAG, "releaseSurfaceTexture: willDetachFromWindow(): re-attach SurfaceTexture to TextureView");
                    setOwnSurfaceTexture(true);
                } else {
                    Log.i(TAG, "releaseSurfaceTexture: willDetachFromWindow(): will released by TextureView");
                }
            } else {
                if (surfaceTexture != mSurfaceTexture) {
                    Log.i(TAG, "releaseSurfaceTexture: alive: release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!ownSurfaceTexture) {
                    Log.i(TAG, "releaseSurfaceTexture: alive: re-attach SurfaceTexture to TextureView");
                    setOwnSurfaceTexture(true);
                } else {
                    Log.i(TAG, "releaseSurfaceTexture: alive: will released by TextureView");
                }
            }
        }
    }


    public HeytapTextureRenderView(Context context) {
        super(context);
        init();
    }

    public HeytapTextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeytapTextureRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSurfaceCallback = new SurfaceCallback(this);
        mSurfaceCallback.setCallback(this);
        setSurfaceTextureListener(mSurfaceCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flags bracket super because super's teardown is what can destroy the texture. After
        // it, releaseSurfaceTexture knows whether TextureView has already acted.
        mSurfaceCallback.willDetachFromWindow();
        super.onDetachedFromWindow();
        mSurfaceCallback.didDetachFromWindow();
        Log.i(TAG, "onDetachedFromWindow");
    }

    public void setPlayer(VideoPlayer2 player) {
        Log.i(TAG, "setPlayer");
        // Passing the same player again does nothing, so the texture is not handed over twice.
        if (player == mHeytapPlayer) {
            return;
        }

        mHeytapPlayer = player;
        if (mHeytapPlayer != null) {
            SurfaceTexture surfaceTexture = null;
            // The texture is taken only when it is already available. Otherwise binding waits for
            // onSurfaceTextureAvailable.
            if (isAvailable()) {
                surfaceTexture = getSurfaceTexture();
            }
            if (null != surfaceTexture) {
                if (mUsedSurfaceTexture != surfaceTexture) {
                    mUsedSurfaceTexture = surfaceTexture;
                }
                // Dropping ownership keeps TextureView from releasing the texture the player is
                // rendering into.
                mSurfaceCallback.setOwnSurfaceTexture(false);
                if (mHeytapPlayer instanceof SurfaceTextureHolder) {
                    SurfaceTextureHolder holder = (SurfaceTextureHolder) mHeytapPlayer;
                    holder.setSurfaceTexture(mUsedSurfaceTexture);
                    holder.setSurfaceTextureHost(mSurfaceCallback);
                } else {
                    // Here a player that is not a SurfaceTextureHolder fails with a
                    // RuntimeException, while onSurfaceTextureAvailable just skips such a player.
                    throw new RuntimeException("use texturesurface must use ExoPlayControllerUseTexture");
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no texture recorded, the new one goes to the player, but only if a player is
        // already set.
        if (mUsedSurfaceTexture == null) {
            if (mHeytapPlayer != null) {
                mSurfaceCallback.setOwnSurfaceTexture(false);
                mUsedSurfaceTexture = surface;
                Log.i(TAG, "onSurfaceTextureAvailable " + surface + " " + mUsedSurfaceTexture);
                if (mHeytapPlayer instanceof SurfaceTextureHolder) {
                    SurfaceTextureHolder holder = (SurfaceTextureHolder) mHeytapPlayer;
                    holder.setSurfaceTexture(mUsedSurfaceTexture);
                    holder.setSurfaceTextureHost(mSurfaceCallback);
                }
            }
        } else {
            // A texture is still recorded, so it is put back into the view in place of the new one
            // and the player keeps rendering to the same texture.
            setSurfaceTexture(mUsedSurfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed " + surface);
        if (mHeytapPlayer != null) {
            // The player's surface is cleared only while the view owns the texture, because then
            // TextureView is about to release it.
            if (mSurfaceCallback.getOwnSurfaceTexture()) {
                mHeytapPlayer.setVideoSurface(null);
            }
        }
        // The record is cleared in every case, so the next texture that becomes available is bound
        // afresh.
        mUsedSurfaceTexture = null;
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
