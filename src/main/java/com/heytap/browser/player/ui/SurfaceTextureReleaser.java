/*
 * Single-method callback that receives a SurfaceTexture to be released.
 */
package com.heytap.browser.player.ui;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureReleaser {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
