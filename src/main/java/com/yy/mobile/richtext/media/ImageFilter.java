/*
 * Finds image markers of the form [dyimg]…[/dyimg] in a Spannable and attaches spans that draw the
 * image in place of the marker text. parseSpannable handles each marker. URL content is taken from
 * the memory cache or shown as a loading placeholder while requestImage downloads it, and the
 * listeners then swap the spans. Other content is decoded as a local key and shown dimmed with an
 * upload label, or clickable once it is marked failed. The getImImageDrawable overloads decode and
 * cache bitmaps, then crop and scale them against the screen size. The inner span classes draw the
 * drawable and label, and ImageClickSpan forwards taps to the listener set through
 * setClickListener.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.http.CacheController;
import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ImageRequest;
import com.yy.mobile.http.ImageRequest.ImageResponse;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.HttpsUrlHelpers;
import com.yy.mobile.util.ImageUtil;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>图片处理器</p>
 */
public class ImageFilter extends MediaFilter {
    public static final String TAG = "ImageFilter";

    public static final String DX_SCREENSHOT_KEY = "dximscreenshot";
    public static final String WT_SCREENSHOT_KEY = "wtimscreenshot";

    public static final String IMAGE_START_TAG = "[dyimg]";
    public static final String IMAGE_END_TAG = "[/dyimg]";

    /**
     * Crops use this as height per width, so a 300 px wide bitmap gets a 400 px tall window, and
     * the display box is one third of screen width by 4/3 of that.
     */
    private static final float ASPECT_RATIO_4_3 = 4.0f / 3.0f;
    private static final float ASPECT_RATIO_3_4 = 3.0f / 4.0f;

    /**
     * Built once by the base class helper and shared by isImageMessage, getImageMatcher and
     * getImageInfo, so all three agree on what counts as a marker.
     */
    protected static final Pattern IMAGE_PATTERN = compileDelimitedPattern(IMAGE_START_TAG, IMAGE_END_TAG);

    /**
     * Told when a loaded (or failed upload) image in the text is tapped.
     */
    public interface ImageClickListener {
        void onClick(View widget, MediaFilter.MediaInfo info);
    }

    /**
     * Stays null until set. ImageClickSpan reads this field at tap time, so setting it later also
     * affects spans created earlier.
     */
    private ImageClickListener clickListener;

    public void setClickListener(ImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static String createImageMessage(String url) {
        return wrap(IMAGE_START_TAG, IMAGE_END_TAG, url);
    }

    public static String createImageMessage(String key, int status) {
        return wrapWithState(IMAGE_START_TAG, IMAGE_END_TAG, key, status);
    }

    /**
     * find() succeeds if a marker appears anywhere, so mixed text with one image also returns
     * true.
     */
    public static boolean isImageMessage(String content) {
        Matcher matcher = IMAGE_PATTERN.matcher(content);
        return matcher.find();
    }

    /**
     * Returns a fresh, unstarted matcher; the caller must call find() before reading groups.
     */
    public static Matcher getImageMatcher(String content) {
        return IMAGE_PATTERN.matcher(content);
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int uri_width) {
        parseSpannable(context, spannable, uri_width, null);
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int uri_width, Object obj) {
        // The start and end offsets in each info refer to this exact string, which is why spans
        // are set on the same spannable at those offsets.
        final List<MediaInfo> infos = getImageInfo(spannable.toString());

        for (MediaInfo info : infos) {
            // indexOf searches by equals on each pass. If two infos compared equal, both would get
            // the first one's index.
            info.index = infos.indexOf(info);
            // The caller's object rides along in the info and reaches the click listener through
            // ImageClickSpan.
            info.tag = obj;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "parseSpannable--info.content = " + info.content);
            }

            if (isUrl(info.content)) {
                // The URL is rewritten before the cache lookup, and the download caches under this
                // same rewritten value (info2.content), so a later parse hits the cache.
                info.content = HttpsUrlHelpers.translateToValidHttpsImDownUrl(info.content);
                MLog.info(TAG, "parseSpannable  info.content = " + info.content);
                BitmapDrawable drawable = ImageLoader2.getBitmapFromCache(info.content);
                MLog.info(TAG, "parseSpannable--drawable == null " + (drawable == null));
                if (drawable == null) {
                    MLog.info(TAG, "parseSpannable drawable == null");
                    // The loading icon is cached under its resource id as a string, so every
                    // placeholder shares one Drawable instance.
                    final Drawable d = getImImageDrawable(R.drawable.icon_loading);
                    // requestImage removes every TextOverlaySpan in this range and sets its own
                    // placeholder, so this span is replaced almost at once.
                    spannable.setSpan(new PlaceholderSpan(d, "加载中"), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    requestImage(info, context, spannable, d);
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "ImImageSpan");
                    }
                    DrawableSpan span = new DrawableSpan(drawable);
                    // The click span is added alongside the image so taps on an already loaded
                    // image reach the listener.
                    spannable.setSpan(new ImageClickSpan(context, info), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(span, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Non-URL content is a local key: it is looked up in the cache first, then decoded
                // as a file path.
                Drawable d = getImImageDrawable(info.content);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "getImImageDrawable info.content == " + info.content);
                }

                // When decoding fails, no span is set and the raw marker text stays visible.
                if (d == null) {
                    MLog.info(TAG, "parseSpannable--drawable is null");
                    continue;
                }

                MLog.info(TAG, "parseSpannable--info.progress = " + info.progress);

                // A progress of -1 marks a failed upload: the image is drawn at full opacity and
                // is clickable. Any other value shows it dimmed under the uploading label, with no
                // click span.
                if (info.progress == -1) {
                    MLog.info(TAG, "info.progress == FAILED_STATE");
                    DrawableSpan span = new DrawableSpan(d);
                    spannable.setSpan(new ImageClickSpan(context, info), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(span, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new TextOverlaySpan(d, "上传中"), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MLog.info(TAG, "上传中");
                }
            }

            MLog.info(TAG, "start end %d, %d", info.start, info.end);
        }
    }

    /**
     * Sets the loading placeholder at once, then submits an image request whose response listener
     * swaps in the real image plus a click span and whose error listener shows a failure
     * placeholder. Both listeners find their range through the info's start and end offsets.
     */
    public void requestImage(MediaFilter.MediaInfo info, final Context context, final Spannable spannable, final Drawable placeholderDrawable) {
        final MediaFilter.MediaInfo info2 = info;
        // These params only carry a CacheController, which is copied onto the request just before
        // submission.
        final RequestParams requestParams = new RequestParamsImpl();
        requestParams.setCacheController(new CacheController());
        String url = info.content;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestImage url == " + url);
        }

        Cache2 cache = ImCacheSetting.instance()
                .getImageCache();
        final ImageRequest request = new ImageRequest<ImageResponse>(cache,
                url,
                new ResponseListener<ImageResponse>() {
                    @Override
                    public void onResponse(ImageResponse respone) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "requestImage--respone = " + respone);
                        }

                        // Decodes, scales and caches under the info's content, so a later parse of
                        // the same URL skips the network.
                        Drawable d = getImImageDrawableFromBytes(info2.content, respone.data);
                        // On a decode failure the loading placeholder is left in place.
                        if (d == null) {
                            MLog.info(TAG, "requestImage--Drawable d is null");
                            return;
                        }
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "requestImage--d = " + d);
                        }

                        // getSpans matches subclasses, so this also removes the PlaceholderSpan
                        // set earlier; without it the placeholder would stay layered under the
                        // image.
                        for (TextOverlaySpan old : spannable.getSpans(info2.start, info2.end, TextOverlaySpan.class)) {
                            spannable.removeSpan(old);
                        }
                        DrawableSpan span = new DrawableSpan(d);
                        spannable.setSpan(span, info2.start, info2.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickSpan = new ImageClickSpan(context, info2);
                        spannable.setSpan(clickSpan, info2.start, info2.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "requestImage--error = " + error);
                // The loading placeholder is removed and a failure placeholder takes its place
                // without a click span, so tapping a failed download does nothing.
                for (TextOverlaySpan old : spannable.getSpans(info2.start, info2.end, TextOverlaySpan.class)) {
                    spannable.removeSpan(old);
                }
                PlaceholderSpan placeholder = new PlaceholderSpan(placeholderDrawable, "加载失败");
                spannable.setSpan(placeholder, info2.start, info2.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(DownloadProgress progressInfo) {
                // Percent is bytes received times 100 over the total, e.g. 512 of 2048 gives 25.
                // It is only logged.
                int progress = (int) (progressInfo.getProgress() * 100L / progressInfo.getTotal());
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "requestImage--ProgressInfo = " + progressInfo + " percent = " + progress);
                }
            }
        });
        // Clears any overlay in the range first, so exactly one placeholder covers the marker
        // while loading.
        TextOverlaySpan[] oldSpans = spannable.getSpans(info.start, info.end, TextOverlaySpan.class);
        for (TextOverlaySpan span : oldSpans) {
            spannable.removeSpan(span);
        }
        spannable.setSpan(new PlaceholderSpan(placeholderDrawable, "加载中"), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestImage 加载中 ");
        }

        // Retry policy and network stack are set on the request before submission, which happens
        // last.
        request.setRetryPolicy(new DefaultRetryPolicy(4 * 1000, 1, 0));
        request.setNetwork(new BackupHostHttpStack());
        request.setRunOnUIThread(true);
        // With a null URL nothing is submitted and the loading placeholder stays.
        if (url != null) {
            if (requestParams.getCacheController() != null) {
                request.setCacheController(requestParams.getCacheController());
            }

            HttpManager.instance().submitRequest(request);
        }
    }

    /**
     * Cache first, then decode the key as a file path. The result is stored under the same key, so
     * repeat calls reuse one Drawable instance.
     */
    public Drawable getImImageDrawable(String key) {
        BitmapDrawable drawable = ImageLoader2.getBitmapFromCache(key);
        if (drawable == null) {
            drawable = getImImageDrawable(BasicConfig.getInstance().getAppContext(), key);
            ImageLoader2.addBitmapToCache(key, drawable);
        }

        return drawable;
    }

    /**
     * Always decodes and overwrites any cached entry for the key, with no lookup first.
     */
    public Drawable getImImageDrawableFromBytes(String key, byte[] bytes) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromByteArray(bytes, ImageConfigs.defaultImageConfig());
        BitmapDrawable drawable = getImImageDrawable(BasicConfig.getInstance().getAppContext(), bitmap);
        ImageLoader2.addBitmapToCache(key, drawable);
        return drawable;
    }

    /**
     * The resource id is stringified to form a cache key, so it shares the cache's key space with
     * path and URL keys.
     */
    public Drawable getImImageDrawable(int resourceId) {
        BitmapDrawable drawable = ImageLoader2.getBitmapFromCache(String.valueOf(resourceId));
        if (drawable == null) {
            drawable = getImImageDrawable(BasicConfig.getInstance().getAppContext(), resourceId);
            ImageLoader2.addBitmapToCache(String.valueOf(resourceId), drawable);
        }

        return drawable;
    }

    public static List<MediaFilter.MediaInfo> getImageInfo(String content) {
        Matcher matcher = IMAGE_PATTERN.matcher(content);
        return findMediaInfos(content, matcher, IMAGE_START_TAG, IMAGE_END_TAG);
    }

    /**
     * The body pattern needs one or more characters that are not brackets, so an empty marker or
     * one holding brackets is left alone. Example: "hi [dyimg]a.jpg[/dyimg]" with "[image]" gives
     * "hi [image]". The replacement goes through replaceAll, so a $ or \ in it is read specially.
     */
    public static String replaceImageWithGivenStr(String content, String string) {
        return content.replaceAll(escapeBrackets(IMAGE_START_TAG) + "[^\\[\\]]+" + escapeBrackets(IMAGE_END_TAG), string);
    }

    public static BitmapDrawable getImImageDrawable(Context context, int resId) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromResourceId(context, resId, ImageConfigs.defaultImageConfig());
        return getImImageDrawable(context, bitmap);
    }

    public static BitmapDrawable getImImageDrawable(Context context, String url) {
        Bitmap bitmap = BitmapUtils
                .decodeSampledBitmapFile(url, ImageConfigs.defaultImageConfig());
        return getImImageDrawable(context, bitmap);
    }

    /**
     * Returns null for a null bitmap. Example on a 1080x1920 screen: the box is 360x480, and ratio
     * is 1080 over the bitmap width. A 1000x2000 bitmap has 1920/2000 < 2, so it is cropped to a
     * centered 1333 px band (rows 333 to 1666) and resized toward 360x480. An 800x600 bitmap has
     * ratio 1.35 < 2 and is halved to 400x300. A 200x150 bitmap has ratio 5.4 and is resized
     * toward 360x480.
     */
    public static BitmapDrawable getImImageDrawable(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            MLog.error(ImageUtil.class, "bitmap is null");
            return null;
        }

        Bitmap result;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float screenWidth = DisplayUtils2.getScreenWidth(context);
        float screenHeight = DisplayUtils2.getScreenHeight(context);

        float maxImWidth = screenWidth / 3;
        float maxImHeight = maxImWidth * ASPECT_RATIO_4_3;

        Rect clipRect = new Rect();
        float ratio = screenWidth / bitmapWidth;
        // A ratio above 15 means the bitmap is narrower than one fifteenth of the screen, under 72
        // px on a 1080 px screen.
        if (ratio > 15) {
            //长图
            if (bitmapHeight > 2 * bitmapWidth && (screenHeight / bitmapHeight < 2)) {
                clipRect.left = 0;
                clipRect.right = bitmapWidth;
                clipRect.bottom = (int) (bitmapWidth * ASPECT_RATIO_4_3);
                clipRect.top = (bitmapHeight - clipRect.bottom) / 2;
                clipRect.bottom = clipRect.top + clipRect.bottom;
                Bitmap cBitmap = ImageUtil.createClipBitmap(bitmap, clipRect);
                result = ImageUtil.resize(cBitmap, (int) maxImWidth, (int) maxImHeight);
            } else {
                // Small images that are not tall strips are resized by treating their pixel size
                // as dp, which enlarges them by the screen density.
                result = ImageUtil.resize(bitmap, (int) DisplayUtils2.convertDpToPixel(bitmapWidth, context), (int) DisplayUtils2.convertDpToPixel(bitmapHeight, context));
            }
        } else {

            // Fires when the bitmap is taller than half the screen. The min() keeps the crop
            // inside the bitmap when it is shorter than 4/3 of its width.
            if ((screenHeight / bitmapHeight) < 2) {
                clipRect.left = 0;
                clipRect.right = bitmapWidth;
                clipRect.bottom = Math.min((int) (bitmapWidth * ASPECT_RATIO_4_3), bitmapHeight);
                clipRect.top = (bitmapHeight - clipRect.bottom) / 2;
                clipRect.bottom = clipRect.top + clipRect.bottom;
                Bitmap cBitmap = ImageUtil.createClipBitmap(bitmap, clipRect);
                result = ImageUtil.resize(cBitmap, (int) maxImWidth, (int) maxImHeight);
            } else if (bitmapHeight > 2 * bitmapWidth) {
                clipRect.left = 0;
                clipRect.right = bitmapWidth;
                clipRect.bottom = (int) (bitmapWidth * ASPECT_RATIO_4_3);
                clipRect.top = (bitmapHeight - clipRect.bottom) / 2;
                clipRect.bottom = clipRect.top + clipRect.bottom;
                Bitmap cBitmap = ImageUtil.createClipBitmap(bitmap, clipRect);
                result = ImageUtil.resize(cBitmap, (int) maxImWidth, (int) maxImHeight);
            } else if (bitmapWidth > 2 * bitmapHeight && ratio < 2) {
                //宽图
                clipRect.bottom = bitmapHeight;
                clipRect.right = (int) (bitmapHeight * ASPECT_RATIO_4_3);
                clipRect.left = (bitmapWidth - clipRect.right) / 2;
                clipRect.right = clipRect.left + clipRect.right;
                Bitmap cBitmap = ImageUtil.createClipBitmap(bitmap, clipRect);
                result = ImageUtil.resize(cBitmap, (int) maxImWidth, (int) maxImHeight);
            } else {
                if (ratio < 2) {
                    Bitmap cBitmap = bitmap;
                    result = ImageUtil.resize(cBitmap, bitmapWidth / 2, bitmapHeight / 2);
                } else {
                    result = ImageUtil.resize(bitmap, (int) maxImWidth, (int) maxImHeight);
                }
            }
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), result);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("imgdebug", "width = " + width + "; height = " + height);
        }
        // Bounds are set to the intrinsic size, clamped at 0, because DrawableSpan.draw positions
        // the image from getBounds().bottom.
        drawable.setBounds(0, 0, width > 0 ? width : 0, height > 0 ? height : 0);
        return drawable;
    }

    /**
     * Draws its drawable dimmed and centers a white label over it, used for uploading images and,
     * through PlaceholderSpan, for loading and failure states.
     */
    class TextOverlaySpan extends DrawableSpan {
        final String label;

        public TextOverlaySpan(Drawable drawable, String label) {
            super(drawable);
            this.label = label;
        }

        public TextOverlaySpan(Context context, Bitmap bitmap, String label) {
            super(context, bitmap);
            this.label = label;
        }

        @Override
        public Drawable getDrawable() {
            // The same cached Drawable can back several spans, so each span sets the alpha it
            // wants just before drawing.
            drawable.setAlpha(40);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // super.draw calls the overridden getDrawable, so the image is drawn at alpha 40 here.
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.save();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Label height is taken from the font's ascent-to-descent span, rounded up, to center
            // it vertically.
            float fmHeight = (float)Math.ceil(fm.descent - fm.ascent);
            float fmWidth = paint.measureText(label);
            Rect rect = getDrawable().getBounds();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("imgdebug", "rect = " + rect);
            }

            // Centers the label on the drawable's bounds, relative to the span's x and the line
            // top. Example: bounds 360 wide with a label 60 wide gives an x offset of 150.
            canvas.translate((x + (rect.left + rect.right) / 2 - fmWidth / 2), (top + (rect.top + rect.bottom) / 2 - fmHeight / 2));//绘制的位置

            paint.setColor(0xFFFFFFFF);// 设置颜色
            canvas.drawText(label, 0, 0, paint);

            canvas.restore();
        }
    }

    /**
     * Keeps the label but does not touch alpha, so the drawable draws at whatever alpha was last
     * applied to that instance. Being a TextOverlaySpan, it is removed by the same getSpans
     * cleanup.
     */
    class PlaceholderSpan extends TextOverlaySpan {

        public PlaceholderSpan(Drawable drawable, String label) {
            super(drawable, label);
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }

    /**
     * Draws one drawable so its bounds' bottom sits on the line's bottom, with a full-opacity
     * getDrawable.
     */
    class DrawableSpan extends SafeDynamicDrawableSpan {

        protected Drawable drawable;

        public DrawableSpan(Context context, Bitmap bitmap) {
            super(ALIGN_BASELINE);
        }

        public DrawableSpan(Drawable drawable) {
            super(ALIGN_BOTTOM);
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            drawable.setAlpha(255);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.save();
            Drawable b = getDrawable();
            // Shifts the drawable so its bottom meets the line bottom; e.g. a line bottom of 500
            // and bounds bottom of 480 give 20.
            int transY = bottom - b.getBounds().bottom;
            // Only baseline-aligned spans, from the bitmap constructor, are lifted by the font
            // descent, and only if the text holds a letter or digit.
            if (mVerticalAlignment == ALIGN_BASELINE) {
                for (int i = 0, len = text.length(); i < len; i++) {
                    if (Character.isLetterOrDigit(text.charAt(i))) {
                        transY -= paint.getFontMetricsInt().descent;
                        break;
                    }
                }
            }
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Keeps the info of one marker and passes it with the tapped view to the filter's current
     * listener; with no listener set, taps are ignored.
     */
    class ImageClickSpan extends ClickableSpan {
        private MediaFilter.MediaInfo mediaInfo;
        private Context context;

        public ImageClickSpan(Context context, MediaFilter.MediaInfo info) {
            this.context = context;
            this.mediaInfo = info;
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                clickListener.onClick(widget, mediaInfo);
            }
        }
    }
}
