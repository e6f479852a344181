/*
 * Process-wide front end that turns a URL, params and listeners into a request object and submits
 * it to a RequestDispatcher. initialize creates the shared disk cache that cache-backed requests
 * receive and passes the config to the dispatcher; before that the cache is null. get and
 * getSingle append the caller's params, then the ParamsProvider's, to the URL, while the other
 * helpers hand params to the request object itself. The Single helpers submit only when subscribed
 * and convert results through a ResponseConverter. A shared defaultShouldCache sets cacheability
 * for calls that do not name it.
 */
package com.yy.mobile.http;

import androidx.annotation.NonNull;

import com.yy.mobile.http.config.HttpRequestConfigBase;
import com.yy.mobile.http.dispatch.DefaultRequestDispatcher;
import com.yy.mobile.http.dispatch.RequestDispatcher;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

public class RequestManager2 {
    /**
     * Lazily created by the synchronized getInstance, so concurrent first calls share one object.
     */
    private static RequestManager2 instance = null;

    /**
     * Consulted on every get and getSingle call; its params are appended after the caller's.
     */
    private ParamsProvider paramsProvider;

    /**
     * Set by initialize and cleared by deInit; only isInit reads it.
     */
    private boolean mInit = false;

    /**
     * Created along with the manager, so filters and cancel calls can reach it before initialize.
     */
    private RequestDispatcher dispatcher = new DefaultRequestDispatcher();
    /**
     * Null until initialize, so requests built before then get a null cache.
     */
    private Cache2 cache;

    /**
     * Cacheability for overloads without a shouldCache argument and for addRequest;
     * setDefaultShouldCache changes it for later calls only.
     */
    private boolean defaultShouldCache = true;

    private RequestManager2() {
    }

    public static synchronized RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }

        return instance;
    }

    public synchronized void initialize(HttpRequestConfigBase httpConfig) {
        // The disk cache is built only once: a later initialize keeps the existing cache even if
        // the config names another directory, but still re-inits the dispatcher. The 5 * 1024 *
        // 1024L argument works out to 5,242,880.
        if (cache == null) {
            File path = DiskCache.getCacheDir(httpConfig.getContext(), httpConfig.getCacheDirName());
            cache = new DiskCache(path, 5 * 1024 * 1024L, 0.2f);
            cache.initialize();
        }
        dispatcher.init(httpConfig);
        mInit = true;
    }

    public void addRequestFilter(RequestFilter reqFilter) {
        // A null filter is dropped here rather than passed on.
        if (reqFilter != null) {
            dispatcher.addRequestFilter(reqFilter);
        }
    }

    public void cancel(Object tag) {
        // Cancellation goes by tag; the dispatcher decides which submitted requests match it.
        dispatcher.cancel(tag);
    }


    /**
     * Only clears the flag; the cache and dispatcher stay as they are, and initialize can run
     * again.
     */
    public synchronized void deInit() {
        mInit = false;
    }

    public Cache2 getCache() {
        return this.cache;
    }

    public <T, R> Single<R> getSingle(final String url, final RequestParams params, final ResponseConverter<T, R> responseConverter) {
        // Single.create defers the work: nothing is built or sent until subscription, and each
        // subscriber submits its own request.
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> emitter) throws Exception {
                // Provider params are read at subscribe time, so a provider set after getSingle
                // still applies; appendParams skips null entries.
                String newurl = appendParams(url, params, paramsProvider == null ? null : paramsProvider.getParams());
                ParsedStringRequest singleReq = new ParsedStringRequest<T>(cache, newurl,
                        new ResponseListener<T>() {
                            @Override
                            public void onResponse(T t) {
                                emitter.onSuccess(t);
                            }

                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        emitter.onError(error);
                    }
                });
                // Only the HTTP option is copied from params; the params themselves reach the
                // request only through the URL.
                if (params != null && params.getHttpOption() != null) {
                    singleReq.setHttpOption(params.getHttpOption());
                }
                // Goes through addRequest, so defaultShouldCache applies when the request reports
                // itself not cacheable.
                addRequest(singleReq);
            }
        }).map(new Function<T, R>() {
            @Override
            public R apply(T t) throws Exception {
                // Runs on the success path only; an exception thrown by convert reaches the
                // subscriber as an error.
                return responseConverter.convert(t);
            }
        });
    }

    public <T, R> Single<R> postFormSingle(final String url, final RequestParams params, final ResponseConverter<T, R> responseConverter) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> emitter) throws Exception {
                // Unlike getSingle, params go to FormRequest to become form fields, and no
                // provider params are added.
                FormRequest r = new FormRequest<T>(url, params, new ResponseListener<T>() {
                    @Override
                    public void onResponse(T t) {
                        emitter.onSuccess(t);
                    }

                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        emitter.onError(error);
                    }
                });
                addRequest(r);
            }
        }).map(new Function<T, R>() {
            @Override
            public R apply(T t) throws Exception {
                return responseConverter.convert(t);
            }
        });
    }

    public void get(String url, RequestParams params, ResponseListener<String> responseListener, ErrorListener errorListener) {
        this.get(url, params, false, responseListener, errorListener, defaultShouldCache);
    }

    public void get(String url, RequestParams params, ResponseListener<String> responseListener, ErrorListener errorListener, boolean shouldCache) {
        this.get(url, params, false, responseListener, errorListener, shouldCache);
    }

    public void get(String url, RequestParams params, boolean forceRefresh, ResponseListener<String> responseListener, ErrorListener errorListener) {
        this.get(url, params, forceRefresh, responseListener, errorListener, defaultShouldCache);
    }

    public void get(@NonNull String url, @NonNull RequestParams params, boolean forceRefresh, @NonNull ResponseListener<String> responseListener,
                    @NonNull ErrorListener errorListener, boolean shouldCache) {
        // A null url or listener makes the call a silent no-op; params may be null because
        // appendParams skips it.
        if (url != null && responseListener != null && errorListener != null) {
            url = appendParams(url, params, paramsProvider == null ? null : paramsProvider.getParams());
            ParsedStringRequest request = new ParsedStringRequest(this.cache, url, responseListener, errorListener);
            // Cacheability is set directly and the request is submitted without addRequest, so
            // defaultShouldCache cannot override an explicit false.
            request.setCacheable(shouldCache);
            this.dispatcher.submit(request);
        }
    }

    public static String appendParams(String url, RequestParams params) {
        if (params != null) {
            String paramString = params.toEncodedString();
            if (paramString != null && paramString.length() > 0) {
                if (url.indexOf("?") == -1) {
                    url = url + "?" + paramString;
                } else {
                    url = url + "&" + paramString;
                }
            }
        }
        return url;
    }

    /**
     * Applies each params object in turn, so later ones follow earlier ones in the query; a null
     * or empty array returns url as it is.
     */
    public static String appendParams(String url, RequestParams... paramsList) {
        if (paramsList != null && paramsList.length > 0) {
            for (RequestParams params : paramsList) {
                url = appendParams(url, params);
            }
        }
        return url;
    }

    public void getWithProgress(@NonNull String url, @NonNull RequestParams params, @NonNull ResponseListener<String> responseListener,
                                @NonNull ErrorListener errorListener, ProgressListener progressListener, boolean shouldCache) {
        // Params are required here; they go to HttpRequest as they are, with no provider params
        // added.
        if (url != null && params != null && responseListener != null && errorListener != null) {
            HttpRequest request = new HttpRequest(url, params, responseListener, errorListener, progressListener);
            request.setCacheable(shouldCache);
            this.dispatcher.submit(request);
        }
    }

    public void getWithProgress(String url, RequestParams params, ResponseListener<String> responseListener,
                                ErrorListener errorListener, ProgressListener progressListener) {
        this.getWithProgress(url, params, responseListener, errorListener, progressListener, defaultShouldCache);
    }

    public void getWithoutProgress(String url, RequestParams params, ResponseListener<String> responseListener, ErrorListener errorListener) {
        // Passes a null progress listener, which the null check in the six-argument overload does
        // not cover, so the call still goes through.
        this.getWithProgress(url, params, responseListener, errorListener, (ProgressListener) null, defaultShouldCache);
    }

    public void getWithoutProgress(String url, RequestParams params, ResponseListener<String> responseListener,
                                   ErrorListener errorListener, boolean shouldCache) {
        this.getWithProgress(url, params, responseListener, errorListener, (ProgressListener) null, shouldCache);
    }

    public void getPlain(@NonNull String url, @NonNull RequestParams params, @NonNull ResponseListener<String> responseListener,
                         @NonNull ErrorListener errorListener, boolean shouldCache) {
        if (url != null && params != null && responseListener != null && errorListener != null) {
            HttpRequest request = new HttpRequest(url, params, responseListener, errorListener);
            request.setCacheable(shouldCache);
            this.dispatcher.submit(request);
        }
    }

    /**
     * These two take no URL or params, only the shared cache and the listeners.
     */
    public void queryEvent(ResponseListener<Object> responseListener, ErrorListener errorListener) {
        QueryEventRequest request = new QueryEventRequest(this.cache, responseListener, errorListener);
        this.dispatcher.submit(request);
    }

    public void queryAll(ResponseListener<Object> responseListener, ErrorListener errorListener) {
        QueryAllRequest request = new QueryAllRequest(this.cache, responseListener, errorListener);
        this.dispatcher.submit(request);
    }

    public void executeIo(String url, String content, ResponseListener<String> responseListener,
                          ErrorListener errorListener, ProgressListener progressListener, boolean showProgress) {
        this.executeIo(url, content, responseListener, errorListener, progressListener, showProgress, defaultShouldCache);
    }

    public void executeIo(String url, String content, ResponseListener<String> responseListener, ErrorListener errorListener, ProgressListener progressListener) {
        // Defaults showProgress to false, then defaultShouldCache through the six-argument
        // overload.
        this.executeIo(url, content, responseListener, errorListener, progressListener, false);
    }

    public void executeGift(String url, String content, ResponseListener<String> responseListener, ErrorListener errorListener, ProgressListener progressListener) {
        this.executeGift(url, content, responseListener, errorListener, progressListener, false, defaultShouldCache);
    }

    public void executeIo(@NonNull String url, @NonNull String content, @NonNull ResponseListener<String> responseListener,
                          @NonNull ErrorListener errorListener, @NonNull ProgressListener progressListener, boolean showProgress,
                          boolean shouldCache) {
        // Unlike the GET helpers, a null progress listener here drops the call.
        if (url != null && content != null && responseListener != null && errorListener != null && progressListener != null) {
            DownloadRequest request = new DownloadRequest(url, content, responseListener, errorListener, progressListener, showProgress);
            request.setCacheable(shouldCache);
            // Submits with TaskType.IO, where executeGift uses TaskType.GIFT; otherwise the two
            // build the same DownloadRequest.
            this.dispatcher.submit(request, YYTaskExecutor.TaskType.IO);
        }
    }

    public void executeGift(@NonNull String url, @NonNull String content, @NonNull ResponseListener<String> responseListener,
                            @NonNull ErrorListener errorListener, @NonNull ProgressListener progressListener, boolean showProgress, boolean shouldCache) {
        if (url != null && content != null && responseListener != null && errorListener != null && progressListener != null) {
            DownloadRequest request = new DownloadRequest(url, content, responseListener, errorListener, progressListener, showProgress);
            request.setCacheable(shouldCache);
            this.dispatcher.submit(request, YYTaskExecutor.TaskType.GIFT);
        }
    }

    public void postString(@NonNull String url, String content, String contentType,
                           @NonNull RequestParams params, @NonNull ResponseListener<String> responseListener, @NonNull ErrorListener errorListener, boolean shouldCache) {
        // content and contentType are not checked, so either may be null.
        if (url != null && params != null && responseListener != null && errorListener != null) {
            StringRequest request = new StringRequest(url, params, responseListener, errorListener);
            request.setCacheable(shouldCache);
            // Content type is set before the string body; postJson passes application/json.
            request.setContentType(contentType);
            request.setString(content);
            this.dispatcher.submit(request);
        }
    }

    public void postJson(@NonNull String url, String content, @NonNull RequestParams params, @NonNull ResponseListener<String> responseListener, @NonNull ErrorListener errorListener) {
        postString(url, content, "application/json", params, responseListener, errorListener, defaultShouldCache);
    }

    public void postJson(@NonNull String url, String content, @NonNull RequestParams params,
                         @NonNull ResponseListener<String> responseListener, @NonNull ErrorListener errorListener, boolean shouldCache) {
        postString(url, content, "application/json", params, responseListener, errorListener, shouldCache);
    }

    public void postString(@NonNull String url, @NonNull String content, String contentType, RequestParams params,
                           @NonNull ResponseListener<String> responseListener, @NonNull ErrorListener errorListener) {
        postString(url, content, contentType, params, responseListener, errorListener, defaultShouldCache);
    }

    public void addRequest(Request2 request) {
        // A request that reports not cacheable takes the default, so with the default true every
        // request leaves here cacheable. A request that is already cacheable is never switched
        // off.
        if (!request.isCacheable()) {
            request.setCacheable(defaultShouldCache);
        }
        this.dispatcher.submit(request);
    }

    public void setParamsProvider(ParamsProvider paramsProvider) {
        // Replaces any earlier provider; null turns provider params off for later get and
        // getSingle calls.
        this.paramsProvider = paramsProvider;
    }

    public boolean isInit() {
        return mInit;
    }

    public void setDefaultShouldCache(boolean defaultShouldCache) {
        this.defaultShouldCache = defaultShouldCache;
    }

    /**
     * Source of params added to every get and getSingle URL; getParams is called once per request
     * and may return null.
     */
    public interface ParamsProvider {
        RequestParams getParams();
    }
}
