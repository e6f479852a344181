/*
 * Sets up and tears down an EGL10 OpenGL ES 2 context and a window surface for rendering into an
 * Android Surface. start must run first: it initializes the default display, picks a config and
 * creates a context. createSurface then binds a window surface to that context, swap presents each
 * frame, and getWidth/getHeight query the bound surface. destroySurface drops only the surface,
 * while finish destroys the context and terminates the display, so start is needed again before
 * another createSurface.
 */
package com.oppo.oppoplayer.core.egl;

import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.Surface;

import com.oppo.oppoplayer.core.Constants;
import com.oppo.oppoplayer.core.Logger;
import com.oppo.oppoplayer.core.video.SurfaceUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class EglHelper implements Constants {
  /**
   * Shared EGL state filled by start; finish clears context and display, and releaseSurface clears
   * surface.
   */
  EGL10 egl;
  EGLDisplay display;
  EGLSurface surface;
  EGLConfig config;
  EGLContext context;

  /**
   * Asks for at most one matching config. It throws when the EGL call itself fails and returns
   * null when no config matches.
   */
  private EGLConfig chooseConfig() {
    int[] num_config = new int[1];
    EGLConfig[] configs = new EGLConfig[1];
    int[] configSpec = buildConfigAttributes();
    if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config)) {
      throw new IllegalArgumentException(
          "eglChooseConfig failed " + GLUtils.getEGLErrorString(egl.eglGetError()));
    } else if (num_config[0] > 0) {
      return configs[0];
    }
    return null;
  }

  private static int[] buildConfigAttributes() {
    // Key-value attribute pairs ended by EGL_NONE: an ES 2 renderable, window-capable config with
    // 8 bits each of red, green and blue; alpha and depth are not requested.
    return new int[] { EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_SURFACE_TYPE,
        EGL10.EGL_WINDOW_BIT, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE,
        8, EGL10.EGL_NONE };
  }

  EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
    // Client version 2 matches the ES 2 bit requested in the config; EGL_NO_CONTEXT means no
    // context is shared.
    int[] attrib_list = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
    return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
  }

  public void start() {
    egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
    display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
    if (display == EGL10.EGL_NO_DISPLAY) {
      throw new RuntimeException("eglGetDisplay failed");
    }

    int[] version = new int[2];
    if (!egl.eglInitialize(display, version)) {
      throw new RuntimeException("eglInitialize failed");
    }

    config = chooseConfig();
    // Create an OpenGL ES context.
    context = createContext(egl, display, config);
    // Null and EGL_NO_CONTEXT both count as failure; context is cleared before throwing so a later
    // finish does not destroy an invalid handle.
    if ((context == null) || (context == EGL10.EGL_NO_CONTEXT)) {
      context = null;
      throwLastEglError("createContext");
    }

    // No surface exists until createSurface binds one.
    surface = null;
  }

  /**
   * Creates an EGLSurface for the given Surface and makes it current with the context.
   *
   * @param surface  The output Surface.
   * @param width    The width, in pixels.
   * @param height   The height, in pixels.
   * @return         True if EGLSurface has been created and made current, false otherwise.
   */
  public boolean createSurface(Surface surface, int width, int height) {
    Logger.d("EglHelper", Integer.MIN_VALUE, "createSurface: %dx%d, %s",
        width, height, surface);

    // Preconditions: start must have succeeded; after finish the display is null, so this throws
    // until start runs again.
    if (egl == null) {
      throw new RuntimeException("egl not initialized");
    }
    if (display == null) {
      throw new RuntimeException("eglDisplay not initialized");
    }
    if (config == null) {
      throw new RuntimeException("mEglConfig not initialized");
    }

    // Deallocate before creating surface.
    releaseSurface();

    // On these two failures finish destroys the context and terminates the display, unlike the
    // later failure paths, which keep both.
    if (!SurfaceUtil.isAlive()) {
      Log.e("EglHelper", "SurfaceUtil.isAlive false.");
      finish();
      return false;
    }

    // Any nonzero result is treated as failure.
    if (SurfaceUtil.setBuffersGeometry(surface, width, height) != 0) {
      Log.e("EglHelper", "setBuffersGeometry Failed.");
      finish();
      return false;
    }

    // A null Surface leaves this.surface null, so the method returns false without calling finish.
    if (surface != null) {
      this.surface = egl.eglCreateWindowSurface(display, config, surface, null);
    } else {
      this.surface = null;
    }

    // Return if error.
    if ((this.surface == null) || (this.surface == EGL10.EGL_NO_SURFACE)) {
      // Only EGL_BAD_NATIVE_WINDOW is logged; other creation errors return false silently.
      if (egl.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
        Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
      }
      return false;
    }

    // Bind surface and context.
    if (!egl.eglMakeCurrent(display, this.surface, this.surface, context)) {
      logEglErrorAsWarning("EGLHelper", "eglMakeCurrent", egl.eglGetError());
      return false;
    }
    return true;
  }

  public GL10 createGL() {
    return (GL10) context.getGL();
  }

  /**
   * Returns EGL_SUCCESS, or the EGL error code when the swap fails, so callers compare against
   * EGL_SUCCESS.
   */
  public int swap() {
    if (!egl.eglSwapBuffers(display, surface)) {
      return egl.eglGetError();
    }
    return EGL10.EGL_SUCCESS;
  }

  public void destroySurface() {
    releaseSurface();
  }

  private void releaseSurface() {
    // Unbinds the context from this thread before destroying the surface it was current on.
    if ((surface != null) && (surface != EGL10.EGL_NO_SURFACE)) {
      egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
          EGL10.EGL_NO_CONTEXT);
      egl.eglDestroySurface(display, surface);
      surface = null;
    }
  }

  /**
   * Destroys the context before terminating the display; it does not release the surface itself.
   */
  public void finish() {
    if (context != null) {
      egl.eglDestroyContext(display, context);
      context = null;
    }
    if (display != null) {
      egl.eglTerminate(display);
      display = null;
    }
  }

  private void throwLastEglError(String op) {
    throwEglException(op, egl.eglGetError());
  }

  public static void throwEglException(String op, int error) {
    // For op "createContext" the message is "createContext failed: " followed by the decimal error
    // code.
    String message = formatEglError(op, error);
    throw new RuntimeException(message);
  }

  public static void logEglErrorAsWarning(String tag, String op, int error) {
    Log.w(tag, formatEglError(op, error));
  }

  public static String formatEglError(String op, int error) {
    return op + " failed: " + error;
  }

  public int getWidth() {
    int value[] = new int[1];
    // Returns 0 when the query fails, such as when no surface is bound.
    if (!egl.eglQuerySurface(display, surface, EGL10.EGL_WIDTH, value)) {
      return 0;
    } else {
      return value[0];
    }
  }

  public int getHeight() {
    int value[] = new int[1];
    if (!egl.eglQuerySurface(display, surface, EGL10.EGL_HEIGHT, value)) {
      return 0;
    } else {
      return value[0];
    }
  }

}
