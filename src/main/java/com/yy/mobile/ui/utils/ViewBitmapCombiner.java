/*
 * Turns views and screenshots into bitmaps and stacks two bitmaps vertically into one, with the
 * first on top. Views are captured through their drawing cache, so those bitmaps come from the
 * view's cache, while the cropped screenshot and the stacked result are new bitmaps. The instance
 * fields keep the latest captures from combineView and takeScreenShot, so one instance should not
 * serve overlapping calls. bitmap2Bytes encodes any bitmap as PNG bytes.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ViewBitmapCombiner {
    /**
     * These hold the last inputs and result of combineView; screenWidth is set by takeScreenShot
     * and gives the crop width.
     */
    private Bitmap viewBitmap;
    private Bitmap firstBitmap;
    private Bitmap combinedBitmap;
    private int screenWidth;

    public ViewBitmapCombiner() {
    }

    /**
     * The map holds the cropped screenshot under gallery_combine_photo_first and the stacked image
     * under gallery_combine_photo_final. The final entry is null when the view gives no
     * drawing-cache bitmap.
     */
    public Map<String, Bitmap> combineView(Activity act, int screenHeight, View view) {
        firstBitmap = takeScreenShot(act, screenHeight);
        viewBitmap = convertViewToBitmap(view);

        combinedBitmap = combineBitmap(firstBitmap, viewBitmap);
        Map<String, Bitmap> bmpMap = new HashMap<>();
        bmpMap.put("gallery_combine_photo_first", firstBitmap);
        bmpMap.put("gallery_combine_photo_final", combinedBitmap);

        return bmpMap;
    }

    public Bitmap combineView(final View view1, final View view2) {
        firstBitmap = convertViewToBitmap(view1);
        viewBitmap = convertViewToBitmap(view2);

        combinedBitmap = combineBitmap(firstBitmap, viewBitmap);

        return combinedBitmap;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Closing a ByteArrayOutputStream
     * does nothing, so the catch only satisfies the checked signature.
     */
    public byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bt =  baos.toByteArray();
        try {
            baos.close();
        } catch (Throwable e) {
            MLog.error("zy", "bitmap2Bytes IO EXCEPTION");
        }
        return bt;
    }

    private Bitmap takeScreenShot(Activity activity, int height) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        Rect frame = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        screenWidth = DisplayUtils2.getScreenWidth(activity);

        // Crops the rows from statusBarHeight to statusBarHeight + height at full screen width,
        // which drops the status bar. For example, a top of 63 and a height of 1794 need a cache
        // at least 1857 px tall, or createBitmap throws IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight,
                this.screenWidth, height);
        // createBitmap may return the source itself when the crop covers all of it, so the cache
        // bitmap is recycled only when a separate copy was made.
        if (!b.equals(b1)) {
            b1.recycle();
        }
        view.destroyDrawingCache();
        return b;
    }

    private Bitmap combineBitmap(Bitmap first, Bitmap second) {
        // A null first or second bitmap yields null.
        if (first == null || second == null) {
            return null;
        }
        int fWidth = first.getWidth();
        int fHeight = first.getHeight();
        int sWidth = second.getWidth();
        int sHeight = second.getHeight();

        // The canvas is as wide as second and as tall as both together. For example, 1080x1920
        // over 1080x300 gives 1080x2220, and a first bitmap wider than second is cut at the right
        // edge.
        Bitmap newBitmap = Bitmap.createBitmap(sWidth, sHeight
                + fHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, fHeight, null);
        canvas.save();
        canvas.restore();

        return newBitmap;
    }

    public Bitmap convertViewToBitmap(View view) {

        // Leaves the drawing cache enabled. The returned bitmap is the view's cache and can be
        // null for a view of zero size, which combineBitmap turns into a null result.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    public Bitmap screenTwoViewToBitmap(View view1, View view2) {
        String pathName;
        //存储文件名
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            pathName = Environment.getExternalStorageDirectory().toString()
                    + File.separator + String.valueOf(System.currentTimeMillis())
                    + ".png";
        } else {
            pathName = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + String.valueOf(System.currentTimeMillis())
                    + ".png";
        }

        // Works like combineView(View, View) but leaves the instance fields untouched.
        Bitmap firstBitmap = convertViewToBitmap(view1);
        Bitmap lastBitmap = convertViewToBitmap(view2);
        return combineBitmap(firstBitmap, lastBitmap);
    }

    public Bitmap combineTwoBitmap(Bitmap b1, Bitmap b2) {
        String pathName;
        //存储文件名
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            pathName = Environment.getExternalStorageDirectory().toString()
                    + File.separator + String.valueOf(System.currentTimeMillis())
                    + ".png";
        } else {
            pathName = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + String.valueOf(System.currentTimeMillis())
                    + ".png";
        }

        // Stacks b1 above b2 through combineBitmap, returning null if either is null.
        return combineBitmap(b1, b2);
    }

    public Bitmap simpleConvertViewToBitmap(View v) {
        // 缓存此视图不绘制 需要调用缓存的getDrawingCache方法获取缓存
        v.buildDrawingCache();
        // Unlike convertViewToBitmap, this does not enable the drawing cache first, so the result
        // depends on buildDrawingCache alone.
        Bitmap bmp = v.getDrawingCache();

        return bmp;
    }

    /**
     * convert view to bitmap
     */
    public Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        // Draws the view into a new ARGB_8888 bitmap of the given size instead of using its
        // drawing cache, so the caller owns the result. Content beyond bitmapWidth by bitmapHeight
        // is clipped.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
