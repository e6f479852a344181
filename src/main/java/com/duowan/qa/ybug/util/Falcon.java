/*
 * Renders an activity's decor view into a bitmap and writes it as JPEG at quality 70. The static
 * listener is copied into a local once per capture. It may change the bitmap size, and it marks
 * views to leave out; those that are visible are made INVISIBLE before drawing and made VISIBLE
 * again afterward, even if drawing throws. takeScreenshot recycles the bitmap after writing, while
 * takeScreenshotBitmap hands the bitmap to its caller.
 */
package com.duowan.qa.ybug.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screenshots of an activity's window drawn into a bitmap and saved as JPEG. The listener picks
 * the bitmap size and the views that stay out of the picture (the floating report button).
 */
public class Falcon {

    public interface FalconListener {
        Point adjustWindowSize(Point size);

        boolean shouldIgnore(View view);
    }

    /**
     * volatile, so a listener set on one thread is seen by the thread that captures.
     */
    private static volatile FalconListener falconListener;

    public static void setFalconInterface(FalconListener listener) {
        falconListener = listener;
    }

    /**
     * Must run on the main thread, since it draws the live view tree.
     */
    public static void takeScreenshot(Activity activity, File toFile) throws IOException {
        Bitmap bitmap = takeScreenshotBitmap(activity);
        try {
            // The bitmap is recycled in the outer finally even when opening or writing the file
            // throws.
            OutputStream out = new BufferedOutputStream(new FileOutputStream(toFile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            } finally {
                out.close();
            }
        } finally {
            bitmap.recycle();
        }
    }

    public static Bitmap takeScreenshotBitmap(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Before the first layout this is 0x0, which ends in IllegalStateException unless the
        // listener supplies a size.
        Point size = new Point(root.getWidth(), root.getHeight());
        FalconListener listener = falconListener;
        if (listener != null) {
            // A size larger than the view leaves the extra area transparent in the new bitmap; a
            // smaller one crops at the right and bottom.
            size = listener.adjustWindowSize(size);
        }
        if (size.x <= 0 || size.y <= 0) {
            throw new IllegalStateException("window has no size yet");
        }
        Bitmap bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        List<View> hidden = new ArrayList<>();
        if (listener != null) {
            hideIgnored(root, listener, hidden);
        }
        try {
            root.draw(new Canvas(bitmap));
        } finally {
            for (View view : hidden) {
                // Only views this method hid are restored, so a view that was already INVISIBLE or
                // GONE keeps that state.
                view.setVisibility(View.VISIBLE);
            }
        }
        return bitmap;
    }

    private static void hideIgnored(View view, FalconListener listener, List<View> hidden) {
        // An ignored group is hidden as a whole, and its children are not visited.
        if (listener.shouldIgnore(view)) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
                hidden.add(view);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideIgnored(group.getChildAt(i), listener, hidden);
            }
        }
    }
}
