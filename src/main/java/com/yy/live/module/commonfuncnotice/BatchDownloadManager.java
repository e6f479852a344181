/*
 * Downloads a list of files in parallel into a shared folder under the app root, then reports in
 * one callback which URLs succeeded and where each was saved. downLoadFromUrlList first builds a
 * URL-to-path map. It then wraps each URL in an Observable that runs an HTTP download on the io
 * scheduler and emits the URL on success or the DOWNLOAD_FAILED marker on failure. zip waits for
 * one value from every source and hands them all to the listener. urlPathMap is instance state
 * replaced on each call, so each batch captures its own map reference.
 */
package com.yy.live.module.commonfuncnotice;

import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class BatchDownloadManager {
    private static final String TAG = "BatchDownloadManager";

    /**
     * Marker emitted in place of a URL when its download fails, so zip still gets one value per
     * source and the batch can finish.
     */
    private static String DOWNLOAD_FAILED = "DOWNLOAD_FAILED";

    public interface DownloadListener2 {
        void onDownLoadFinished(Map<String, String> map);
    }

    private String rootDir = null;

    private Map<String, String> urlPathMap = new HashMap<>();

    public void downLoadFromUrlList(ArrayList<String> urlList,
                                    final DownloadListener2 downloadListener) {
        // rootDir must be set before the map is built, because every path is rootDir plus the file
        // name.
        rootDir = checkAndCreateDir();
        urlPathMap = getUrlPathMapFromUrl(urlList);
        final Map<String, String> batchPathMap = urlPathMap;
        final ArrayList<Observable<Map.Entry<String, String>>> observables =
                getObservableFromUrls(urlList);
        // zip fires once, after every source has emitted, and builds a map from each succeeded URL
        // to its saved path with failures left out. With an empty urlList there are no sources, so
        // zip completes without calling apply and the listener is not invoked.
        Observable.zip(observables, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                if (objects == null) {
                    return null;
                }
                MLog.info(TAG, "objects.length=" + objects.length);

                Map<String, String> uriPathMap = new HashMap<>();

                for (Object obj : objects) {
                    if (obj != null && obj instanceof String) {
                        MLog.info(TAG, "obj=" + obj.getClass() + " " + obj);
                        String url = String.valueOf(obj);
                        if (url.equals(DOWNLOAD_FAILED)) {
                            continue;
                        }
                        uriPathMap.put(url, batchPathMap.get(url));
                    }
                }
                if (downloadListener != null) {
                    downloadListener.onDownLoadFinished(uriPathMap);
                }

                return null;
            }
        }).subscribe(Functions.emptyConsumer(), RxUtils.errorConsumer(TAG));
    }

    private Map<String, String> getUrlPathMapFromUrl(ArrayList<String> urlList) {
        Map<String, String> UrlPathMap = new HashMap<>();
        for (String url : urlList) {
            if (!StringUtils.isEmpty(url)) {
                // For "a/b/anim.png" the index lands just past the last slash, giving the name
                // "anim.png" and the path rootDir/anim.png. A URL with no dot, or one ending in a
                // slash, gets no entry, and two URLs with the same trailing name map to the same
                // path.
                int lastSeparateIndex = url.lastIndexOf("/") + 1;
                if (url.contains(".") && lastSeparateIndex < url.length()) {
                    String name = url.substring(lastSeparateIndex, url.length());
                    String pathKey = rootDir + File.separator + name;
                    UrlPathMap.put(url, pathKey);
                } else {
                    MLog.info(TAG, "getUrlPathMapFromUrl run on error, skip");
                }
            }
        }
        MLog.info(TAG, "getUrlPathMapFromUrl:" + UrlPathMap);
        return UrlPathMap;
    }


    private ArrayList<Observable<Map.Entry<String, String>>> getObservableFromUrls(ArrayList<String> urlList) {
        final ArrayList observables =
                new ArrayList<>();
        final Map<String, String> batchPathMap = urlPathMap;
        for (final String url : urlList) {
            Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                    // The destination is read from the map captured when these sources were built,
                    // so it is the map built for this batch.
                    HttpManager.instance().submitDownloadRequest(url, batchPathMap.get(url),
                            new ResponseListener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    MLog.info(TAG, url + " download success");
                                    emitter.onNext(url);
                                }
                            }, new ErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {
                                    MLog.info(TAG, url + " download failed");
                                    // Emitting the marker instead of an error keeps one failed
                                    // download from terminating zip for the whole batch.
                                    emitter.onNext(DOWNLOAD_FAILED);
                                }
                            }, new ProgressListener() {
                                @Override
                                public void onProgress(DownloadProgress progress) {
                                }
                            }, false, true);
                }

            }).subscribeOn(Schedulers.io());
            observables.add(observable);
        }

        return observables;
    }

    /**
     * Creates the comanimres folder under FileUtils' root when it is absent and returns its
     * absolute path either way.
     */
    private String checkAndCreateDir() {
        File dir =
                new File(FileUtils.getRootDir() + File.separator + "comanimres");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
