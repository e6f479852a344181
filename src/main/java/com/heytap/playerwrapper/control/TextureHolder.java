package com.heytap.playerwrapper.control;

import android.graphics.SurfaceTexture;

/**
 * Holder of a SurfaceTexture.<br/>
 * The texture can be read by {@link #getSurfaceTexture()} and set by {@link #setSurfaceTexture(SurfaceTexture)}.<br/>
 */
public interface TextureHolder {
    /**
     * Registers the callback that is handed the texture through TextureListener.
     */
    void setListener(TextureListener listener);

    /**
     * get texture
     */
    SurfaceTexture getSurfaceTexture();

    /**
     * set texture
     */
    void setSurfaceTexture(SurfaceTexture temp);
}
