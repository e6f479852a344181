/*
 * Captures the current frame of a player's TextureView as a bitmap and hands it out once.
 * saveCover replaces a single static weak reference, and getCover returns it and clears the slot,
 * so a second getCover returns null until the next save.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.heytap.playerwrapper.ui.HeytapExoPlayerView;

import java.lang.ref.WeakReference;

/**
 * 封面缓存
 */
public class CoverCache {
    private static WeakReference<Bitmap> coverBitmap;

    public static void saveCover(HeytapExoPlayerView smallView) {
        if (smallView == null || smallView.getVideoSurfaceView() == null) {
            return;
        }
        if (!(smallView.getVideoSurfaceView() instanceof TextureView)) {
            return;
        }
        TextureView view = (TextureView) smallView.getVideoSurfaceView();
        Context context = view.getContext();
        int width = view.getWidth();
        int height = view.getHeight();
        if (context == null || width <= 0 || height <= 0) {
            return;
        }
        // The bitmap matches the view size and RGB_565 keeps no alpha at two bytes per pixel, so a
        // 1080 by 608 view takes about 1.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), width, height, Bitmap.Config.RGB_565);
        view.getBitmap(bitmap);
        // Only a weak reference holds the frame, so getCover can return null if the bitmap was
        // collected before it is read.
        coverBitmap = new WeakReference<Bitmap>(bitmap);
    }

    public static Bitmap getCover() {
        if (coverBitmap == null) {
            return null;
        }
        Bitmap bitmap = coverBitmap.get();
        coverBitmap = null;
        return bitmap;
    }
}
