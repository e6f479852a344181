package com.oppo.oppoplayer.core.egl;

import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The interface that must be implemented by video renderers. The implementation of this interface
 * interacts with the GL context and should handle the rendering.
 */
public interface GLRenderer {

  /**
   * Called when GL surface is created.
   *
   * @param gl The gl object.
   * @param config The EGL configuration used when creating the surface.
   * @param targetSurface The target surface of GL.
   */
  void init(GL10 gl, EGLConfig config, Surface targetSurface);

  /**
   * Called when surface size has been changed.
   *
   * @param gl The gl object.
   * @param width The width of the surface changed to.
   * @param height The height of the surface changed to.
   */
  void sizeChanged(GL10 gl, int width, int height);

  /**
   * Called to render a frame to the output surface.
   *
   * @param eglHelper The egl context.
   */
  void render(EglHelper eglHelper);
}
