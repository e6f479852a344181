/*
 * Wraps the EGL10 calls that bind an OpenGL ES 2 context to an Android Surface. The calls need an
 * order: start() gets and initializes the default display, picks a config and creates the context,
 * and createSurface() then builds a window surface for the Surface and makes it current. swap(),
 * createGL(), getWidth() and getHeight() work on that pair. destroySurface() releases only the
 * surface, while finish() releases the context and the display; all handles live in
 * package-private fields these methods share.
 */
package com.heytap.heytapplayer.core.egl;

import android.opengl.GLException;
import android.opengl.GLUtils;
import android.util.Log;
import android.view.Surface;

import com.heytap.heytapplayer.core.Constants;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.video.SurfaceUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * <p>
 * 封装了EGL的常用操作
 * </p>
 */
//CHECKSTYLE IGNORE DesignForExtension FOR NEXT 1 LINE
public class EglHelper implements Constants {
    /** 日志标签 */
    private static final String TAG = "EglHelper";
    /**
     * Set by start(); finish() returns mEglContext and mEglDisplay to null, while createSurface()
     * and destroySurfaceImp() manage mEglSurface.
     */
    EGL10 mEgl;
    EGLDisplay mEglDisplay;
    EGLSurface mEglSurface;
    EGLConfig mEglConfig;
    EGLContext mEglContext;

    static int instanceCount = 0;

    /**
     * Asks for at most one matching config. A failed call throws with the EGL error text, and a
     * successful call with no match returns null.
     */
    private EGLConfig chooseEglConfig() {
        int[] configsCount = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        int[] configSpec = getConfig();
        if (!mEgl.eglChooseConfig(mEglDisplay, configSpec, configs,
                configs.length, configsCount)) {
            throw new IllegalArgumentException("eglChooseConfig failed " +
                    GLUtils.getEGLErrorString(mEgl.eglGetError()));
        } else if (configsCount[0] > 0) {
            return configs[0];
        }
        return null;
    }

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    /**
     * Key-value attribute list ended by EGL_NONE: ES 2 rendering, window surfaces, and 8 bits each
     * for red, green and blue.
     */
    private static int[] getConfig() {
        return new int[]{
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_NONE
        };
    }

    /**
     * Creates a context that shares with no other context and asks for client version 2, to match
     * the ES 2 config.
     */
    EGLContext createContext(EGL10 egl, EGLDisplay egldisplay, EGLConfig egLConfig) {
        int[] attrib = new int[]{
                EGL_CONTEXT_CLIENT_VERSION,
                2,
                EGL10.EGL_NONE
        };
        return egl.eglCreateContext(egldisplay, egLConfig,
                EGL10.EGL_NO_CONTEXT, attrib);
    }

    public void start() {
        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new GLException(-1, "eglGetDisplay failed");
        }
        int[] versions = new int[2];
        if (!mEgl.eglInitialize(mEglDisplay, versions)) {
            throw new GLException(-1, "eglInitialize failed");
        }
        mEglConfig = chooseEglConfig();
        mEglContext = createContext(mEgl, mEglDisplay, mEglConfig);
        // Checks for both null and EGL_NO_CONTEXT, and clears the field before throwing so
        // finish() won't try to destroy it.
        if (mEglContext == null || mEglContext == EGL10.EGL_NO_CONTEXT) {
            mEglContext = null;
            throwEglException("createContext");
        }
        mEglSurface = null;
    }

    /**
     * Returns true only when the surface was created and made current. Throws GLException if
     * start() has not run or finish() has cleared the display, and destroys any earlier surface
     * first.
     */
    public boolean createSurface(Surface surface, int width, int height) {
        Logger.d(TAG, Integer.MIN_VALUE, "createSurface: %dx%d, %s", width, height, surface);
        if (mEgl == null) {
            throw new GLException(-1, "egl not initialized");
        }
        if (mEglDisplay == null) {
            throw new GLException(-1, "eglDisplay not initialized");
        }
        if (mEglConfig == null) {
            throw new GLException(-1, "mEglConfig not initialized");
        }
        destroySurfaceImp();
        // These two failures tear down the context and display, so start() must run again before
        // another createSurface(); the failures further down keep them.
        if (!SurfaceUtil.isAlive()) {
            Log.e(TAG, "SurfaceUtil.isAlive false.");
            //CHECKSTYLE IGNORE check FOR NEXT 1 LINE
            finish();
            return false;
        }

        if (SurfaceUtil.setBuffersGeometry(surface, width, height) != 0) {
            Log.e(TAG, "setBuffersGeometry Failed.");
            //CHECKSTYLE IGNORE check FOR NEXT 1 LINE
            finish();
            return false;
        }
        if (surface != null) {
            mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, surface, null);
        } else {
            mEglSurface = null;
        }
        // A null Surface also ends here with false. Of the EGL error codes, only
        // EGL_BAD_NATIVE_WINDOW is logged.
        if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
            //CHECKSTYLE IGNORE check FOR NEXT 1 LINE
            if (mEgl.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Log.e(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            return false;
        }
        // If binding fails, the new surface stays in mEglSurface, so destroySurface() or the next
        // createSurface() still releases it.
        if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            logEglErrorAsWarning("EGLHelper", "eglMakeCurrent", mEgl.eglGetError());
            return false;
        }
        return true;
    }

    public GL10 createGL() {
        return (GL10) mEglContext.getGL();
    }

    /**
     * Returns EGL_SUCCESS when the buffers swap, otherwise the code from eglGetError.
     */
    public int swap() {
        if (!mEgl.eglSwapBuffers(mEglDisplay, mEglSurface)) {
            return mEgl.eglGetError();
        }
        return EGL10.EGL_SUCCESS;
    }

    public void destroySurface() {
        destroySurfaceImp();
    }

    /**
     * Unbinds the surface from the calling thread's context before destroying it. The context
     * stays alive, and the next createSurface() binds it again. Does nothing when there is no
     * surface.
     */
    private void destroySurfaceImp() {
        if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
            mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
            mEglSurface = null;
        }
    }

    /**
     * Destroys the context before terminating the display, and the null checks let repeated calls
     * pass. mEgl is kept, so start() can run again.
     */
    public void finish() {
        if (mEglContext != null) {
            mEgl.eglDestroyContext(mEglDisplay, mEglContext);
            mEglContext = null;
        }
        if (mEglDisplay != null) {
            mEgl.eglTerminate(mEglDisplay);
            mEglDisplay = null;
        }
    }

    private void throwEglException(String function) {
        throwEglException(function, mEgl.eglGetError());
    }

    /**
     * Builds the message with formatEglError, so ("createContext", 5) gives "createContext failed:
     * 5", and also stores the code in the GLException.
     */
    public static void throwEglException(String function, int error) {
        String message = formatEglError(function, error);
        throw new GLException(error, message);
    }

    public static void logEglErrorAsWarning(String tag, String function, int error) {
        Log.w(tag, formatEglError(function, error));
    }

    public static String formatEglError(String function, int error) {
        return function + " failed: " + error;
    }

    /**
     * Returns 0 when EGL reports that the query failed; getHeight() does the same for EGL_HEIGHT.
     */
    public int getWidth() {
        int[] width = new int[1];
        if (!mEgl.eglQuerySurface(mEglDisplay, mEglSurface, EGL10.EGL_WIDTH, width)) {
            return 0;
        }
        return width[0];
    }

    public int getHeight() {
        int[] height = new int[1];
        if (!mEgl.eglQuerySurface(mEglDisplay, mEglSurface, EGL10.EGL_HEIGHT, height)) {
            return 0;
        }
        return height[0];
    }
}
