/*
 * Dispatches HTTP work through one process-wide singleton. init builds the shared cache and
 * configures the RequestSender. Each submit method wraps its arguments in a request object
 * (StringRequest, MultipartRequest, DownloadRequest, StringBodyRequest and others) and hands it to
 * the sender asynchronously. Query requests get their own parameters, then any global parameters
 * from the registered appender, appended to the URL. The full overloads return silently when a
 * required argument is null, and shorter overloads fill in the default run-on-UI choice as read at
 * call time. get and post expose the same flow as RxJava Singles that send only when subscribed.
 */
package com.yy.mobile.http;

import androidx.annotation.NonNull;

import com.yy.mobile.http.a.HttpConfig;
import com.yy.mobile.http.client.HttpRequestSender;
import com.yy.mobile.http.client.RequestSender;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * 请求分发器
 *
 */
public class HttpManager {

    /**
     * Supplies parameters appended to every query URL built by get and submitStringQueryRequest.
     * It is asked again for each request, so what it returns may change between calls; post,
     * multipart and download requests do not use it.
     */
    public interface GlobalParamAppender {
        RequestParams getGlobalAppendRequestParam();
    }

    /**
     * Null until setGlobalRequestParameterAppender is called; while it is null, no global
     * parameters are appended.
     */
    private GlobalParamAppender paramAppender;
    /**
     * Created once by the first init call and handed to StringRequest, CacheCleanRequest and
     * CacheShrinkRequest; it stays null before init.
     */
    private Cache2 cache;

    /**
     * Only read by isInit; none of the submit methods check it before sending.
     */
    private boolean mInit = false;
    /**
     * Receives every request the manager sends; it is created along with the manager but
     * configured only by init.
     */
    private RequestSender dispatcher = new HttpRequestSender();
    /**
     * Used by overloads without a runOnUi argument and by submitRequest when a request has made no
     * choice of its own; changed through setRunOnUI.
     */
    private boolean defaultRunOnUi = true;

    private static HttpManager instance;


    private HttpManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one manager.
     */
    public synchronized static HttpManager instance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * May be called more than once. The cache is built and initialized only the first time, while
     * the dispatcher is re-initialized with each config and the init flag is set again.
     */
    public synchronized void init(final HttpConfig httpConfig) {
        if (cache == null) {
            cache = new CacheDirUtil(CacheDirUtil.getCacheDir(httpConfig.getContext(), httpConfig.getCacheDir()), 5 * 1024 * 1024, 0.2f);
            cache.initialize();
        }
        dispatcher.init(httpConfig);
        mInit = true;
    }

    /**
     * Null interceptors are ignored rather than forwarded to the dispatcher.
     */
    public void addRequestIntercepter(RequestInterceptor requestInterceptor) {
        if(requestInterceptor != null)
            dispatcher.addRequestIntercepter(requestInterceptor);
    }

    /**
     * Forwards the tag to the dispatcher, which performs the cancellation.
     */
    public void cancel(Object tag) {
        dispatcher.cancel(tag);
    }

    /**
     * Only clears the flag; the cache and dispatcher are kept, and later submits are still
     * dispatched.
     */
    public synchronized void deInit() {
        mInit = false;
    }

    public Cache2 getCache() {
        return cache;
    }

    //Rx版本的get方法
    public <T, R> Single<R> get(final String url, final RequestParams params, final ResponseParser<T, R> parser) {
        // Nothing is sent when the Single is created. Each subscription builds a fresh
        // StringRequest and submits it, so subscribing twice sends two requests.
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> emitter) throws Exception {
                // The URL is built at subscribe time, with request params first and then global
                // params. For example, url h/p with params x=1 and global y=2 gives h/p?x=1&y=2.
                String urlWithQueryString = getUrlWithQueryString(url, params, (paramAppender == null) ? null : paramAppender.getGlobalAppendRequestParam());
                // Listener callbacks are bridged to the emitter: a response completes the Single
                // with success, and a RequestError fails it.
                StringRequest stringRequest = new StringRequest(cache, urlWithQueryString, new ResponseListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        emitter.onSuccess(response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        emitter.onError(error);
                    }
                });
                // A cache controller is copied over only when params are present and carry one;
                // otherwise none is set here.
                if (params != null && params.getCacheController() != null) {
                    stringRequest.setCacheController(params.getCacheController());
                }
                // Going through submitRequest applies the manager's default run-on-UI setting when
                // the request has none of its own.
                HttpManager.this.submitRequest(stringRequest);
            }
        }).map(new Function<T, R>() {
            // The parser turns the raw response into the emitted value; an exception it throws
            // reaches subscribers as onError, as with any RxJava map.
            @Override
            public R apply(T t) throws Exception {
                    return parser.parse(t);

}     });
            }

            /**
             * Same lazy flow as get but with a PostRequest: params travel in a form body instead
             * of the URL, no global params are added and no cache controller is set.
             */
            public <T, R> Single<R> post(final String url, final RequestParams params, final ResponseParser<T, R> parser){
            return Single.create(new SingleOnSubscribe<T>() {
                @Override
                public void subscribe(final SingleEmitter<T> emitter) throws Exception {
                    PostRequest<T> postRequest = new PostRequest<T>(url, params, new ResponseListener<T>() {
                        @Override
                        public void onResponse(T response) {
                            emitter.onSuccess(response);
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            emitter.onError(error);
                        }
                    });
                    HttpManager.this.submitRequest(postRequest);
                }
            }).map(new Function<T, R>() {
                @Override
                public R apply(T t) throws Exception {
                    return parser.parse(t);
                }
            });
        }

    /**
     * Shortest overload: the callback thread choice is defaultRunOnUi as read at the moment of the
     * call.
     */
    public void submitStringQueryRequest(final String url,
                                         final RequestParams params,
                                         final ResponseListener<String> listener,
                                         final ErrorListener errorListener) {

        submitStringQueryRequest(url, params, false, listener, errorListener, defaultRunOnUi);

    }

    /**
     * Lets the caller choose the callback thread for this one request.
     */
    public void submitStringQueryRequest(final String url,
                                         final RequestParams params,
                                         final ResponseListener<String> listener,
                                         final ErrorListener errorListener,
                                         final boolean runOnUi) {
        submitStringQueryRequest(url,params,false,listener,errorListener,runOnUi);

    }

    /**
     * Passes shouldCache through and uses the current default for the callback thread.
     */
    public void submitStringQueryRequest(final String url, final RequestParams params, final boolean shouldCache, final ResponseListener<String> listener, final ErrorListener errorListener) {
        submitStringQueryRequest(url,params,shouldCache,listener,errorListener,defaultRunOnUi);
    }
    /**
     * StringRequest会自动加上全局参数。
     */
    public void submitStringQueryRequest(final @NonNull String url,
                                         final @NonNull RequestParams params,
                                         final boolean shouldCache,
                                         final @NonNull ResponseListener<String> listener,
                                         final @NonNull ErrorListener errorListener,
                                         final boolean runOnUi) {
        // A missing url or listener means a silent return: no request is made and neither listener
        // is called. params may be null, because URL building skips null params.
        if (url == null
                || listener == null || errorListener == null)
            return;

        String urlWithQueryString = getUrlWithQueryString(url, params, (paramAppender == null) ? null : paramAppender.getGlobalAppendRequestParam());
        // The shared cache is passed in as is, so before init it is null.
        StringRequest stringRequest = new StringRequest(cache, urlWithQueryString, listener, errorListener);
        stringRequest.setRunOnUIThread(runOnUi);
        // Unlike submitRequest, this goes to the dispatcher directly, which is why runOnUi is
        // always set explicitly just before.
        dispatcher.asySend(stringRequest);

    }

    /**
     * Appends the encoded params with ? when the URL has none yet and with & otherwise. Null
     * params or an empty encoding leave the URL unchanged. For example, h/p plus a=1 gives
     * h/p?a=1, and h/p?x=2 plus a=1 gives h/p?x=2&a=1.
     */
    public static String getUrlWithQueryString(String url, RequestParams params) {
        if (params != null) {
            String paramString = params.toEncodedString();
            if (paramString != null && paramString.length() > 0) {
                if (url.indexOf("?") == -1) {
                    url += "?" + paramString;
                } else {
                    url += "&" + paramString;
                }
            }
        }

        return url;
    }

    /**
     * Applies each params object in order through the single-params overload, so later ones follow
     * earlier ones and null entries are skipped; a null or empty array returns the URL as is. A
     * call with exactly one params object binds to the overload above, while a call with two, as
     * in get, uses this one.
     */
    public static String getUrlWithQueryString(String url, RequestParams... params) {
        if (params != null && params.length > 0) {
            for (RequestParams param : params) {
                url = getUrlWithQueryString(url, param);
            }
        }
        return url;
    }


    /**
     * Full multipart overload: unlike the query path, params must be non-null and nothing is
     * appended to the URL; progressListener may be null.
     */
    public void submitMultipartPostRequest(final @NonNull String url,
                                           final @NonNull RequestParams params,
                                           final @NonNull ResponseListener<String> listener,
                                           final @NonNull ErrorListener errorListener,
                                           final ProgressListener progressListener,
                                           final boolean runOnUi) {

        // Any null required argument drops the call without calling either listener.
        if (url == null || params == null || listener == null || errorListener == null)
            return;

        MultipartRequest request = new MultipartRequest<String>(url, params, listener, errorListener, progressListener);
        request.setRunOnUIThread(runOnUi);
        dispatcher.asySend(request);
    }

    public void submitMultipartPostRequest(final String url,
                                           final RequestParams params,
                                           final ResponseListener<String> listener,
                                           final ErrorListener errorListener,
                                           final ProgressListener progressListener) {
        submitMultipartPostRequest(url, params, listener, errorListener, progressListener, defaultRunOnUi);
    }

    /**
     * No progress listener, and the current default decides the callback thread.
     */
    public void submitMultipartPostRequest(final String url,
                                           final RequestParams params,
                                           final ResponseListener<String> listener,
                                           final ErrorListener errorListener) {
        submitMultipartPostRequest(url, params, listener, errorListener, null, defaultRunOnUi);
    }

    /**
     * No progress listener, with the caller's choice of callback thread.
     */
    public void submitMultipartPostRequest(final String url,
                                           final RequestParams params,
                                           final ResponseListener<String> listener,
                                           final ErrorListener errorListener,
                                           final boolean runOnUi) {
        submitMultipartPostRequest(url, params, listener, errorListener, null, runOnUi);
    }

    /**
     * Sends a multipart request built with the four-argument MultipartRequest constructor, so no
     * progress listener is involved; the same null checks drop the call silently.
     */
    public void submitCrashReportRequest(final @NonNull String url,
                                         final @NonNull RequestParams params,
                                         final @NonNull ResponseListener<String> listener,
                                         final @NonNull ErrorListener errorListener,
                                         final boolean runOnUi) {
        if (url == null || params == null || listener == null || errorListener == null)
            return;

        MultipartRequest request = new MultipartRequest<String>(url, params, listener, errorListener);
        request.setRunOnUIThread(runOnUi);
        dispatcher.asySend(request);
    }


    /**
     * Delegates with caching off and the default thread choice. Passing a null progressListener
     * here makes the full overload drop the call.
     */
    public void submitDownloadRequest(final String url,
                                      final String path,
                                      final ResponseListener<String> listener,
                                      final ErrorListener errorListener,
                                      final ProgressListener progressListener) {

        submitDownloadRequest(url, path, listener, errorListener, progressListener, false);

    }

    /**
     * 送礼列表的文件下载专用，进行了网络TaskType的分离
     */
    public void submitDownloadGiftRequest(final String url,
                                          final String path,
                                          final ResponseListener<String> listener,
                                          final ErrorListener errorListener,
                                          final ProgressListener progressListener) {

        // Gift downloads default to no caching and to the current default thread choice.
        submitDownloadGiftRequest(url, path, listener, errorListener, progressListener, false, defaultRunOnUi);

    }

    public void submitDownloadRequest(final String url,
                                      final String path,
                                      final ResponseListener<String> listener,
                                      final ErrorListener errorListener,
                                      final ProgressListener progressListener,
                                      final boolean shouldCache) {
        submitDownloadRequest(url,path,listener,errorListener,progressListener,shouldCache,defaultRunOnUi);

    }

    /**
     * Requires a non-null progressListener as well; any null argument returns without sending or
     * calling back.
     */
    public void submitDownloadRequest(final @NonNull String url,
                                      final @NonNull String path,
                                      final @NonNull ResponseListener<String> listener,
                                      final @NonNull ErrorListener errorListener,
                                      final @NonNull ProgressListener progressListener,
                                      final boolean shouldCache,
                                      final boolean runOnUi) {

        if (url == null || path == null || listener == null || errorListener == null || progressListener == null)
            return;

        DownloadRequest request = new DownloadRequest<String>(url, path, listener, errorListener, progressListener, shouldCache);
        request.setRunOnUIThread(runOnUi);
        // Sent under the IO task type, while submitDownloadGiftRequest uses GIFT, so the two kinds
        // of download reach the dispatcher with different task types.
        dispatcher.asySend(request, YYTaskExecutor.TaskType.IO);
    }


    /**
     * 送礼列表的文件下载专用，进行了网络TaskType的分离
     */
    public void submitDownloadGiftRequest(final @NonNull String url,
                                          final @NonNull String path,
                                          final @NonNull ResponseListener<String> listener,
                                          final @NonNull ErrorListener errorListener,
                                          final @NonNull ProgressListener progressListener,
                                          final boolean shouldCache,
                                          final boolean runOnUi) {

        if (url == null || path == null || listener == null || errorListener == null || progressListener == null)
            return;

        DownloadRequest request = new DownloadRequest<String>(url, path, listener, errorListener, progressListener, shouldCache);
        request.setRunOnUIThread(runOnUi);
        // Same request as submitDownloadRequest; only the GIFT task type differs.
        dispatcher.asySend(request, YYTaskExecutor.TaskType.GIFT);
    }

    /**
     * Wraps the shared cache in a clean request sent through the dispatcher; the listeners are not
     * checked for null here.
     */
    public void submitCacheCleanRequest(final ResponseListener<Object> listener, final ErrorListener errorListener) {
        CacheCleanRequest cacheCleanRequest = new CacheCleanRequest(cache, listener, errorListener);
        dispatcher.asySend(cacheCleanRequest);
    }

    /**
     * Same flow as submitCacheCleanRequest but with a shrink request on the cache that init
     * created.
     */
    public void submitCacheShrinkRequest(ResponseListener<Object> listener, ErrorListener errorListener) {
        CacheShrinkRequest cacheShrinkRequest = new CacheShrinkRequest(cache, listener, errorListener);
        dispatcher.asySend(cacheShrinkRequest);
    }


    /**
     * 想发stringBody, 请使用这个post
     * <p>
     * Http带有Content-Type
     *
     * @param url           请求地址
     * @param stringBody    json格式的String
     * @param contentType   头部的内容，指定json的格式
     * @param params        参数
     * @param listener      回掉回去的结果
     * @param errorListener 错误回掉
     * @param runOnUi       是否需要在UI线程回掉
     */
    public void submitStringPostJsonRequest(final @NonNull String url,
                                            final String stringBody,
                                            final String contentType,
                                            final @NonNull RequestParams params,
                                            final @NonNull ResponseListener<String> listener,
                                            final @NonNull ErrorListener errorListener,
                                            final boolean runOnUi) {

        // A missing url, params or listener drops the call; stringBody and contentType may be null
        // and are passed on unchanged.
        if (url == null || params == null || listener == null || errorListener == null) {
            return;
        }
        StringBodyRequest request = new StringBodyRequest<String>(url, params, listener, errorListener);
        request.setRunOnUIThread(runOnUi);
        // Content type and body are set after construction but before dispatch, so the request
        // carries both when it is sent.
        request.setContentType(contentType);
        request.setString(stringBody);
        dispatcher.asySend(request);
    }

    /**
     * 想发stringBody, 请使用这个post
     * <p>
     * Http的Content-Type使用application/json
     *
     * @param url           请求地址
     * @param stringBody    json格式的String
     * @param params        参数
     * @param listener      回掉回去的结果
     * @param errorListener 错误回掉
     * @param runOnUi       是否需要在UI线程回掉
     */
    public void submitStringPostJsonRequest(final @NonNull String url,
                                            final String stringBody,
                                            final @NonNull RequestParams params,
                                            final @NonNull ResponseListener<String> listener,
                                            final @NonNull ErrorListener errorListener,
                                            final boolean runOnUi) {
        submitStringPostJsonRequest(url, stringBody, "application/json", params, listener, errorListener, runOnUi);
    }


    /**
     * 想发stringBody, 请使用这个post
     * <p>
     *
     * @param url           请求地址
     * @param stringBody    json格式的String
     * @param contentType   头部的内容，指定json的格式
     * @param params        参数
     * @param listener      回掉回去的结果
     * @param errorListener 错误回掉
     */
    public void submitStringPostJsonRequest(final @NonNull String url,
                                            final @NonNull String stringBody,
                                            final String contentType,
                                            final RequestParams params,
                                            final @NonNull ResponseListener<String> listener,
                                            final @NonNull ErrorListener errorListener) {

        // params is not annotated here, but the full overload still drops the call when it is
        // null.
        submitStringPostJsonRequest(url, stringBody, contentType, params, listener, errorListener, defaultRunOnUi);
    }

    /**
     * 想发stringBody, 请使用这个post
     * <p>
     * Http的Content-Type使用application/json
     * <p>
     *
     * @param url           请求地址
     * @param stringBody    json格式的String
     * @param params        参数
     * @param listener      回掉回去的结果
     * @param errorListener 错误回掉
     */
    public void submitStringPostJsonRequest(final @NonNull String url,
                                            final String stringBody,
                                            final @NonNull RequestParams params,
                                            final @NonNull ResponseListener<String> listener,
                                            final @NonNull ErrorListener errorListener) {

        submitStringPostJsonRequest(url, stringBody, "application/json", params, listener, errorListener, defaultRunOnUi);

    }

    /**
     * 异步发送自定义的request
     */
    public void submitRequest(Request2 request) {
        // A thread choice already made on the request wins; otherwise the current default applies.
        // For example, after setRunOnUI(false) a request with no choice of its own gets false,
        // while one that set true keeps true.
        if (!request.hasSetRunOnUIThread()) {
            request.setRunOnUIThread(defaultRunOnUi);
        }
        dispatcher.asySend(request);
    }

    /**
     * Replacing or clearing the appender affects only URLs built afterwards, including those of
     * Singles subscribed later.
     */
    public void setGlobalRequestParameterAppender(GlobalParamAppender appender) {
        this.paramAppender = appender;
    }

    /**
     * True after init until deInit; nothing else in this class reads the flag.
     */
    public boolean isInit() {
        return mInit;
    }

    /**
     * Changes the default only for later submits; requests already built keep the flag they were
     * given.
     */
    public void setRunOnUI(boolean mainThreadRespond) {
        defaultRunOnUi = mainThreadRespond;
    }
}
