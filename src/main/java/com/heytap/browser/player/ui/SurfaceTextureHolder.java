/*
 * Contract for an object that keeps a SurfaceTexture and is given a releaser to hand it back to.
 */
package com.heytap.browser.player.ui;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureHolder {
    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setSurfaceTextureHost(SurfaceTextureReleaser releaser);
}
