/*
 * Lets the player render into a SurfaceTexture by wrapping a given texture in a new Surface for
 * the underlying player. While a texture is held, plain setSurface calls are ignored. The texture
 * is released when it is replaced, when a surface is cleared or when the player is released,
 * either through the registered SurfaceTextureHost or directly.
 */
package com.heytap.playerwrapper.control;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;

class SurfaceTexturePlayer extends PlayControllerImpl implements SurfaceTextureProvider {

    private final String TAG = SurfaceTexturePlayer.class.getSimpleName();

    private SurfaceTexture surfaceTexture;
    private SurfaceTextureHost surfaceTextureHost;

    public SurfaceTexturePlayer(boolean useExtension, int mode, @NonNull Context context) {
        super(useExtension, mode, context);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Setting the same texture again does nothing. A different one first releases the current
        // texture.
        if (this.surfaceTexture != surfaceTexture) {
            releaseSurfaceTexture();
            this.surfaceTexture = surfaceTexture;
            if (surfaceTexture == null) {
                // Goes through this class's setSurface, which passes because the texture is now
                // null, clearing the player's surface.
                setSurface(null);
            } else {
                // Calls the parent directly, since this class's setSurface would ignore the call
                // once a texture is held.
                super.setSurface(new Surface(surfaceTexture));
            }
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    @Override
    public void setSurfaceTextureHost(SurfaceTextureHost host) {
        // Releasing a texture also drops the host, so the host has to be set after the texture it
        // should receive.
        this.surfaceTextureHost = host;
    }

    public void releaseSurfaceTexture() {
        if (this.surfaceTexture != null) {
            // A registered host takes the texture back; otherwise the texture is released here.
            // The host is dropped with the texture, so it covers only one texture.
            if (this.surfaceTextureHost != null) {
                this.surfaceTextureHost.releaseSurfaceTexture(this.surfaceTexture);
            } else {
                this.surfaceTexture.release();
            }
            this.surfaceTexture = null;
            this.surfaceTextureHost = null;
        }
    }

    @Override
    public void release() {
        // The player is released before the texture it renders into.
        super.release();
        releaseSurfaceTexture();
    }

    @Override
    public void setPlayerView(PlayerAttachable playerView) {
        super.setPlayerView(playerView);
    }

    @Override
    public void setSurface(Surface surface) {
        if (this.surfaceTexture == null) {
            super.setSurface(surface);
        }
    }

    @Override
    public void clearSurface(Surface surface) {
        super.clearSurface(surface);
        // Releasing the texture lets later setSurface calls pass through again.
        releaseSurfaceTexture();
    }
}
