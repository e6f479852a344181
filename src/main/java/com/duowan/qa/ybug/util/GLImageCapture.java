package com.duowan.qa.ybug.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Reads the current GL frame buffer and saves it as JPEG; call it from the GL thread.
 */
public class GLImageCapture {

    public static void captureImage(GL10 gl, String fileName, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
        // GL rows start at the bottom and hold RGBA bytes; bitmaps start at the top and want ARGB.
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int src = y * width;
            int dst = (height - 1 - y) * width;
            for (int x = 0; x < width; x++) {
                int p = pixels[src + x];
                int r = p & 0xff;
                int b = (p >> 16) & 0xff;
                argb[dst + x] = (p & 0xff00ff00) | (r << 16) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        OutputStream out = new BufferedOutputStream(new FileOutputStream(fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
