/*
 * Shares a web page to WeChat, either to a chat or to the timeline. shareUrl loads a thumbnail for
 * the image URL on the disk-IO executor, compressing a hit in Fresco's disk cache to 32 KB or else
 * decoding through BitmapUtils. On the main thread the bytes then flow through sendAfterLoad to
 * shareWebpageMessage, which wraps the URL for sendMessage. sendMessage creates a WeChat API
 * handle, checks the app is installed, registers the app id, truncates the text, sends the request
 * and reports the share. The sharing methods are static and read no instance state.
 */
package com.heytap.mid_kit.common.share;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.ad.SdkKeys;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.utils.BitmapUtils;
import com.heytap.yoli.utils.ImageCompressor;
import com.heytap.yoli.utils.StringTruncator;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;

public class WeChatShare {
    private static final String TAG = WeChatShare.class.getSimpleName();
    private IWXAPI api;
    private static WeChatShare instance = null;
    /**
     * The description is truncated to this length and the title to half of it, 512.
     */
    private static final int MAX_DESCRIPTION_LENGTH = 1024;
    /**
     * Byte ceiling for thumbnails compressed from a Fresco disk-cache hit.
     */
    private static final int IMAGE_MAX_BYTES = 32 * 1024;

    public WeChatShare() {
    }

    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    /**
     * Always passes isFriendsCircle true, which puts the "join" prefix on the transaction id.
     */
    public static void share(String title, String description, String url, String imageUrl, boolean isTimeline,
                             ShareStateEntity state) {
        shareUrl(title, description, url, imageUrl, isTimeline, true, state);
    }

    @SuppressLint("CheckResult")
    public static void shareUrl(final String title, final String description, String url, final String imageUrl,
                                final boolean isTimeline, final boolean isFriendsCircle, final ShareStateEntity shareState) {
        // An empty image URL aborts the whole share, not just the thumbnail.
        if (StringUtils.isEmpty(imageUrl)) {
            return;
        }

        // Non-empty URLs that do not end in ".html" get the test-environment parameter; an empty
        // URL is left alone and later rejected by shareWebpageMessage.
        if (!TextUtils.isEmpty(url) && !url.endsWith(".html")) {
            url += ShareConstants.testEnvParam;
        }
        // url is reassigned above, so the lambda needs this effectively final copy.
        final String realShareUrl = url;

        (new Single<byte[]>() {
            @Override
            protected void subscribeActual(SingleObserver<? super byte[]> observer) {
                // Runs on the DISK_IO executor because of subscribeOn below.
                byte[] result = null;
                // Looks up Fresco's main disk cache with the image URL as a SimpleCacheKey; a hit
                // is compressed to at most IMAGE_MAX_BYTES, and a miss falls back to
                // BitmapUtils.decodeBitmap on the URL.
                FileBinaryResource cache = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                        .getResource(new SimpleCacheKey(imageUrl));
                if (cache != null) {
                    result = ImageCompressor.
                            compressFileToLimit(
                                    cache.getFile().getPath(),
                                    IMAGE_MAX_BYTES);
                } else {
                    result = BitmapUtils.decodeBitmap(imageUrl);
                }
                observer.onSuccess(result);
            }
        }).subscribeOn(AppExecutors.DISK_IO())
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(thumbBytes -> {
                    // Runs on the main thread because of observeOn, so the WeChat request is sent
                    // from there.
                    sendAfterLoad(title, description, realShareUrl, isTimeline, isFriendsCircle, shareState, thumbBytes);
                }, throwable -> {
                    // A failed thumbnail load is only logged: nothing is shared and no toast
                    // appears.
                    logError(throwable);
                });
    }

    /**
     * Declared to throw Exception, which fits RxJava's Consumer.accept, from whose lambda it is
     * called.
     */
    private static void sendAfterLoad(String title, String description, String realShareUrl, boolean isTimeline, boolean isFriendsCircle,
                                      ShareStateEntity shareState, byte[] thumbBytes) throws Exception {
        shareWebpageMessage(title, description, realShareUrl, thumbBytes, isTimeline, isFriendsCircle, shareState);
    }

    private static void logError(Throwable throwable) throws Exception {
        CommonLog.e(TAG, throwable.toString());
    }

    public static void shareWebpageMessage(final String title, final String description, String url,
                                           final byte[] thumbBytes, final boolean isTimeline,
                                           final boolean isFriendsCircle, final ShareStateEntity shareState) {
        // Title and URL are required; the description and thumbnail may be missing.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        sendMessage(title, description, thumbBytes, webpage, isTimeline, isFriendsCircle, shareState);
    }

    public static boolean isWeChatInstalled() {
        // Creates a fresh API handle on each call and treats a null handle as not installed.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getInstance().getAppContext(), SdkKeys.getSHARE_APP_ID(), false);
        if (api == null) {
            return false;
        } else {
            return api.isWXAppInstalled();
        }
    }

    private static void sendMessage(String title, String description, byte[] thumbData, WXMediaMessage.IMediaObject mediaObject,
                                    boolean isTimeline, boolean isFriendsCircle, ShareStateEntity shareState) {
        final IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getInstance().getAppContext(), SdkKeys.getSHARE_APP_ID(), false);
        if (api == null) {
            return;
        }
        // When WeChat is missing, the method shows a toast and returns before registerApp, so no
        // share is reported.
        final boolean isInstalledWeixin = api.isWXAppInstalled();
        if (!isInstalledWeixin) {
            ToastUtils.showToast(AppContextHolder.getInstance().getAppContext(), R.string.share_error_uninstall_app_toast_text, true);
            return;
        }
        api.registerApp(SdkKeys.getSHARE_APP_ID());
        final WXMediaMessage msg = new WXMediaMessage(mediaObject);
        // Truncates the title to 512 and the description to 1024 before building the message.
        msg.title = StringTruncator.truncate(title, MAX_DESCRIPTION_LENGTH / 2);
        msg.description = StringTruncator.truncate(description, MAX_DESCRIPTION_LENGTH);
        // A null thumbnail leaves msg.thumbData at the SDK's default.
        if (thumbData != null) {
            msg.thumbData = thumbData;
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "join" followed by the current millis when isFriendsCircle is true, and just
        // the millis otherwise.
        req.transaction = generateTransaction(isFriendsCircle ? "join" : null);
        req.message = msg;
        // Only isTimeline chooses the scene, timeline or chat session; isFriendsCircle affects
        // nothing but the transaction prefix.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A rejected request only shows a toast; execution still falls through to the report
        // below.
        if (!api.sendReq(req)) {
            ToastUtils.showToast(AppContextHolder.getInstance().getAppContext(), R.string.share_error_toast_text, true);
        }

        // Reports after any send attempt that got this far, whether or not sendReq succeeded.
        if (shareState != null) {
            RealTimeLogReport.reportShareDoc(shareState.getShareTo(), shareState.getPageId(), shareState.getDocId(),
                    shareState.getTransparent(), shareState.getVideoSource(), shareState.getIssuedReason(), shareState.getFromId());
        }
    }

    private static String generateTransaction(final String type) {
        return (type == null ? "" : type) + System.currentTimeMillis();
    }
}
