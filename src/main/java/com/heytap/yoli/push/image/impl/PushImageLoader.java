/*
 * Downloads push images with OkHttp and hands a decoded, optionally scaled Bitmap to an
 * ImageLoadCallback. A lazily created singleton holds one client with 25-second connect and read
 * timeouts and HTTP DNS setup. loadImage enqueues the request, decodes the body as RGB_565, and
 * scales it according to the ImageOption. Results go through callbackImageLoad, which chooses the
 * thread from the caller's boolean. The decoded bitmap is recycled after each load, so the
 * callback receives either a scaled bitmap or a copy, never the decoded instance.
 */
package com.heytap.yoli.push.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.heytap.login.yoli.HttpUtil;
import com.heytap.mid_kit.common.image.BitmapUtils;
import com.heytap.mid_kit.common.image.ImageLoadCallback;

import com.heytap.mid_kit.common.image.ImageOption;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.push.image.ImageLoader2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送大图加载实现类
 */
public class PushImageLoader implements ImageLoader2 {

    private static final String TAG = "PushImgLoader";
    /**
     * Used for both the connect and read timeouts; 25 * 1000 ms is 25 seconds.
     */
    public static final long TIMEOUT_MS = 25 * 1000;
    private Context mContext;
    private OkHttpClient httpClient;

    private PushImageLoader() {
        mContext = AppContextHolder.getInstance().getAppContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS).readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        // Applied before build, so the single shared client resolves hosts through HttpUtil's DNS
        // configuration.
        HttpUtil.configureHttpDns(builder, mContext);
        httpClient = builder.build();
    }

    public static ImageLoader2 getInstance() {
        return PushImageLoader.SingletonHolder.INSTANCE;
    }

    /**
     * Uses the holder idiom: INSTANCE is created when getInstance first touches this class. JVM
     * class initialization runs only once, so every caller shares one client.
     */
    private static class SingletonHolder {
        private static PushImageLoader INSTANCE = new PushImageLoader();
    }

    @Override
    public void loadImage(String url, int targetWidth, int targetHeight, boolean isCacheOnly, ImageLoadCallback callback) {
        // Converts the two sizes into an ImageOption and delegates, so both overloads share one
        // loading path.
        loadImage(url, callback, isCacheOnly, ImageOption.newOption().setTargetSize(targetWidth, targetHeight));
    }

    /**
     * isCacheOnly does not limit the request. It is passed through as the callback's thread
     * selector, where true means the main thread.
     */
    @Override
    public void loadImage(String url, ImageLoadCallback callback, final boolean isCacheOnly, ImageOption option) {
        // 检查图片地址是否为空，为空直接返回失败
        if (url == null || url.length() == 0) {
            // Null and empty URLs fail before any request is built, and the URL is passed back as
            // given.
            callbackImageLoad(isCacheOnly, callback, false, "img url is empty", url, null);

            return;
        }
        final String imageUrl = url;
        final ImageLoadCallback loadCallback = callback;
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, including timeouts after 25 seconds, report failure with the
                // exception's message.
                callbackImageLoad(isCacheOnly, loadCallback, false, e.getMessage(), imageUrl, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    final ImageOption contextOption = option;
                    Bitmap bitmap = null;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which
                        // halves the decoded size but drops the alpha channel.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;

                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        Bitmap targetBitmap = null;
                        if (contextOption != null) {
                            // Strict fixed-size cutting needs both target sizes above zero and
                            // strictRatio set; any other option takes the proportional branch.
                            if (contextOption.targetWidth > 0
                                    && contextOption.targetHeight > 0 && contextOption.strictRatio) {
                                // 按照固定大小处理
                                targetBitmap = BitmapUtils.scaleAndCutBitmap(
                                        bitmap, contextOption.targetWidth,
                                        contextOption.targetHeight,
                                        contextOption.cutType,
                                        false);
                            } else {
                                // 按照缩放比计算
                                float bitmapWidth = bitmap.getWidth();
                                float bitmapHeight = bitmap.getHeight();
                                // 按照目标宽高计算缩放比例
                                float scaleWithTargetWidth = contextOption.targetWidth > 0 ? (contextOption.targetWidth / bitmapWidth) : 1.0f;
                                float scaleWithTargetHeight = contextOption.targetHeight > 0 ? (contextOption.targetHeight / bitmapHeight) : 1.0f;
                                // 取较小的值进行缩放
                                scaleWithTargetWidth = Math.min(scaleWithTargetWidth, 1.0f);
                                scaleWithTargetHeight = Math.min(scaleWithTargetHeight, 1.0f);
                                float scale = Math.min(scaleWithTargetWidth, scaleWithTargetHeight);
                                int targetWidth = Math.round(bitmapWidth * scale);
                                int targetHeight = Math.round(bitmapHeight * scale);

                                targetBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
                            }
                        } else {
                            // Without an option no scaling is done, and the copy branch below
                            // hands over a duplicate.
                            targetBitmap = bitmap;
                        }

                        // The identity comparison decides which bitmap to hand over. A distinct
                        // result is passed as is, while the decoded bitmap itself is recycled in
                        // finally and so must be copied first.
                        if (targetBitmap != null && targetBitmap != bitmap) {
                            // 经过缩放
                            callbackImageLoad(isCacheOnly, loadCallback, true, "load push img success", imageUrl, targetBitmap);
                        } else if (bitmap != null) {
                            // 未经缩放，需要copy一次，防止回调后的bitmap被回收，引起代码逻辑异常。
                            targetBitmap = bitmap.copy(bitmap.getConfig(), true);
                            callbackImageLoad(isCacheOnly, loadCallback, true, "load push img success", imageUrl, targetBitmap);
                        } else {
                            callbackImageLoad(isCacheOnly, loadCallback, false, "decode stream to bitmap fail", imageUrl, null);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, e.getMessage());
                        // Any exception thrown during decoding or scaling ends here and is
                        // reported as a failed load.
                        callbackImageLoad(isCacheOnly, loadCallback, false, "decode stream to bitmap fail", imageUrl, null);
                    } finally {
                        // 释放bitmap资源
                        if (bitmap != null) {
                            // Runs on every decode path after the callback has been queued. It is
                            // safe for the callback because it received a scaled bitmap or a copy,
                            // not this instance.
                            bitmap.recycle();
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // For a non-successful response, the HTTP message becomes the failure text,
                    // and the response is closed here because its body is never read.
                    callbackImageLoad(isCacheOnly, loadCallback, false, response.message(), imageUrl, null);
                    response.close();
                }
            }
        });
    }

    /**
     * @param callerInCallbackThread 为true时在主线程调用图片回调
     */
    private void callbackImageLoad(
            final boolean callerInCallbackThread,
            final ImageLoadCallback callback,
            final boolean success,
            final String msg,
            final String imgUrl,
            final Bitmap bitmap) {
        // With a null callback nothing is reported, not even the debug log.
        if (callback == null) return;
        if (CommonBuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
        // The result is captured in a Runnable, so the thread choice made in callback() applies to
        // the whole onImageLoad call.
        callback(callerInCallbackThread, () -> callback.onImageLoad(success, msg, imgUrl, bitmap));
    }

    /**
     * @param callInCallbackThread 为true时在主线程调用，否则在非主线程调用
     */
    private void callback(final boolean callInCallbackThread, final Runnable command) {
        // When the flag is false, the command never runs on the main thread. If called from the
        // main thread it moves to a work thread; otherwise it runs inline on the current thread,
        // such as OkHttp's callback thread.
        if (callInCallbackThread) {
            AppExecutors.runOnMainThread(command);
        } else {
            if (AppExecutors.isMainThread()) {
                AppExecutors.runOnWorkThread(command);
            } else {
                command.run();
            }
        }
    }
}
