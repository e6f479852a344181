/*
 * Tracks where video should be drawn and passes the current Surface to the remote player. The
 * target can be a SurfaceHolder (given directly or taken from a SurfaceView), a TextureView, or a
 * bare Surface. Only one target is active, because each setter first detaches the callbacks of the
 * previous holder or texture view. The inner SurfaceCallback follows the target's surface as it is
 * created and destroyed. setVideoSurfaceInternal sends the player each new Surface identity and
 * releases Surfaces this class built from a SurfaceTexture once they are replaced.
 */
package com.heytap.heytapplayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.heytap.heytapplayer.core.Logger;

class VideoSurfaceController {
    private final SurfaceCallback surfaceCallback;
    private final RemoteHeytapPlayer remotePlayer;
    /**
     * True when surface was created here from a SurfaceTexture and so must be released here;
     * Surfaces from a holder or a caller are never released by this class.
     */
    private boolean ownsSurface;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private TextureView textureView;

    VideoSurfaceController(RemoteHeytapPlayer player) {
        super();
        remotePlayer = player;
        surfaceCallback = new SurfaceCallback();
    }

    void setVideoSurfaceHolder(SurfaceHolder holder) {
        removeSurfaceCallbacks();
        surfaceHolder = holder;
        if(holder == null) {
            setVideoSurfaceInternal(null, false);
        }
        else {
            holder.addCallback(surfaceCallback);
            Surface holderSurface = holder.getSurface();
            // Only a valid surface is sent. A holder whose surface is null or not yet valid sends
            // null, and surfaceCreated supplies the real one later.
            setVideoSurfaceInternal(holderSurface != null ? (!holderSurface.isValid() ? null : holderSurface) : null, false);
        }
    }

    void clearVideoSurfaceHolder(SurfaceHolder holder) {
        // Clears only when the holder is the one currently set, so clearing a stale holder does
        // not detach a newer target.
        if(holder != null && holder == surfaceHolder) {
            setVideoSurfaceHolder(null);
        }
    }

    void setVideoSurfaceView(SurfaceView view) {
        SurfaceHolder holder = view == null ? null : view.getHolder();
        setVideoSurfaceHolder(holder);
    }

    void clearVideoSurfaceView(SurfaceView view) {
        SurfaceHolder holder = view == null ? null : view.getHolder();
        clearVideoSurfaceHolder(holder);
    }

    void setVideoTextureView(TextureView view) {
        removeSurfaceCallbacks();
        textureView = view;
        SurfaceTexture surfaceTexture = null;
        Surface textureSurface = null;
        if(view == null) {
            setVideoSurfaceInternal(null, true);
        }
        else {
            // An existing listener is overwritten; only a warning is logged.
            if(view.getSurfaceTextureListener() != null) {
                Logger.w("RemotePlayerSurfaceCach", remotePlayer.getPlayerId(), "Replacing existing SurfaceTextureListener.", new Object[0]);
            }

            view.setSurfaceTextureListener(surfaceCallback);
            // If the texture is not available yet, null is sent now and onSurfaceTextureAvailable
            // sends the Surface later.
            if(view.isAvailable()) {
                surfaceTexture = view.getSurfaceTexture();
            }

            if(surfaceTexture != null) {
                textureSurface = new Surface(surfaceTexture);
           }

            // Ownership is true because this Surface was created here and must be released here
            // when replaced.
            setVideoSurfaceInternal(textureSurface, true);
        }

    }

    void clearVideoTextureView(TextureView view) {
        if(view != null && view == textureView) {
            setVideoTextureView(null);
        }
    }

    public void clearVideoSurface() {
        setVideoSurface(null);
    }

    /**
     * Detaching callbacks first keeps a previously set holder or texture view from later
     * overriding this caller-supplied surface.
     */
    public void setVideoSurface(Surface surface) {
        removeSurfaceCallbacks();
        setVideoSurfaceInternal(surface, false);
    }

    public void clearVideoSurface(Surface surface) {
        if(surface != null && surface == this.surface) {
            setVideoSurface(null);
        }
    }

    private void removeSurfaceCallbacks() {
        if(textureView != null) {
            // The listener is unset only while it is still this controller's, so a listener
            // someone else installed since then stays in place.
            if(textureView.getSurfaceTextureListener() != surfaceCallback) {
                Logger.w("RemotePlayerSurfaceCach", remotePlayer.getPlayerId(), "SurfaceTextureListener already unset or replaced.", new Object[0]);
           }
           else {
                textureView.setSurfaceTextureListener(null);
           }

            textureView = null;
        }

        if(surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
    }

    private void setVideoSurfaceInternal(Surface surface, boolean ownsSurface) {
        // The player is sent a Surface only when its identity changes, and is switched to the new
        // one before the old owned Surface is released. The ownership test reads the old flag,
        // because the new one is stored afterwards. For example, a TextureView gives owned Surface
        // A; setVideoSurface(B) then sends B, releases A and stores ownership false.
        if (this.surface != surface) {
            remotePlayer.updateSurface(surface);
            if (this.surface != null && this.ownsSurface) {
                this.surface.release();
            }
        }

        this.ownsSurface = ownsSurface;
        this.surface = surface;
    }

    void refreshSurface() {
        // Re-sends the current surface even though it has not changed; nothing is sent when none
        // is set.
        if(surface != null) {
            remotePlayer.updateSurface(surface);
        }
    }

    void release() {
        // Releases only a Surface created here; the fields and callbacks are left as they are.
        if(ownsSurface && surface != null) {
            surface.release();
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
        /**
         * A size change keeps the same Surface object, so nothing is sent.
         */
        @Override  // android.view.SurfaceHolder$Callback
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override  // android.view.SurfaceHolder$Callback
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The holder's Surface belongs to the holder, so it is stored as not owned.
            setVideoSurfaceInternal(surfaceHolder.getSurface(), false);
        }

        @Override  // android.view.SurfaceHolder$Callback
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            setVideoSurfaceInternal(null, false);
        }

        @Override  // android.view.TextureView$SurfaceTextureListener
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            setVideoSurfaceInternal(new Surface(surfaceTexture), true);
        }

        @Override  // android.view.TextureView$SurfaceTextureListener
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Passing null here releases the owned Surface made in onSurfaceTextureAvailable.
            // Returning true lets the TextureView release the SurfaceTexture itself.
            setVideoSurfaceInternal(null, true);
            return true;
        }

        /**
         * A size change keeps the same Surface object, so nothing is sent.
         */
        @Override  // android.view.TextureView$SurfaceTextureListener
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override  // android.view.TextureView$SurfaceTextureListener
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }

}
