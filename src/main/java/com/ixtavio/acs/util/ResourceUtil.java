/*
 * Loads views and drawables from the app's assets, returning null for a null context, an empty
 * name or any failure. Layouts are inflated from compiled XML through a resource parser. Images
 * are decoded and then wrapped as a nine-patch drawable when the bitmap carries a nine-patch
 * chunk, or as a plain bitmap drawable otherwise.
 */
package com.ixtavio.acs.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {
    private static final String logTag = "a";

    /**
     * return View object inflated from xml in assets 
     */
    public static View inflateXmlFromAssets(Context context, String xmlFileName) {
        View xmlView = null;
        if (context != null && xmlFileName != null && xmlFileName.length() > 0) {
            XmlResourceParser xmlParser = null;
            try {
                // openXmlResourceParser reads compiled binary XML packaged in the APK, not raw XML
                // text.
                xmlParser = context.getAssets().openXmlResourceParser(xmlFileName);
                // With a null root, the layout params of the top element are not applied.
                xmlView = LayoutInflater.from(context).inflate(xmlParser, null);
            } catch (IOException ex) {
                AcsLog.debug(logTag, "", ex);
            } catch (Exception ex) {
                AcsLog.debug(logTag, "", ex);
            } finally {
                if (xmlParser != null) {
                    // Safe to close here because inflate has already consumed the parser.
                    xmlParser.close();
                }
            }
        }
        return xmlView;
    }
    
    /**
     * return Drawable object loaded from an image in assets 
     */
    public static Drawable loadDrawableFromAssets(Context context, String pngFileName) {
        Drawable drawable = null;
        if (context != null && pngFileName != null && pngFileName.length() > 0) {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(pngFileName);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception ex) {
                AcsLog.debug(logTag, "", ex);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        AcsLog.debug(logTag, "", ex);
                    }
                }
            }
            if (bitmap != null) {
                // A chunk is present only when the image was compiled as a nine-patch when the app
                // was built.
                byte[] ninePatchChunk =  bitmap.getNinePatchChunk();
                if (ninePatchChunk != null && ninePatchChunk.length > 0) {
                    // An empty Rect gives no padding, and the name argument is null.
                    drawable = new NinePatchDrawable(bitmap, ninePatchChunk, new Rect(), null);
                } else {
                    // This constructor receives no Resources, so the bitmap is not scaled for the
                    // screen density.
                    drawable = new BitmapDrawable(bitmap);
                }
            }
        }
        return drawable;
    }
}
