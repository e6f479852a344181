/*
 * Builds a screenshot of a live-room screen by combining video frames from the media core with a
 * capture of the activity's window. getScreenSnapShot accepts only a LiveTemplateActivity and
 * records the current template id in a static field. It then hands off to getScreenSnapShotAll,
 * which returns the bare window capture when there are no streams, switches to
 * getMultiLiveVideoBitmap for template 33554524, or otherwise draws one or two video frames on a
 * screen-sized canvas. The window capture is always drawn last, over the video, at 1:1.
 * drawFirstRect stores the first video's area in static state that drawSecondRect reads, so it
 * must run first.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

public class ReportScreenShot {

    private static final String TAG = "ReportScreenShot";
    /**
     * 模板页排版移动距离
     */
    private static final int DEFAULT_TOP_OFFSET = 80;

    private static final int ZERO_TOP_OFFSET = 0;

    private static final int MULTI_TEMPLATE_TOP_OFFSET = 100;

    /**
     * Set by getScreenSnapShot only when the channel link core exists, so otherwise it keeps the
     * value from an earlier call; calculateTop and getScreenSnapShotAll branch on it.
     */
    private static String templateId = "";

    /**
     * Area of the first video from the latest drawFirstRect; drawSecondRect uses its top and bottom.
     */
    private static Rect firstVideoRect = null;

    /**
     * True when the media core reports two or more streams; false when there is no media core.
     */
    private static boolean isMultipleVideo() {
        return (CoreManager.getMediaCore() != null && CoreManager.getMediaCore().getStreamListSize() >= 2);
    }

    /**
     * 纯checkCreateBitmap
     *
     * @param width  位图宽度
     * @param height 位图高度
     * @return 要截取的位图
     */
    private static Bitmap checkCreateBitmap(int width, int height, Bitmap.Config config) {
        // Negative sizes skip creation and return null without a log; zero passes the check but
        // Bitmap.createBitmap rejects non-positive sizes with IllegalArgumentException, which is
        // logged and also turned into null.
        Bitmap bitmap = null;
        if (width >= 0 && height >= 0) {
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
            } catch (IllegalArgumentException innerEx) {
                MLog.error(TAG, "IllegalArgumentException +", innerEx.toString());
            }
        }
        return bitmap;
    }

    /**
     * 获取是否是横视频
     *
     * @return 视频方向
     */
    private static boolean isMediaVideoLandscape(Activity activity) {
        if (activity == null)
            return false;
        if (activity.getResources() == null)
            return false;
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Crops src, falling back to the full width or height on any axis where the requested area
     * would run past the source; e.g. a 1080-wide source asked for x 0, width 1200 is cut at x 0,
     * width 1080. Returns null for a null source or when createBitmap rejects the area.
     */
    public static Bitmap checkCreateBitmap(Bitmap src, int x, int y, int width, int height) {
        if (src == null) {
            return null;
        }

        if (x + width > src.getWidth()) {
            x = 0;
            width = src.getWidth();
        }

        if (y + height > src.getHeight()) {
            y = 0;
            height = src.getHeight();
        }

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(src, x, y, width, height);
        } catch (IllegalArgumentException innerEx) {
            MLog.error(TAG, "IllegalArgumentException +", innerEx.toString());
        }

        return bitmap;
    }

    private static Bitmap getSnapShotFromActivity(Activity activity) {
        MLog.info(TAG, "getSnapShotFromActivity");
        if (activity == null)
            return null;
        final View view = activity.getWindow().getDecorView();
        if (view == null)
            return null;
        // destroyDrawingCache runs on both exit paths after the cache is read, so the cache is not
        // left allocated on the view.
        view.buildDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;

        bitmap = view.getDrawingCache();

        if (bitmap == null) {
            view.destroyDrawingCache();
            return null;
        }

        // Marks the capture as possibly transparent so that, when it is drawn over the video,
        // transparent window areas let the frame underneath show.
        bitmap.setHasAlpha(true);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Trims the capture to the display size reported by the window manager.
        bitmap = checkCreateBitmap(bitmap, 0, 0, metrics.widthPixels, metrics.heightPixels);

        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * @param streamIndex 视频流索引
     * @return 该视频流的截图
     */
    private static Bitmap getSnapShotFromVideo(int streamIndex) {
        Bitmap surfaceViewBitmap = null;
        if (CoreManager.getMediaCore() != null) {
            // Stays null when no media core is available; callers treat a null frame as missing.
            surfaceViewBitmap = CoreManager.getMediaCore().getVideoScreenshot(streamIndex);
        }
        return surfaceViewBitmap;
    }

    public static Bitmap getScreenSnapShot(Activity activity) {
        Bitmap bitmap = null;
        if (activity == null)
            return null;

        // Any other activity type yields null; the layout code later casts to
        // LiveTemplateActivity, and on this path this check is what makes that cast hold.
        if (activity instanceof LiveTemplateActivity) {
            if (CoreManager.getChannelLinkCore() != null) {
                templateId = CoreManager.getChannelLinkCore().getTemplateId();
            }
            bitmap = getScreenSnapShotAll(activity);
        }

        return bitmap;
    }

    /**
     * 合并横屏模式直播的画面bitmap
     */
    public static Bitmap getScreenSnapShotAll(Activity activity) {
        MLog.info(TAG, "getEntLandscapeSingleVideoBitmap");
        if (activity == null)
            return null;
        // Both captures are taken up front; only the window capture is needed for the no-stream
        // return, and both are required past it.
        Bitmap surfaceViewBitmap = getSnapShotFromVideo(0);
        Bitmap mainActivityBitmap = getSnapShotFromActivity(activity);

        if (StreamCompatManager.getInstance().getVideoStreamListSize() == 0 &&// 说明当前直播间没有流
                mainActivityBitmap != null) {
            MLog.warn(TAG, "current live room has no stream, mainActivityBitmap = " + mainActivityBitmap);
            return mainActivityBitmap;
        }

        if (surfaceViewBitmap == null || mainActivityBitmap == null) {
            MLog.error(TAG, "surfaceViewBitmap = " + surfaceViewBitmap + ", mainActivityBitmap = " + mainActivityBitmap);
            return null;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mainActivityBitmap.setHasAlpha(true);

        // Mixture state is nullable; a null value aborts the whole screenshot rather than guessing
        // a layout.
        Boolean isMixture = AudienceVideoPlayerControl.getInstance().isVideoMixture();

        if (isMixture == null) {
            MLog.error(TAG, "isMixture = null");
            return null;
        }

        // This template is laid out as a grid by getMultiLiveVideoBitmap, which takes its own
        // captures, so the ones taken above are discarded.
        if ("33554524".equals(templateId)) {
            return getMultiLiveVideoBitmap(activity, isMixture);
        }

        Bitmap bitmap = checkCreateBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            MLog.error(TAG, "checkCreateBitmap bitmap = null");
            return null;
        }

        // rect covers the whole screen and is used as both source and destination, so the window
        // capture is drawn unscaled on top of the video already painted.
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect();
        rect.right = metrics.widthPixels;
        rect.bottom = metrics.heightPixels;

        // Must run before drawSecondRect because it records firstVideoRect.
        drawFirstRect(activity, metrics, canvas, surfaceViewBitmap);

        // The second stream goes on the right half only when there are at least two streams and
        // they are not mixed into one frame.
        if (isMultipleVideo() && !isMixture) {
            drawSecondRect(metrics, canvas);
        }

        canvas.drawBitmap(mainActivityBitmap, rect, rect, null);

        return bitmap;
    }

    public static boolean isMobileLiveMultiple() {
        return false;
    }

    /**
     * 合并第一个视频画面，双视频且未混画时只占左半边
     */
    private static void drawFirstRect(Activity activity, DisplayMetrics metrics, Canvas canvas, Bitmap surfaceViewBitmap) {
        if (activity == null) {
            return;
        }
        boolean isMultipleVideo = isMultipleVideo();// 是否是双视频
        Boolean isMixture = AudienceVideoPlayerControl.getInstance().isVideoMixture();

        if (isMixture == null) {
            MLog.error(TAG, "isMixture = null");
            return;
        }

        MLog.info(TAG, "drawFirstRect, isMixture = " + isMixture);

        boolean isVideoLandscape = isMediaVideoLandscape(activity);
        Rect rect = new Rect();
        rect.top = DisplayUtils2.dip2px(activity, calculateTop(activity));
        // Landscape fills down to the screen bottom; portrait uses a 4:3 box below the top offset,
        // e.g. width 1080 gives bottom = top + 810.
        rect.bottom = isVideoLandscape ? metrics.heightPixels : rect.top + (int) (metrics.widthPixels * 3.0f / 4);

        if (isMultipleVideo && !isMixture) {
            // Halves the width, e.g. 1080 becomes 540, leaving the right half for drawSecondRect.
            rect.right = metrics.widthPixels >> 1;
        } else {
            rect.right = metrics.widthPixels;
        }

        // Stored before drawing so drawSecondRect can align with it; the null source rect makes
        // the whole frame scale into rect.
        firstVideoRect = rect;
        canvas.drawBitmap(surfaceViewBitmap, null, rect, null);
    }

    /**
     * Returns a top offset in dp that callers convert with dip2px; activity must be a
     * LiveTemplateActivity, since any other type throws ClassCastException at the cast.
     */
    private static int calculateTop(Activity activity) {
        LiveTemplateActivity liveTemplateActivity = (LiveTemplateActivity) activity;
        ComponentRoot root = liveTemplateActivity.getRoot();
        // Without a root or container class the default offset is used regardless of template id.
        if (root == null) {
            return DEFAULT_TOP_OFFSET;
        }
        if (liveTemplateActivity.getRoot().getContainerClz() == null) {
            return DEFAULT_TOP_OFFSET;
        }
        switch (templateId) {
            case "33554521":
                return ZERO_TOP_OFFSET;
            case "33554524":
                return MULTI_TEMPLATE_TOP_OFFSET;
        }
        return DEFAULT_TOP_OFFSET;
    }

    /**
     * 合并竖屏的第二个视频画面
     */
    private static void drawSecondRect(DisplayMetrics metrics, Canvas canvas) {
        Bitmap secondBitmap = getSnapShotFromVideo(1);
        if (secondBitmap == null) {
            MLog.error(TAG, "secondBitmap = null");
            return;
        }
        Rect rect = new Rect();
        // Right half, at the same top and bottom as the first video.
        rect.left = metrics.widthPixels >> 1;
        rect.right = metrics.widthPixels;
        // If no first rect was recorded, the second frame spans from the top of the screen to the
        // bottom.
        if (firstVideoRect != null) {
            rect.top = firstVideoRect.top;
            rect.bottom = firstVideoRect.bottom;
        } else {
            rect.bottom = metrics.heightPixels;
        }
        canvas.drawBitmap(secondBitmap, null, rect, null);
    }

    private static Bitmap getMultiLiveVideoBitmap(Activity activity, boolean isMixture) {
        MLog.info(TAG, "getMultiLiveVideoBitmap");
        if (activity == null)
            return null;
        Bitmap mainActivityBitmap = getSnapShotFromActivity(activity);

        Bitmap surfaceViewBitmap = getSnapShotFromVideo(0);
        if (mainActivityBitmap == null || surfaceViewBitmap == null) {
            MLog.error(TAG, "mainActivityBitmap = " + mainActivityBitmap + " ,surfaceViewBitmap = " + surfaceViewBitmap);
            return null;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mainActivityBitmap.setHasAlpha(true);

        Bitmap bitmap = checkCreateBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            MLog.error(TAG, "checkCreateBitmap bitmap = null");
            return null;
        }

        Canvas canvas = new Canvas(bitmap);

        // Mixed streams arrive as one frame, drawn as a square as wide as the screen below the top
        // offset.
        if (isMixture) {
            Rect rect = new Rect();
            rect.left = 0;
            rect.right = metrics.widthPixels;
            rect.top = DisplayUtils2.dip2px(activity, calculateTop(activity));
            rect.bottom = rect.top + metrics.widthPixels;
            canvas.drawBitmap(surfaceViewBitmap, null,rect, null);
        } else {
            // Nine streams fill a 3x3 grid of square cells, each a third of the screen width; i /
            // 3 picks the row and i % 3 the column, e.g. width 1080 and i = 5 give row 1, column
            // 2, left 720, top offset + 360. Any missing stream abandons the whole screenshot.
            for (int i = 0;i < 9;i++ ) {
                Bitmap videoBitmap = getSnapShotFromVideo(i);
                if (videoBitmap == null) {
                    MLog.error(TAG, "surfaceViewBitmap = " + videoBitmap);
                    return null;
                }
                Rect rect = new Rect();
                int alphaWidth = metrics.widthPixels / 3;
                rect.top = DisplayUtils2.dip2px(activity, calculateTop(activity)) + (i / 3) * alphaWidth;
                rect.left = (i % 3) * alphaWidth;
                rect.right = rect.left + alphaWidth;
                rect.bottom = rect.top + alphaWidth;
                canvas.drawBitmap(videoBitmap, null, rect, null);
            }
        }

        // The window capture goes on last, unscaled, so its transparent areas reveal the video
        // beneath.
        Rect rect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        canvas.drawBitmap(mainActivityBitmap, rect, rect, null);
        return bitmap;
    }
}
