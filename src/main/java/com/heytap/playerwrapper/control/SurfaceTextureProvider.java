/*
 * Contract for an object that holds a replaceable SurfaceTexture and is given the
 * SurfaceTextureHost that releases textures.
 */
package com.heytap.playerwrapper.control;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureProvider {

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setSurfaceTextureHost(SurfaceTextureHost surfaceTextureHost);

}
