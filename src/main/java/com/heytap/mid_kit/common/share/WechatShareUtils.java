/*
 * Shares a web link to WeChat with a thumbnail. shareHtml reads the image for imageUrl on the disk
 * IO executor. It uses Fresco's main disk cache when the URL is cached there, shrunk by ThumbUtils
 * to at most THUMB_MAX_BYTES; otherwise it decodes from the URL. It then calls shareText on the
 * main thread. shareText wraps the link in a WXWebpageObject, and shareImpl builds and sends the
 * request, then records the task and reports the share. Each of isWxInstalled and shareImpl
 * creates a fresh IWXAPI from the app context and the share app id, so no API state is shared
 * between calls.
 */
package com.heytap.mid_kit.common.share;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.ad.SdkKeys;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.utils.BitmapUtils;
import com.heytap.yoli.utils.ThumbUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;

public class WechatShareUtils {

    private static final String TAG = "i";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile WechatShareUtils instance;
    private IWXAPI wxApi;

    /**
     * Lazy singleton: the unlocked null check skips the lock once set, and the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static WechatShareUtils getInstance() {
        if (instance == null) {
            synchronized (WechatShareUtils.class) {
                if (instance == null) {
                    instance = new WechatShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the full overload with isNeedTransactionNumber true, so the transaction id gets the
     * "join" prefix.
     */
    public static void shareHtml(String title, String content, String videoUrl, String imageUrl, final boolean isSharedSession, ShareStateEntity reportState) {
        shareHtml(title, content, videoUrl, imageUrl, isSharedSession, true, reportState);
    }

    /**
     * The Disposable from subscribe is not kept, so a started image load cannot be cancelled and
     * always ends in shareText or in the error log.
     */
    @SuppressLint("CheckResult")
    public static void shareHtml(String title, String description, String url, String imageUrl, final boolean isSharedSession, boolean isNeedTransactionNumber, ShareStateEntity reportState) {
        // With no image URL nothing is shared at all, not even a text-only link.
        if (StringUtils.isEmpty(imageUrl)) {
            return;
        }
        // Links not ending in ".html" get ShareConstants.testEnvParam appended; "a/b.html" is left
        // as is, "a/b?id=1" gets the suffix, and an empty url is left for shareText to reject.
        if (!TextUtils.isEmpty(url) && !url.endsWith(".html")) {
            url += ShareConstants.testEnvParam;
        }
        // The lambda below needs an effectively final copy, because url may have been reassigned
        // above.
        final String webUrl = url;
        new Single<byte[]>() {
                    @Override
                    protected void subscribeActual(SingleObserver<? super byte[]> observer) {
                        byte[] imageData;
                        // The lookup hits only if the file was cached under a SimpleCacheKey equal
                        // to the raw image URL string.
                        FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                                .getResource(new SimpleCacheKey(imageUrl));
                        if (resource != null) {
                            // Shrinks the cached file to a thumbnail of at most THUMB_MAX_BYTES
                            // (32 * 1024 = 32768 bytes).
                            imageData = ThumbUtils.getThumbData(resource.getFile().getPath(), THUMB_MAX_BYTES);
                        } else {
                            // Cache miss: the bitmap is decoded from the URL itself; this runs on
                            // the disk IO thread, not the main thread.
                            imageData = BitmapUtils.decodeBitmap(imageUrl);
                        }
                        observer.onSuccess(imageData);
                    }
                }.subscribeOn(AppExecutors.DISK_IO())
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(imageData -> {
                    // Runs on the main thread because of the observeOn above.
                    shareText(title, description, webUrl, imageData, isSharedSession, isNeedTransactionNumber, reportState);
                }, throwable -> {
                    // A failed load is only logged; the user sees no toast and nothing is shared.
                    CommonLog.e(TAG, throwable.toString());
                });
    }

    /**
     * Returns silently when title or url is empty; imageData may be null, which sends the message
     * without a thumbnail.
     */
    public static void shareText(String title, String description, String url, byte[] imageData, final boolean isSharedSession, boolean isNeedTransactionNumber, ShareStateEntity reportState) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        shareImpl(title, description, imageData, webpage, isSharedSession, isNeedTransactionNumber, reportState);
    }


    /**
     * Check if WeChat app is in local disk
     *
     * @return true if installed,otherwise false
     */
    public static boolean isWxInstalled() {
        // The third argument false turns off the SDK's app signature check; a null API is treated
        // as not installed.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getInstance().getAppContext(), SdkKeys.getSHARE_APP_ID(),
                false);
        if (wxApi != null) {
            return wxApi.isWXAppInstalled();
        }
        return false;
    }

    /**
     * Sends one media object to WeChat. It shows a toast when WeChat is missing or the send is
     * refused, and updates the task record only on a successful send.
     */
    private static void shareImpl(String title, String description, byte[] thumbData, WXMediaMessage.IMediaObject mediaObject,
                                  final boolean isSharedSession, boolean isNeedTransactionNumber, ShareStateEntity reportState) {

        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getInstance().getAppContext(), SdkKeys.getSHARE_APP_ID(), false);
        // A null API returns with no toast and no report.
        if (wxApi == null) {
            return;
        }
        // Missing WeChat shows a toast and returns before any report is made.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(AppContextHolder.getInstance().getAppContext(), R.string.share_error_uninstall_app_toast_text, true);
            return;
        }

        // The app id is registered with WeChat before sendReq.
        wxApi.registerApp(SdkKeys.getSHARE_APP_ID());

        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        // Title and description go through getLimitString with limits 512 and 1024 before being
        // set on the message.
        msg.title = com.heytap.yoli.utils.StringUtils.getLimitString(title, MAX_TITLE_LENGTH);
        msg.description = com.heytap.yoli.utils.StringUtils.getLimitString(description, MAX_DESC_LENGTH);
        // A null thumbnail leaves the message's default thumbData untouched.
        if (thumbData != null) {
            msg.thumbData = thumbData;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix is "join" or nothing; buildTransaction appends the current time in
        // milliseconds.
        String transaction = isNeedTransactionNumber ? "join" : null;
        req.transaction = buildTransaction(transaction);
        req.message = msg;
        // true picks WXSceneTimeline, false picks WXSceneSession.
        req.scene = isSharedSession ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // sendReq returning false only means the request was not handed over; true, with a report
        // state, adds a record of task type 20 for the doc id.
        if (!wxApi.sendReq(req)) {
            ToastUtils.showToast(AppContextHolder.getInstance().getAppContext(), R.string.share_error_toast_text, true);
        } else if (reportState != null) {
            TaskManager2.getInstance()
                    .updateTaskRecord(20, reportState.getDocId(), 0L);
        }
        // The share report is sent whenever reportState is non-null, even after a failed sendReq.
        if (reportState != null) {
            // reportShareDoc
            RealTimeLogReport.reportShareDoc(reportState.getShareTo(), reportState.getPageId(),
                    reportState.getDocId(), reportState.getTransparent(), reportState.getVideoSource(),
                    reportState.getIssuedReason(), reportState.getFromId());
        }
    }

    /**
     * Joins the prefix and the clock, e.g. "join" and 12345 give "join12345"; a null type gives
     * just "12345".
     */
    private static String buildTransaction(final String type) {
        return (type == null ? "" : type) + System.currentTimeMillis();
    }

    private static final int MAX_BUFFER_SIZE = 10 * 1024;
    /**
     * Limit passed to getLimitString for the message title.
     */
    private static final int MAX_TITLE_LENGTH = 512;
    /**
     * Limit passed to getLimitString for the message description.
     */
    private static final int MAX_DESC_LENGTH = 1024;
    /**
     * Byte cap for thumbnails made from cached image files (32768).
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
}
