/*
 * Draws decoded RGB frames onto a Surface through a software canvas. Each render call takes the
 * newest pending buffer, keeps it so it can be redrawn, copies its pixels into a reused bitmap and
 * scales that to fill the surface. init must run first so a surface is set.
 */
package com.heytap.heytapplayer.core.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Surface;

import com.heytap.heytapplayer.core.egl.EglHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RGBRenderer extends SurfaceRenderer {

  private static final String TAG = "RGBRenderer";

  private Surface mSurface;

  private Bitmap mBitmap;

  private FrameOutputBuffer renderedOutputBuffer;

  @Override
  public void init(GL10 gl, EGLConfig eglConfig, Surface surface) {
    this.mSurface = surface;
  }

  @Override
  public void sizeChanged(GL10 gl, int width, int height) {}

  @Override
  public void render(EglHelper eglHelper) {
    if (mSurface == null || !mSurface.isValid()) {
      Log.d(TAG, "Surface inValid");
      return;
    }
    // getAndSet(null) claims the pending frame, so each frame is taken only once.
    FrameOutputBuffer outputBuffer = pendingOutputBufferReference.getAndSet(null);
    if (outputBuffer == null && renderedOutputBuffer == null) {
      return;
    }
    if (outputBuffer != null) {
      if (renderedOutputBuffer != null) {
        // The old frame is released only once a newer one arrives.
        renderedOutputBuffer.release();
      }
      renderedOutputBuffer = outputBuffer;
    }

    FrameOutputBuffer rgbBuffer = renderedOutputBuffer;
    if (mBitmap == null
        || mBitmap.getWidth() != rgbBuffer.width
        || mBitmap.getHeight() != rgbBuffer.height) {
      // RGB_565 uses two bytes per pixel, matching the size initRGBFrame allocates.
      mBitmap = Bitmap.createBitmap(rgbBuffer.width, rgbBuffer.height, Bitmap.Config.RGB_565);
    }
    int dataPosition = rgbBuffer.data.position();
    mBitmap.copyPixelsFromBuffer(rgbBuffer.data);
    // The copy advances the buffer position, and restoring it lets a later redraw copy the same
    // frame again.
    rgbBuffer.data.position(dataPosition);
    Canvas canvas = mSurface.lockCanvas(null);
    // This stretches the frame to the canvas: a 640-pixel-wide frame on a 1280-pixel-wide canvas
    // scales by 2.0.
    canvas.scale(
        (float) canvas.getWidth() / rgbBuffer.width, (float) canvas.getHeight() / rgbBuffer.height);
    canvas.drawBitmap(mBitmap, 0, 0, null);
    mSurface.unlockCanvasAndPost(canvas);
  }
}
