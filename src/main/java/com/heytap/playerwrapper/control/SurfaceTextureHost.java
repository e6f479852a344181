/*
 * Callback interface that takes back a SurfaceTexture so its holder can have it released.
 */
package com.heytap.playerwrapper.control;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureHost{
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
