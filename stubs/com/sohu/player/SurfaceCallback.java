// Stand-in for the Sohu player engine (com.sohu.player, plain): the display callback that
// SohuMediaPlayer tells when its SurfaceView or TextureView surface is created or resized.
package com.sohu.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {

    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestoryed(SurfaceHolder holder);

    void textureCreated(SurfaceTexture surfaceTexture);

    void textureChanged(SurfaceTexture surfaceTexture, int width, int height);

    void textureDestoryed(SurfaceTexture surfaceTexture);
}
