/*
 * Renders video into a TextureView and lets the player keep its SurfaceTexture when the view's
 * surface is destroyed, so the same texture can be put back later. A private SurfaceCallback is
 * the view's real listener: it records the current texture, the window attach state and an
 * ownership flag. It reports that flag to TextureView on destroy and forwards each event to this
 * view. The player must be a SurfaceTextureProvider when a texture is ready. It receives the
 * texture and the callback as its SurfaceTextureHost, and later hands textures back through
 * releaseSurfaceTexture, which either releases them or returns ownership to TextureView.
 */
package com.heytap.playerwrapper.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.control.SurfaceTextureHost;
import com.heytap.playerwrapper.control.SurfaceTextureProvider;

import java.lang.ref.WeakReference;

public class HeytapTextureRenderView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "HeytapTextureRenderView";
    /**
     * This is the texture given to the player. It survives a surface destroy while the callback
     * does not own it, and is put back into the view on the next available event.
     */
    private SurfaceTexture mUsedSurfaceTexture;
    private SurfaceCallback mSurfaceCallback;
    private PlayController2 mHeytapPlayer;

    public HeytapTextureRenderView(Context context) {
        super(context);
        init();
    }

    public HeytapTextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeytapTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HeytapTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // The callback holds this view only weakly; the field here keeps the callback itself alive
        // as long as the view is.
        mSurfaceCallback = new SurfaceCallback(this);
        mSurfaceCallback.setCallback(this);
        this.setSurfaceTextureListener(mSurfaceCallback);
    }


    @Override
    protected void onAttachedToWindow() {
        // The detach flags are cleared before the superclass runs, so the callback sees the view
        // as alive again.
        mSurfaceCallback.attachToWindow();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // willDetach is set before the superclass tears down the surface and didDetach after. A
        // releaseSurfaceTexture call during that teardown takes the willDetach branch; a later one
        // takes the didDetach branch.
        mSurfaceCallback.willDetachFromWindow();
        super.onDetachedFromWindow();
        mSurfaceCallback.didDetachFromWindow();
        CommonLog.d(TAG, "onDetachedFromWindow");
    }

    public void setPlayer(PlayController2 player) {
        CommonLog.d(TAG, "setPlayer");
        // The same player is ignored. Passing null only clears the reference.
        if (player == this.mHeytapPlayer) {
            return;
        }
        this.mHeytapPlayer = player;
        if (this.mHeytapPlayer != null) {
            // If no texture exists yet, the player is wired later in onSurfaceTextureAvailable.
            SurfaceTexture surfaceTexture = isAvailable() ? getSurfaceTexture() : null;
            if (surfaceTexture != null) {
                if (mUsedSurfaceTexture != surfaceTexture) {
                    mUsedSurfaceTexture = surfaceTexture;
                }
                // Ownership passes to the player, so the next destroy tells TextureView not to
                // release this texture.
                mSurfaceCallback.setOwnSurfaceTexture(false);
                // Here a player that is not a SurfaceTextureProvider throws. The
                // onSurfaceTextureAvailable path instead skips such a player silently.
                if (!(this.mHeytapPlayer instanceof SurfaceTextureProvider)) {
                    throw new RuntimeException("use texturesurface must use ExoPlayControllerUseTexture");
                }
                SurfaceTextureProvider surfaceTextureProvider = (SurfaceTextureProvider) this.mHeytapPlayer;
                surfaceTextureProvider.setSurfaceTexture(mUsedSurfaceTexture);
                surfaceTextureProvider.setSurfaceTextureHost(mSurfaceCallback);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is taken only once a player is set. Without one, the field stays null
        // and the next available event tries again.
        if (mUsedSurfaceTexture == null) {
            if (mHeytapPlayer != null) {
                mSurfaceCallback.setOwnSurfaceTexture(false);
                mUsedSurfaceTexture = surface;
                CommonLog.d(TAG, "onSurfaceTextureAvailable " + surface + " " + mUsedSurfaceTexture);
                if (mHeytapPlayer instanceof SurfaceTextureProvider) {
                    SurfaceTextureProvider surfaceTextureProvider = (SurfaceTextureProvider) mHeytapPlayer;
                    surfaceTextureProvider.setSurfaceTexture(mUsedSurfaceTexture);
                    surfaceTextureProvider.setSurfaceTextureHost(mSurfaceCallback);
                }
            }
        } else {
            // A texture is already held, so it is put back into the view and the player keeps
            // drawing into the same one. The callback is told, so a later release sees it as the
            // view's current texture.
            setSurfaceTexture(mUsedSurfaceTexture);
            mSurfaceCallback.mSurfaceTexture = mUsedSurfaceTexture;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CommonLog.d(TAG, "onSurfaceTextureDestroyed " + surface);
        // When TextureView owns the texture, the player's surface is cleared and the reference
        // dropped, because the view will release it. When the player owns it, both are kept so the
        // texture can be reused.
        if (mHeytapPlayer != null && mSurfaceCallback.getOwnSurfaceTexture()) {
            mHeytapPlayer.setSurface(null);
        }
        if (mSurfaceCallback.getOwnSurfaceTexture()) {
            mUsedSurfaceTexture = null;
        }
        // 返回false，SurfaceTexture不由TextureView释放，自己来回收和使用
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    /**
     * Sits between TextureView and this view and serves as the host the player returns textures
     * to. It tracks which texture the view currently has and whether TextureView or the player is
     * responsible for releasing it.
     */
    private static final class SurfaceCallback implements TextureView.SurfaceTextureListener, SurfaceTextureHost {

        /**
         * True means TextureView releases the texture on destroy. False means it is left alive for
         * the player.
         */
        private boolean ownSurfaceTexture = true;
        private boolean willDetach = false;
        private boolean didDetach = false;
        private boolean sizeChanged;
        private int mWidth;
        private int mHeight;
        private SurfaceTexture mSurfaceTexture;
        /**
         * Both references are weak, so the callback does not keep the view alive on its own.
         */
        private WeakReference<TextureView.SurfaceTextureListener> mCallbackRef;
        private WeakReference<HeytapTextureRenderView> viewRef;

        public SurfaceCallback(HeytapTextureRenderView view) {
            viewRef = new WeakReference<>(view);
        }

        public void setCallback(TextureView.SurfaceTextureListener callback) {
            this.mCallbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            CommonLog.d(TAG, "onSurfaceTextureAvailable " + surface + " " + width + " " + height);
            // A new texture means a live surface, so the detach state and the recorded size start
            // over.
            mSurfaceTexture = surface;
            willDetach = false;
            didDetach = false;
            sizeChanged = false;
            mWidth = 0;
            mHeight = 0;
            if (mCallbackRef != null && mCallbackRef.get() != null) {
                mCallbackRef.get().onSurfaceTextureAvailable(mSurfaceTexture, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            this.mSurfaceTexture = surface;
            sizeChanged = true;
            this.mWidth = width;
            this.mHeight = height;
            if (mCallbackRef != null && mCallbackRef.get() != null) {
                mCallbackRef.get().onSurfaceTextureSizeChanged(mSurfaceTexture, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The destroyed texture stays recorded as current, so a later release request can tell
            // whether it is the view's own texture.
            this.mSurfaceTexture = surface;
            sizeChanged = false;
            mWidth = 0;
            mHeight = 0;
            if (mCallbackRef != null && mCallbackRef.get() != null) {
                mCallbackRef.get().onSurfaceTextureDestroyed(mSurfaceTexture);
            }
            // This flag, not the listener's result, decides whether TextureView releases the
            // texture.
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

        private void attachToWindow() {
            willDetach = false;
            didDetach = false;
        }

        public void willDetachFromWindow() {
            willDetach = true;
        }

        public void didDetachFromWindow() {
            didDetach = true;
        }

        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfTexture) {
            CommonLog.d(TAG, " mUsedSurfaceTexture =" + surfTexture + " " + mWidth + " " + mHeight);
            if (surfTexture == null) {
                CommonLog.d(TAG, " surfTexture is null");
            } else if (didDetach) {
                if (surfTexture != mSurfaceTexture) {
                    CommonLog.d(TAG, " didDetachFromWindow(): release different surfTexture");
                    surfTexture.release();
                } else if (!ownSurfaceTexture) {
                    CommonLog.d(TAG, " didDetachFromWindow(): release detached surfTexture");
                    surfTexture.release();
                } else {
                    CommonLog.d(TAG, " didDetachFromWindow(): already released by TextureView");
                }
            } else if (willDetach) {
                if (surfTexture != mSurfaceTexture) {
                    CommonLog.d(TAG, " willDetachFromWindow(): release different surfTexture");
                    surfTexture.release();
                } else if (!ownSurfaceTexture) {
                    CommonLog.d(TAG, " willDetachFromWindow(): re-attach surfTexture to TextureView");
                    setOwnSurfaceTexture(true);
                } else {
                    CommonLog.d(TAG, " willDetachFromWindow(): will released by TextureView");
                }
            } else {
                if (surfTexture != mSurfaceTexture) {
                    CommonLog.d(TAG, " alive: release different surfTexture");
                    surfTexture.release();
                } else if (!ownSurfaceTexture) {
                    CommonLog.d(TAG, " alive: re-attach surfTexture to TextureView");
                    setOwnSurfaceTexture(true);
                } else {
                    CommonLog.d(TAG, " alive: will released by TextureView");
                }
            }
        }
    }
}
