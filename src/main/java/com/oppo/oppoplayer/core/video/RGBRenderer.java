/*
 * Draws RGB565 frames onto a Surface through a Canvas rather than GL calls. Each render takes the
 * newest pending buffer from pendingOutputBufferReference, releases the frame it replaces back to
 * its owner, and keeps the new one so it can be redrawn when no newer frame arrives. init only
 * records the target Surface, and sizeChanged does nothing, since scaling happens per draw.
 */
package com.oppo.oppoplayer.core.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Surface;

import com.oppo.oppoplayer.core.egl.EglHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RGBRenderer extends SurfaceRenderer {

  private Surface surface;
  /**
   * Held until a newer frame replaces it, so repeated renders redraw the last frame.
   */
  private FrameOutputBuffer currentBuffer;
  private Bitmap mBitmap;

  @Override
  public void init(GL10 gl, EGLConfig config, Surface targetSurface) {
    this.surface = targetSurface;
  }

  @Override
  public void sizeChanged(GL10 gl, int widthIn, int heightIn) {
    // do nothing.
  }

  @Override
  public void render(EglHelper eglHelper) {
    if (surface == null || !surface.isValid()) {
      Log.d("RGBRenderer", "Surface inValid");
      return;
    }

    // getAndSet(null) takes the pending buffer atomically, so each pending frame is consumed once.
    FrameOutputBuffer newBuffer = pendingOutputBufferReference.getAndSet(null);
    if (newBuffer == null && currentBuffer == null) {
      // No new buffer and no previous buffer to re-draw.
      return;
    }

    if (newBuffer != null) {
      // A new frame is available. Release old frame and update reference.
      if (currentBuffer != null) {
        currentBuffer.release();
      }
      currentBuffer = newBuffer;
    }

    // Render current buffer here.
    FrameOutputBuffer rgbBuffer = currentBuffer;
    // The bitmap is reallocated only when the frame size changes.
    if (mBitmap == null ||
        (mBitmap.getWidth() != rgbBuffer.width || mBitmap.getHeight() != rgbBuffer.height)) {
      mBitmap = Bitmap.createBitmap(rgbBuffer.width, rgbBuffer.height, Bitmap.Config.RGB_565);
    }
    // copyPixelsFromBuffer advances the position; restoring it lets a later redraw copy from the
    // same start.
    int dataPosition = rgbBuffer.data.position();
    mBitmap.copyPixelsFromBuffer(rgbBuffer.data);
    rgbBuffer.data.position(dataPosition);
    Canvas canvas = surface.lockCanvas(null);
    // Stretches to fill the canvas without keeping aspect ratio: a 640x360 frame on a 1280x720
    // canvas scales by 2.0 on each axis.
    float scaleX = (float)canvas.getWidth() / (float)rgbBuffer.width;
    float scaleY = (float)canvas.getHeight() / (float)rgbBuffer.height;
    canvas.scale(scaleX, scaleY);
    canvas.drawBitmap(mBitmap, 0, 0, null);
    surface.unlockCanvasAndPost(canvas);
  }


}
