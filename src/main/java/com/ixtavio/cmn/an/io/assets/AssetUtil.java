/*
 * Loads an asset file as a Drawable for the given context and returns null instead of throwing.
 */
package com.ixtavio.cmn.an.io.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixtavio.cmn.an.log.CmnLogger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files shipped in the app's assets.
 */
public final class AssetUtil {

    private static final String TAG = "AssetUtil";

    /** The asset as a bitmap drawable, or null when it is missing or no image. */
    public static Drawable getDrawable(Context context, String fileName) {
        // Missing arguments return null at once, before the asset manager is touched.
        if (context == null || fileName == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // decodeStream returns null for data it cannot decode as an image, which becomes a
            // null result instead of a drawable.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Passing the resources lets the drawable scale for the display density.
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        } catch (IOException e) {
            CmnLogger.w(TAG, "getDrawable " + fileName, e);
            return null;
        } finally {
            // The stream is closed on every path; a failure while closing is ignored so it cannot
            // replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
