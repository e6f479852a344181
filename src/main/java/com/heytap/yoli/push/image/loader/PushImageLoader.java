/*
 * Downloads an image with OkHttp, decodes it as RGB_565, optionally crops or shrinks it, and hands
 * the result to an ImageCallback. One lazily created instance owns a single client with 25-second
 * connect and read timeouts, plus the HTTP DNS and shared configurator settings. Both loadImage
 * overloads end in the enqueued request path. Every outcome, including an empty URL, goes through
 * notifyResult, which drops the result when the callback is null and otherwise chooses the
 * delivery thread.
 */
package com.heytap.yoli.push.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.heytap.login.yoli.HttpUtil;
import com.heytap.mid_kit.common.CommonConfig;
import com.heytap.mid_kit.common.image.BitmapUtils;
import com.heytap.mid_kit.common.image.ImageCallback;
import com.heytap.mid_kit.common.image.ImageRequestOptions;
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

public class PushImageLoader implements ImageLoader2 {
    private static final String TAG = "PushImgLoader";
    //超时时长25s
    public static final long TIMEOUT_MILLIS = 25 * 1000L;
    private OkHttpClient httpclient;
    private Context mContext;

    private PushImageLoader() {
        mContext = AppContextHolder.getInstance().getAppContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        HttpUtil.configureHttpDns(builder, mContext);
        CommonConfig.configurator.configure(builder);
        httpclient = builder.build();
    }

    /**
     * Holder idiom: the instance and its client are built the first time getInstance runs, and JVM
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static PushImageLoader INSTANCE = new PushImageLoader();
    }

    public static ImageLoader2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(String url, int width, int height,
                          boolean alwaysAsync,
                          ImageCallback listener) {
        // Wraps the size in request options so both entry points share one download and decode
        // path.
        loadImage(url, listener, alwaysAsync,
                ImageRequestOptions.create().setSize(width, height));
    }

    @Override
    public void loadImage(String url, ImageCallback callback,
                          boolean alwaysAsync, ImageRequestOptions options) {
        if (url != null && url.length() != 0) {
            Request request = new Request.Builder().url(url).build();
            httpclient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyResult(alwaysAsync, callback, false, e.getMessage(), url, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    if (response.isSuccessful()) {
                        is = response.body().byteStream();
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap srcBmp = null;
                        try {
                            srcBmp = BitmapFactory.decodeStream(is, null, opts);
                            Bitmap bmp = null;
                            if (options == null) {
                                bmp = srcBmp;
                            } else if (options.width > 0 && options.height > 0 && options.cropEnabled) {
                                bmp = BitmapUtils.cropAndScale(srcBmp, options.width, options.height,
                                        options.cutType, false);
                            } else {
                                float srcW = srcBmp.getWidth();
                                float srcH = srcBmp.getHeight();
                                // A non-positive target leaves that axis at scale 1. Example: a
                                // 1000x500 source with target 200x0 gives scaleX 0.2 and scaleY 1,
                                // so scale is 0.2 and the result is 200x100.
                                float scaleX = options.width > 0 ? options.width / srcW : 1.0f;
                                float scaleY = options.height > 0 ? options.height / srcH : 1.0f;
                                // Each factor is capped at 1, so images are never enlarged. Taking
                                // the smaller factor keeps the aspect ratio.
                                float scale = Math.min(Math.min(scaleX, 1.0f), Math.min(scaleY, 1.0f));
                                bmp = Bitmap.createScaledBitmap(srcBmp, Math.round(srcW * scale),
                                        Math.round(srcH * scale), false);
                            }
                            // The finally block recycles srcBmp. So when no separate bitmap was
                            // produced (null result, null options, or a scale that hands back the
                            // source), a mutable copy is made that survives the recycle.
                            if (bmp == null || bmp == srcBmp) {
                                bmp = srcBmp.copy(srcBmp.getConfig(), true);
                            }
                            notifyResult(alwaysAsync, callback, true, "load push img success", url, bmp);
                        } catch (Exception e) {
                            Log.w(TAG, e.getMessage());
                            notifyResult(alwaysAsync, callback, false, "decode stream to bitmap fail", url, null);
                        } finally {
                            if (srcBmp != null) {
                                srcBmp.recycle();
                            }
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // On a non-success status the body is never read; the response is closed
                        // and its status message becomes the failure text.
                        response.close();
                        notifyResult(alwaysAsync, callback, false, response.message(), url, null);
                    }
                }
            });
        } else {
            // A null or empty URL fails at once without a request. Delivery still follows the
            // thread rules in runOnThread.
            notifyResult(alwaysAsync, callback, false, "img url is empty", url, null);
        }
    }

    /**
     * Returns silently for a null callback, so the downloaded bitmap is then discarded. The
     * message is logged only in debug builds.
     */
    private void notifyResult(boolean alwaysAsync, ImageCallback callback, boolean result, String msg, String url, Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        if (CommonBuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
        runOnThread(alwaysAsync, () -> deliverResult(callback, result, msg, url, bitmap));
    }

    private static void deliverResult(ImageCallback callback, boolean result, String msg, String url, Bitmap bitmap) {
        callback.onResult(result, msg, url, bitmap);
    }

    /**
     * With alwaysAsync, delivery is posted to the main thread. Otherwise a call already on the
     * main thread is moved to a worker, and a call on any other thread runs inline. OkHttp enqueue
     * callbacks run on its dispatcher threads, so without alwaysAsync the callback usually runs
     * directly on the network thread.
     */
    private void runOnThread(boolean alwaysAsync, Runnable task) {
        if (alwaysAsync) {
            AppExecutors.runOnMainThread(task);
        } else {
            if (AppExecutors.isMainThread()) {
                AppExecutors.runOnWorkThread(task);
            } else {
                task.run();
            }
        }
    }
}
