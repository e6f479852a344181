/*
 * Builds a report screenshot of a live room by layering a capture of the page over video frames
 * fetched from the media core. captureReportBitmap is the entry point: it accepts only a
 * LiveTemplateActivity and stores the channel's template ID in the shared static templateId. It
 * then calls getLandscapeSingleVideoBitmap, which either draws one or two streams side by side or
 * hands off to getMultiLiveVideoBitmap for the multi-video template's 3x3 grid. Every composed
 * result starts as a display-sized ARGB_8888 canvas, with the video drawn first and the page
 * capture drawn last over the whole canvas. The vertical placement of the video comes from
 * getTitleOffset, which reads the stored templateId, so that ID must be set before composing.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudiencePlayer;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

/**
 * 屏幕截屏相关的
 */
public class ScreenShotHelper {

    private static final String TAG = "ReportScreenShot";
    /**
     * Title offsets are in dp; getTitleOffset picks one per template and callers convert it to
     * pixels with DisplayUtils2.dip2px.
     */
    private static final int DEFAULT_TITLE_OFFSET = 80;
    private static final int ZERO_TITLE_OFFSET = 0;
    private static final int LARGE_TITLE_OFFSET = 100;
    //多视频模板，用来做截图时的特殊处理
    private static final String MULTI_VIDEO_POP_SINGER_TEMPLATE_ID = "33554524";
    //标题偏移为0的模板，用来做截图时的特殊处理
    private static final String SINGLE_VIDEO_HUMAN_BREAST_TEMPLATE_ID = "33554521";
    //记录当前模板的ID
    private static String templateId = "";


    public static boolean isExtraCaptureEnabled() {
        return false;
    }

    /**
     * 靠media core判断是否有多路视频流
     */
    private static boolean hasMultipleStreams() {

        // Two or more streams in the media core switch drawing to a split layout, with the first
        // stream on the left half and the second on the right half; a missing media core counts as
        // a single stream.
        return CoreManagerBase.getMediaCore() != null && CoreManagerBase.getMediaCore().getStreamListSize() >= 2;
    }

    /**
     * 创建一个bitmap对象，宽高为负或参数非法时返回null
     */
    private static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {
        Bitmap bm = null;
        try {
            // Negative sizes return null here; a zero width or height makes Bitmap.createBitmap
            // throw IllegalArgumentException, which is caught below, so that case also ends in
            // null.
            if (width < 0 || height < 0) {
                return null;
            }
            bm = Bitmap.createBitmap(width, height, config);
        } catch (IllegalArgumentException e) {
            MLog.error(TAG, "IllegalArgumentException +", e.toString());
        }
        return bm;
    }

    /**
     * 当前是否横屏
     */
    private static boolean isLandscape(Activity activity) {
        // A missing activity or missing resources is treated as portrait, which selects the 4:3
        // video height in the drawing code.
        if (activity == null) return false;
        if (activity.getResources() == null) return false;
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 裁剪图片
     *
     * @param bmp            原始图
     * @param x              横坐标开始
     * @param y              纵坐标开始
     * @param cropWidthSize  需要裁剪的宽度
     * @param cropHeightSize 需要裁剪的高度
     */
    public static Bitmap cropBitmap(Bitmap bmp, int x, int y, int cropWidthSize,
                                    int cropHeightSize) {
        Bitmap cropBmp = null;
        if (bmp == null) {
            return null;
        }
        int cropWidth;
        int cropHeight;
        // When the requested region does not fit, the whole width from x = 0 is used instead; e.g.
        // a 1080-wide bitmap with x = 0 and cropWidthSize 1200 yields width 1080.
        if (x + cropWidthSize > bmp.getWidth()) { // 如果超出宽度，就不截取
            cropWidth = bmp.getWidth();
            x = 0;
        } else {
            cropWidth = cropWidthSize;
        }
        if (y + cropHeightSize > bmp.getHeight()) { // 如果超出高度，就不截取
            cropHeight = bmp.getHeight();
            y = 0;
        } else {
            cropHeight = cropHeightSize;
        }
        try {
            // Negative coordinates or sizes still reach createBitmap and throw; the exception is
            // logged and null is returned.
            cropBmp = Bitmap.createBitmap(bmp, x, y, cropWidth, cropHeight);
        } catch (IllegalArgumentException e) {
            MLog.error(TAG, "IllegalArgumentException +", e.toString());
        }
        return cropBmp;
    }

    /**
     * 截取当前页面截图
     *
     * @param activity 当前activity实例
     */
    private static Bitmap getActivityScreenshot(Activity activity) {
        MLog.info(TAG, "getSnapShotFromActivity");
        if (activity == null) return null;
        final View decorView = activity.getWindow().getDecorView();
        if (decorView == null) return null;
        // The decor view's drawing cache holds a bitmap of the whole window, including all UI
        // drawn over the video.
        decorView.buildDrawingCache();
        decorView.setDrawingCacheEnabled(true);
        Bitmap bmp = decorView.getDrawingCache();
        if (bmp == null) {
            decorView.destroyDrawingCache();
            return null;
        }
        // Marking the capture as having alpha lets its transparent pixels show the video frames
        // drawn beneath it when the capture is later composed on top.
        bmp.setHasAlpha(true);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // Trims the window capture to the default display's reported size; if the capture is
        // smaller, cropBitmap falls back to its full size.
        Bitmap bitmap = cropBitmap(bmp, 0, 0, dm.widthPixels, dm.heightPixels);
        // The cache is released only after cropBitmap has read from it; on the null path above it
        // is released before returning.
        decorView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 获取指定路视频的截图
     *
     * @param streamId 视频序号
     */
    private static Bitmap getSurfaceViewBitmap(int streamId) {
        // streamId is the stream index, 0 for the first stream; without a media core no frame can
        // be fetched.
        if (CoreManagerBase.getMediaCore() != null) {
            return CoreManagerBase.getMediaCore().getVideoScreenshot(streamId);
        } else {
            return null;
        }
    }

    /**
     * 截图入口，仅处理LiveTemplateActivity，其余返回null
     */
    public static Bitmap captureReportBitmap(Activity activity) {
        if (activity == null)
            return null;

        // getTitleOffset casts the activity to LiveTemplateActivity, so this check keeps that cast
        // from failing on this path.
        if (activity instanceof LiveTemplateActivity) {
            if (CoreManagerBase.getBaseChannelCore() != null) {
                // The stored ID persists in the static field and is read later by
                // getLandscapeSingleVideoBitmap and getTitleOffset; if the channel core is
                // missing, the previous value, initially empty, stays.
                templateId = CoreManagerBase.getBaseChannelCore().getTemplateId();
            }
            return getLandscapeSingleVideoBitmap(activity);
        } else {
            return null;
        }


    }

    /**
     * 将视频截图与页面截图合成为一张图
     * 混流时只绘制第一路视频
     */
    public static Bitmap getLandscapeSingleVideoBitmap(Activity activity) {
        MLog.info(TAG, "getEntLandscapeSingleVideoBitmap");
        if (activity == null) return null;
        // Both frames are fetched before any check, so the page capture is taken even when the
        // method later returns null.
        Bitmap surfaceViewBitmap = getSurfaceViewBitmap(0);
        /**
         * 没有视频流时直接取activity的bitmap
         */
        Bitmap mainActivityBitmap = getActivityScreenshot(activity);
        // With no video streams the page capture alone is returned; if that capture is null too,
        // the null check below returns null.
        if (StreamCompatManager.getInstance().getVideoStreamListSize() == 0) {
            if (mainActivityBitmap != null) {
                MLog.warn(TAG, "current live room has no stream, mainActivityBitmap = " + mainActivityBitmap);
                return mainActivityBitmap;
            }
        }
        if (surfaceViewBitmap == null || mainActivityBitmap == null) {
            MLog.error(TAG, "surfaceViewBitmap = " + surfaceViewBitmap + ", mainActivityBitmap = " + mainActivityBitmap);
            return null;
        }
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        mainActivityBitmap.setHasAlpha(true);
        // The player's pending state decides mixing: true means the streams arrive mixed, so only
        // the first frame is drawn across the full width.
        Boolean isMixture = AudiencePlayer.getInstance().getPendingState();
        if (isMixture == null) {
            MLog.error(TAG, "isMixture = null");
            return null;
        }
        //多视频模板的特殊处理
        if (MULTI_VIDEO_POP_SINGER_TEMPLATE_ID.equals(templateId)) {
            // This path takes its own page and video captures again and ignores the ones fetched
            // above.
            return getMultiLiveVideoBitmap(activity, isMixture);
        }
        Bitmap bitmap = createBitmapSafely(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            MLog.error(TAG, "checkCreateBitmap bitmap = null");
            return null;
        }
        Canvas mCanvas = new Canvas(bitmap);
        Rect r = new Rect();
        r.right = dm.widthPixels;
        r.bottom = dm.heightPixels;
        // The video goes on first and the page capture last, so UI elements cover the video except
        // where the page is transparent.
        drawMainVideoRect(activity, dm, mCanvas, surfaceViewBitmap);
        // 混流时不绘制第二路视频
        if (hasMultipleStreams() && !isMixture) {
            // 第二路视频与第一路视频使用相同的上下边界
            int videoTop = DisplayUtils2.dip2px(activity, getTitleOffset(activity));
            // Example: a portrait 1080x1920 display whose title offset converts to 240 px gives a
            // bottom of 240 + 810 = 1050, the same band used by drawMainVideoRect.
            int videoBottom = isLandscape(activity) ? dm.heightPixels
                    : (videoTop + (int) (dm.widthPixels * 3.0f / 4));
            mCanvas.save();
            mCanvas.translate(0, videoTop);
            // drawRightHalfBitmap draws from y = 0 to the full display height; this translate and
            // scale map that range onto videoTop to videoBottom, e.g. a scale of 810/1920 in the
            // example above.
            mCanvas.scale(1f, (videoBottom - videoTop) / (float) dm.heightPixels);
            drawRightHalfBitmap(dm, mCanvas);
            mCanvas.restore();
        }
        // Using the same source and destination rect draws the page capture 1:1 over the whole
        // canvas.
        mCanvas.drawBitmap(mainActivityBitmap, r, r, null);
        return bitmap;
    }

    /**
     * 绘制主video
     */
    private static void drawMainVideoRect(Activity activity, DisplayMetrics dm, Canvas mCanvas, Bitmap
            surfaceViewBitmap) {
        if (activity == null) return;
        boolean hasMultipleStreams = hasMultipleStreams();
        // The mixing state is read again rather than passed in; a null here leaves the canvas
        // without the main video.
        Boolean isMixture = AudiencePlayer.getInstance().getPendingState();
        if (isMixture == null) {
            MLog.error(TAG, "isMixture = null");
            return;
        }
        MLog.info(TAG, "drawFirstRect, isMixture = " + isMixture);
        boolean isLandscape = isLandscape(activity);
        Rect srcRect = new Rect();
        // The video band starts below the template's title offset; in landscape it runs to the
        // display bottom, otherwise its height is three quarters of the width, e.g. 810 px for a
        // width of 1080.
        srcRect.top = DisplayUtils2.dip2px(activity, getTitleOffset(activity));
        srcRect.bottom = isLandscape ? dm.heightPixels
                : (srcRect.top + (int) (dm.widthPixels * 3.0f / 4));
        if (hasMultipleStreams && !isMixture) {
            // Half width for split display; e.g. 1080 >> 1 = 540, which leaves the right half for
            // the second stream.
            srcRect.right = dm.widthPixels >> 1;
        } else {
            srcRect.right = dm.widthPixels;
        }
        mCanvas.drawBitmap(surfaceViewBitmap, null, srcRect, null);
    }

    /**
     * 获取当前模板的title高度
     * 当前的做法是每加一个新模板就要来添加啊
     */
    private static int getTitleOffset(Activity activity) {
        // The caller must pass a LiveTemplateActivity, otherwise this cast throws
        // ClassCastException.
        LiveTemplateActivity templateActivity = (LiveTemplateActivity) activity;
        ComponentRoot componentRoot = templateActivity.getRoot();
        // Without a component root or container class the default offset is used, regardless of
        // the template.
        if (componentRoot == null) {
            return DEFAULT_TITLE_OFFSET;
        }
        if (templateActivity.getRoot().getContainerClz() == null) {
            return DEFAULT_TITLE_OFFSET;
        }
        int titleOffset;
        // templateId must have been set by captureReportBitmap; the initial empty value falls to
        // the default offset.
        switch (templateId) {
            case SINGLE_VIDEO_HUMAN_BREAST_TEMPLATE_ID:
                titleOffset = ZERO_TITLE_OFFSET;
                break;
            case MULTI_VIDEO_POP_SINGER_TEMPLATE_ID:
                titleOffset = LARGE_TITLE_OFFSET;
                break;
            default:
                titleOffset = DEFAULT_TITLE_OFFSET;
        }
        return titleOffset;
    }

    /**
     * 右半视频，用于两个视频显示的时候
     */
    private static void drawRightHalfBitmap(DisplayMetrics dm, Canvas mCanvas) {
        //右半视频surfaceviewBitmap，
        Bitmap secondBitmap = getSurfaceViewBitmap(1);
        // A missing second frame only skips the right half, and the composition still completes.
        if (secondBitmap == null) {
            MLog.error(TAG, "secondBitmap = null");
            return;
        }
        Rect dstRect = new Rect();
        // Only the horizontal extent is fixed here; the vertical extent comes from the caller's
        // canvas transform.
        dstRect.left = dm.widthPixels >> 1;
        dstRect.right = dm.widthPixels;
        dstRect.bottom = dm.heightPixels;
        mCanvas.drawBitmap(secondBitmap, null, dstRect, null);
    }

    /**
     * 获取多视频模板的截图，未混流时按3x3宫格绘制9路视频
     */
    private static Bitmap getMultiLiveVideoBitmap(Activity activity, boolean isMixing) {
        MLog.info(TAG, "getMultiLiveVideoBitmap");
        if (activity == null) return null;
        Bitmap mainActivityBitmap = getActivityScreenshot(activity);
        Bitmap streamFlagOne = getSurfaceViewBitmap(0);
        if (mainActivityBitmap == null || streamFlagOne == null) {
            MLog.error(TAG, "mainActivityBitmap = " + mainActivityBitmap + " ,surfaceViewBitmap = " + streamFlagOne);
            return null;
        }
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        mainActivityBitmap.setHasAlpha(true);
        Bitmap reportBitmap = createBitmapSafely(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        if (reportBitmap == null) {
            MLog.error(TAG, "checkCreateBitmap bitmap = null");
            return null;
        }
        Canvas mCanvas = new Canvas(reportBitmap);
        Rect rect;
        if (isMixing) {
            rect = new Rect();
            rect.left = 0;
            rect.right = dm.widthPixels;
            rect.top = DisplayUtils2.dip2px(activity, getTitleOffset(activity));
            // When mixed, the single frame fills a square as wide as the display below the title
            // offset.
            rect.bottom = (rect.top) + dm.widthPixels;
            mCanvas.drawBitmap(streamFlagOne, null, rect, null);
        } else {
            // Nine frames, indexes 0 to 8, are placed row by row, three per row.
            for (int i = 0; i < 9; i++) {
                Bitmap bitmap = getSurfaceViewBitmap(i);
                if (bitmap == null) {
                    MLog.error(TAG, "surfaceViewBitmap = " + bitmap);
                    // Any missing frame abandons the whole screenshot instead of leaving an empty
                    // cell.
                    return null;
                }
                rect = new Rect();
                // Each cell is a third of the width; e.g. with width 1080 the cells are 360 px,
                // and i = 5 gives row 1, column 2, so left 720 and top offset + 360.
                int videoStartOffset = dm.widthPixels / 3;
                rect.top = (DisplayUtils2.dip2px(activity, getTitleOffset(activity)))
                        + videoStartOffset * (i / 3);
                rect.left = videoStartOffset * (i % 3);
                rect.right = rect.left + videoStartOffset;
                rect.bottom = rect.top + videoStartOffset;
                mCanvas.drawBitmap(bitmap, null, rect, null);
            }
        }

        // The page capture is drawn 1:1 over the grid, as in the single-video path.
        Rect r = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        mCanvas.drawBitmap(mainActivityBitmap, r, r, null);
        return reportBitmap;
    }

}
