/*
 * Wraps SVGA animation loading and downloading in RxJava Observables. The two parser methods hand
 * a file name or URL to Glide, decoding it as SVGAVideoEntity, and turn Glide's callbacks into one
 * emitted entity followed by completion, or an error on failure. downloadSvgaFile turns a URL
 * ending in ".svga" into a cache path under the gift animation directory and creates its parent
 * folders. It then either emits the path of a file already there or starts an HttpManager download
 * to that path and emits the response. Each Observable is cold: nothing loads or downloads until
 * something subscribes.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;

public class SvgaUtil {
    /**
     * Each subscription starts its own Glide request bound to context; a subscriber that has
     * already disposed gets no request at all.
     */
    public static Observable<SVGAVideoEntity> parserSvgaFile(@NonNull final Context context, @NonNull final String fileName) {
        return Observable.create(new ObservableOnSubscribe<SVGAVideoEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<SVGAVideoEntity> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    Glide.with(context)
                            .as(SVGAVideoEntity.class)
                            .load(fileName)
                            .into(new SimpleTarget<SVGAVideoEntity>() {
                                @Override
                                public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super SVGAVideoEntity> transition) {
                                    // One resource then completion, so each subscription sees a
                                    // single value.
                                    emitter.onNext(resource);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (!emitter.isDisposed()) {
                                        // The failure is reported as a plain Throwable with a
                                        // fixed message; Glide's error drawable is not passed on.
                                        // The disposal check keeps a late failure from reaching a
                                        // subscriber that has already gone.
                                        emitter.onError(new Throwable("parser error"));
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Same flow as parserSvgaFile for a URL, except the Glide request is started without first
     * checking whether the emitter is disposed.
     */
    public static Observable<SVGAVideoEntity> parserSvgaUrl(@NonNull final Context context, @NonNull final String url) {
        return Observable.create(new ObservableOnSubscribe<SVGAVideoEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<SVGAVideoEntity> emitter) throws Exception {
                Glide.with(context)
                        .as(SVGAVideoEntity.class)
                        .load(url)
                        .into(new SimpleTarget<SVGAVideoEntity>() {
                            @Override
                            public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super SVGAVideoEntity> transition) {
                                    emitter.onNext(resource);
                                    emitter.onComplete();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Throwable("parser error"));
                                }
                            }
                        });
            }
        });
    }

    public static Observable<String> downloadSvgaFile(final String url) {
        return Observable.just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String str) throws Exception {
                        return !StringUtils2.empty(str);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String str) throws Exception {
                        // Keeps only the part after the last separator; on Android
                        // File.separatorChar is '/', so "a/gifts/rose.svga" yields "rose.svga".
                        int lastSeparator = str.lastIndexOf(File.separatorChar);
                        int beginIndex = 0;
                        if (lastSeparator != -1) {
                            beginIndex = lastSeparator + 1;
                            str = str.substring(beginIndex);
                        }
                        StringBuffer filePathBuffer = new StringBuffer();
                        if (!TextUtils.isEmpty(str)) {
                            if (str.endsWith(".svga")) {
                                // The name without its extension becomes a subfolder: "rose.svga"
                                // maps to <giftAnimationDir>/svga/rose/rose.svga. A name not
                                // ending in ".svga", or one that is only ".svga", leaves the
                                // buffer empty, and the next filter drops it.
                                String name = str.replace(".svga", "");
                                if (!TextUtils.isEmpty(name)) {
                                    filePathBuffer.append(BasicConfig.getInstance().getGiftAnimationDir());
                                    filePathBuffer.append(File.separator);
                                    filePathBuffer.append("svga");
                                    filePathBuffer.append(File.separator);
                                    filePathBuffer.append(name);
                                    filePathBuffer.append(File.separator);
                                    filePathBuffer.append(str);
                                }
                            }
                        }
                        return filePathBuffer.toString();
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String str) throws Exception {
                        if (!StringUtils2.empty(str)) {
                            // Creates missing parent folders; if mkdirs fails the path is dropped
                            // and the Observable completes empty rather than downloading into a
                            // missing folder.
                            File directory = new File(str).getParentFile();
                            if (!directory.exists()) {
                                return directory.mkdirs();
                            }
                            return true;
                        }
                        return false;
                    }
                })
                .flatMap(new Function<String, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(final String fileName) throws Exception {
                        File file = new File(fileName);
                        // A regular file already at the path is reused and its path emitted right
                        // away, with no new download.
                        if (!file.isFile() || !file.exists()) {
                            return Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                                    if (!emitter.isDisposed()) {
                                        ResponseListener<String> listener = new ResponseListener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                if (!emitter.isDisposed()) {
                                                    emitter.onNext(response);
                                                    emitter.onComplete();
                                                }
                                            }
                                        };
                                        // url is the outer method's argument and fileName the
                                        // target path. On success the string handed to the
                                        // listener is emitted, then completion; a RequestError is
                                        // passed on as the stream's error.
                                        HttpManager.instance().submitDownloadRequest(url, fileName, listener, new ErrorListener() {
                                            @Override
                                            public void onErrorResponse(RequestError error) {
                                                if (!emitter.isDisposed()) {
                                                    emitter.onError(error);
                                                }
                                            }
                                        }, new ProgressListener() {
                                            // Download progress is ignored.
                                            @Override
                                            public void onProgress(DownloadProgress downloadProgress) {

                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            return Observable.just(fileName);
                        }
                    }
                });
    }
}
