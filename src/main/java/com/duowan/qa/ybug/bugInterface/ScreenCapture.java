/*
 * Takes screenshots on request and reports each saved JPEG path to a one-shot listener. Requests
 * enter through screenShooterActivity. If a GL frame has ever been drawn, the capture waits for
 * the next onDrawFrame call, which reads the pixels through GLImageCapture; otherwise Falcon
 * captures the activity at once. The listener, both flags and the prepared path are static, so
 * only one request is pending at a time, and a new request replaces a listener that was not yet
 * served.
 */
package com.duowan.qa.ybug.bugInterface;

import android.app.Activity;

import com.duowan.qa.ybug.util.DisplayInfo;
import com.duowan.qa.ybug.util.Falcon;
import com.duowan.qa.ybug.util.GLImageCapture;
import com.duowan.qa.ybug.util.KCache;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class ScreenCapture {

    /**
     * Receiver of the next saved path; it is cleared once it has been notified.
     */
    private static ImageSavedListener imageListener;

    private static volatile boolean captureRequested;
    /**
     * Volatile so a flag written on one thread is seen by the GL thread. This one is set by the
     * first onDrawFrame and never reset here, so every later request takes the GL path.
     */
    private static volatile boolean glRendering;

    private static String imageFile;

    public interface ImageSavedListener {
        void doImageFile(String imageFile); // 传递图片路径
    }

    public static void screenShooterActivity(Activity activity, ScreenCapture.ImageSavedListener imageSavedListener) {
        synchronized (ScreenCapture.class) {
            imageListener = imageSavedListener;
        }
        imageFile = getImageFile(KCache.getCapturePath());
        createParentPath(imageFile);
        if (glRendering) {
            // GL 渲染时在下一帧 onDrawFrame 中截图
            startCapture();
        } else {
            try {
                // On any exception, the listener is kept and is not notified.
                Falcon.takeScreenshot(activity, new File(imageFile));
                if (imageListener != null) {
                    imageListener.doImageFile(imageFile);
                    imageListener = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the path of a new empty timestamped file; createNewFile simply returns false if that
     * name already exists.
     */
    public static String getImageFilename() throws IOException {
        String imageFile = getImageFile(KCache.getCapturePath());
        createParentPath(imageFile);
        File file = new File(imageFile);
        file.createNewFile();
        return imageFile;
    }

    private static void createParentPath(String imageFile) {
        File file = new File(imageFile);
        File parentFile = file.getParentFile();

        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
    }

    private static String getImageFile(String cacheDir) {
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Example: cacheDir "/c" at millisecond 12345 gives "/c/12345.jpeg", so two calls within
        // one millisecond produce the same name.
        return String.format("%s/%s.jpeg", cacheDir, System.currentTimeMillis());
    }

    public static void onDrawFrame(GL10 gl) throws Throwable {
        glRendering = true;
        if (captureRequested) {
            // Cleared before capturing, so a capture that throws is not retried on every frame.
            captureRequested = false;
            try {
                captureImageFromGL(gl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void startCapture() {
        captureRequested = true;
    }

    private static void captureImageFromGL(GL10 gl) throws Throwable {
        // GL captures build their own timestamped name rather than reusing the prepared imageFile,
        // and capture the full display size.
        String imgName = getImageFile(KCache.getCapturePath());
        GLImageCapture.captureImage(gl, imgName, DisplayInfo.getWidth(), DisplayInfo.getHeight());

        ImageSavedListener listener;
        // The listener is read and cleared under the class lock, so it receives this path once,
        // even if a new request arrives meanwhile.
        synchronized (ScreenCapture.class) {
            listener = imageListener;
            imageListener = null;
        }
        if (listener != null) {
            listener.doImageFile(imgName);
        }
    }

}
