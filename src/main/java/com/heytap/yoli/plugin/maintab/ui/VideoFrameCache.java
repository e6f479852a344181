/*
 * Keeps one snapshot of a player's current video frame for a later caller to take. captureFrame
 * copies the TextureView's pixels into a new RGB_565 bitmap and holds it only weakly, so it may be
 * garbage-collected. takeCachedFrame hands it out at most once and then clears the slot.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.heytap.playerwrapper.ui.HeytapExoPlayerView;

import java.lang.ref.WeakReference;

public class VideoFrameCache {

    private static WeakReference<Bitmap> cachedFrame;

    public static void captureFrame(HeytapExoPlayerView heytapExoPlayerView) {
        if (heytapExoPlayerView == null || heytapExoPlayerView.getVideoSurfaceView() == null) {
            return;
        }
        // Only a TextureView can be copied into a bitmap here; any other surface leaves the
        // previous snapshot in place.
        if (!(heytapExoPlayerView.getVideoSurfaceView() instanceof TextureView)) {
            return;
        }
        TextureView textureView = ((TextureView) heytapExoPlayerView.getVideoSurfaceView());
        Context context = textureView.getContext();
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // An unlaid-out view has zero size, and createBitmap throws for non-positive dimensions.
        if (context == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        Bitmap videoBitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), viewWidth, viewHeight, Bitmap.Config.RGB_565);
        textureView.getBitmap(videoBitmap);
        cachedFrame = new WeakReference<>(videoBitmap);
    }

    public static Bitmap takeCachedFrame() {
        if (cachedFrame == null) {
            return null;
        }
        // This is null if the bitmap was collected; clearing the slot means no frame is returned
        // twice.
        Bitmap cacheBitmap = cachedFrame.get();
        cachedFrame = null;
        return cacheBitmap;
    }

}
