package com.heytap.playerwrapper.control;

import android.graphics.SurfaceTexture;

/**
 * Callback receiving a SurfaceTexture
 */
public interface TextureListener {
    /**
     * Receives the texture once the holder has one available.
     */
    void onTextureReady(SurfaceTexture texture);
}
