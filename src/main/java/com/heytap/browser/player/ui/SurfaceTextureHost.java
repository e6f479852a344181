/*
 * Contract for an object that holds a SurfaceTexture, lets callers get or replace it, and accepts
 * a listener for texture changes.
 */
package com.heytap.browser.player.ui;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureHost {

    void setSurfaceTextureListener(SurfaceTextureListener surfaceTextureListener);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);
}
