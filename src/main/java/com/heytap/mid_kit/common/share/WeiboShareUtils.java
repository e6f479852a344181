/*
 * Shares a web page to Weibo through a WbShareHandler supplied by the caller. shareHtml stops with
 * a toast if Weibo is not installed. Otherwise it builds a WeiboMultiMessage: a WebpageObject with
 * a random GUID as identify, a trimmed title, the app name as description, the video link as
 * action URL, and the app icon as thumbnail from getBitmap. It also attaches the cached image for
 * url from createImageObject. After handing the message over it reports the share and updates the
 * task record when a doc id is present.
 */
package com.heytap.mid_kit.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.yoli.utils.ThumbUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

/**
 * Weibo Share
 *
 */
public class WeiboShareUtils {
    private static final String TAG = "h";

    /**
     * videoUrl becomes the page's action URL; url is only used as the Fresco cache key for the
     * attached image.
     */
    public static void shareHtml(WbShareHandler shareHandler, Context context, String title, String content,
                                 String videoUrl, String url, ShareStateEntity reportState) {
        // Adds the same testEnvParam suffix as the WeChat path to links not ending in ".html".
        if (!TextUtils.isEmpty(videoUrl) && !videoUrl.endsWith(".html")) {
            videoUrl += ShareConstants.testEnvParam;
        }

        // When Weibo is missing, a toast is shown and the method returns before any report or task
        // update.
        if (!WbSdk.isWbInstall(context)) {
            ToastUtils.showToast(context, R.string.share_error_uninstall_app_toast_text, true);
            return;
        }
        // identify is a fresh GUID from Utility.generateGUID, passed through getLimitString with
        // MAX_IDENTIFY_LENGTH 512; it is not derived from either URL.
        String url4Share = com.heytap.yoli.utils.StringUtils.getLimitString(Utility.generateGUID(), MAX_IDENTIFY_LENGTH);

        String title4Share = com.heytap.yoli.utils.StringUtils.getLimitString(title, MAX_TITLE_LENGTH);
        // The thumbnail is always the app icon, not the shared video's image.
        Bitmap bmp = getBitmap(context);
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = url4Share;
        mediaObject.title = title4Share;
        mediaObject.description = context.getString(R.string.app_name);
        mediaObject.setThumbImage(bmp);
        mediaObject.defaultText = content;
        mediaObject.actionUrl = videoUrl;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Null when url is empty or not in the disk cache; the message then carries only the web
        // page.
        weiboMessage.imageObject = createImageObject(url);
        weiboMessage.mediaObject = mediaObject;
        shareHandler.shareMessage(weiboMessage, false);
        // Runs right after the handler gets the message, without waiting for a share result, and
        // needs a non-null doc id.
        if (reportState != null && reportState.getDocId() != null) {
            RealTimeLogReport.reportShareDoc(reportState.getShareTo(), reportState.getPageId(),
                    reportState.getDocId(), reportState.getTransparent(), reportState.getVideoSource(),
                    reportState.getIssuedReason(), reportState.getFromId());
            TaskManager2.getInstance()
                    .updateTaskRecord(20, reportState.getDocId(), 0L);
        }
    }

    /**
     * Decodes the app icon, compresses it to bytes, frees the source bitmap, then shrinks the
     * bytes to THUMB_MAX_BYTES and decodes them back into a smaller bitmap.
     */
    private static Bitmap getBitmap(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        byte[] imageData = ThumbUtils.compressBitmap(bitmap);
        // Recycling is done only after compressBitmap has read the pixels, so the compressed bytes
        // stay valid.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        byte[] resultData = ThumbUtils.getThumbData(imageData, THUMB_MAX_BYTES);
        return BitmapFactory.decodeByteArray(resultData, 0, resultData.length);
    }

    /**
     * Config image data
     *
     * @param key Image cache key
     */
    private static ImageObject createImageObject(String key) {
        // Returns null for an empty key or a cache miss, and the caller then sends no image
        // object.
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        FileBinaryResource cacheResource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(new SimpleCacheKey(key));
        if (cacheResource == null) {
            return null;
        } else {
            File file = cacheResource.getFile();

            ImageObject imageObject = new ImageObject();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            // Decodes the cached file at full size.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            imageObject.setImageObject(bitmap);
            return imageObject;
        }

    }


    private static final int SHARE_IMAGE_SIZE = 400;
    private static final int MAX_IDENTIFY_LENGTH = 512;
    private static final int MAX_TITLE_LENGTH = 512;
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String SITE_URL = "https://www.video-app.example/";
    public static final String WEIBO_SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";
    /**
     * Thumbnail byte cap, 32768 bytes (32 KB), the same as the WeChat path.
     */
    private static final int THUMB_MAX_BYTES = 32768;
    private static final int MAX_FILE_BYTES = THUMB_MAX_BYTES * 64;
    private static final int MAX_DESC_LENGTH = 1024;
    private static final int MAX_TEXT_LENGTH = 1024;
}
