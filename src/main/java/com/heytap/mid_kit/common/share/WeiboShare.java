/*
 * Builds and sends a Weibo multi-message for a web page through the caller's WbShareHandler. share
 * appends the test-environment parameter and returns early if Weibo is not installed. It builds a
 * WebpageObject with a GUID identifier, the truncated title, the app name as description and an
 * app-icon thumbnail compressed to 32 KB, and attaches the full image from Fresco's disk cache
 * when present. It then sends and reports the share. The class also holds the key, redirect URL
 * and scope that WeiboSdkInitializer installs the SDK with.
 */
package com.heytap.mid_kit.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.yoli.utils.ImageCompressor;
import com.heytap.yoli.utils.StringTruncator;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

public class WeiboShare {
    private static final String TAG = WeiboShare.class.getSimpleName();
    /**
     * Passed with REDIRECT_URL and SCOPE into AuthInfo by WeiboSdkInitializer.
     */
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "https://www.videoapp.example/";
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
            + "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    private static final int MAX_SUMMARY_LENGTH = 400;
    private static final int MAX_TITLE_LENGTH = 512;
    private static final int MAX_TEXT_LENGTH = 512;
    private static final int MAX_DESC_LENGTH = 1024;
    private static final int MAX_MESSAGE_LENGTH = 1024;
    /**
     * 缩略图最大不超过32K.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 图片最大不超过2M.
     */
    private static final int IMAGE_MAX_BYTES = 2 * 1024 * 1024;

    /**
     * URLs not ending in ".html" get the test-environment parameter before being used as
     * actionUrl.
     */
    public static void share(WbShareHandler wbShareHandler, Context context, String titleStr, String defaultText, String url, String imageURl, ShareStateEntity shareState) {
        if (!TextUtils.isEmpty(url) && !url.endsWith(".html")) {
            url += ShareConstants.testEnvParam;
        }
        // Without Weibo installed, nothing is built, sent or reported.
        boolean isInstalledWeibo = WbSdk.isWbInstall(context);
        if (!isInstalledWeibo) {
            ToastUtils.showToast(context, R.string.share_error_uninstall_app_toast_text, true);
            return;
        }

        // The identifier is a fresh GUID, truncated to MAX_TEXT_LENGTH.
        String iden = StringTruncator.truncate(Utility.generateGUID(), MAX_TEXT_LENGTH);
        String titleFromDb = StringTruncator.truncate(titleStr, MAX_TITLE_LENGTH);
        Bitmap bmp = createThumbnail(context);

        WebpageObject mediaObject = new WebpageObject();

        mediaObject.identify = iden;
        mediaObject.title = titleFromDb;
        // The description is always the app name, never a caller-supplied value.
        mediaObject.description = context.getString(R.string.app_name);
        mediaObject.setThumbImage(bmp);
        mediaObject.defaultText = defaultText;
        mediaObject.actionUrl = url;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // This is null for an empty URL or a cache miss, and the message is then sent with the web
        // page alone.
        weiboMessage.imageObject = createImageObject(imageURl);
        weiboMessage.mediaObject = mediaObject;
        // The report runs right after the message is handed over, without waiting for the share
        // result.
        wbShareHandler.shareMessage(weiboMessage, false);
        if (shareState != null) {
            RealTimeLogReport.reportShareDoc(shareState.getShareTo(), shareState.getPageId(), shareState.getDocId(),
                    shareState.getTransparent(), shareState.getVideoSource(), shareState.getIssuedReason(), shareState.getFromId());
        }
    }

    /**
     * The thumbnail is always the app icon, whatever imageURl is. The icon is encoded to PNG
     * bytes, recycled, compressed to at most THUMB_MAX_BYTES, and decoded back into a Bitmap.
     */
    private static Bitmap createThumbnail(Context context) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        byte[] data = ImageCompressor.toPngBytes(icon);
        // The icon can be recycled here because its pixels were already copied into the PNG bytes.
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
        }
        byte[] result = ImageCompressor.compressBytesToLimit(data, THUMB_MAX_BYTES);
        return BitmapFactory.decodeByteArray(result, 0, result.length);
    }

    private static ImageObject createImageObject(String imageUrl) {
        if (StringUtils.isEmpty(imageUrl)) {
            return null;
        }
        ImageObject imageObject = null;

        FileBinaryResource cache = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(new SimpleCacheKey(imageUrl));
        // A cache miss yields no image; nothing is fetched over the network here.
        if (cache == null) return null;

        File file = cache.getFile();
        imageObject = new ImageObject();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Decodes the cached file through decodeFile with the path alone, giving a full Bitmap.
        imageObject.setImageObject(BitmapFactory.decodeFile(file.getPath()));

        return imageObject;
    }
}
