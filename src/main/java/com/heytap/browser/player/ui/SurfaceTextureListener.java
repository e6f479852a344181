/*
 * Callback that receives the new SurfaceTexture when a host's texture changes.
 */
package com.heytap.browser.player.ui;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureListener {

    void onSurfaceTextureChanged(SurfaceTexture surfaceTexture);
}
