/*
 * Wraps an OkHttp-backed ExoPlayer HTTP data source so that each network request of the current
 * call is recorded, announced as an event and attached to any error that open or read throws. open
 * may first swap in a redirect target remembered in a static map. It then uses reflection to
 * register this object as the first network interceptor of the OkHttp client and calls the parent
 * open, while newCall wraps the call's event listener in TimingEventListener to log phase timings.
 * intercept appends one HttpSessionRecord per request, and read keeps the first body bytes of the
 * latest one. close turns the records into ReportSession objects sent as a close event, then
 * unregisters the interceptor and empties the list.
 */
package com.heytap.player.datasource;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.exoplayer2.util.Util;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.ReflectUtils;
import com.heytap.heytapplayer.Report.ReportSession;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.upstream.OkHttpDataSource2;
import com.heytap.heytapplayer.utils.ByteUtils;
import com.heytap.heytapplayer.utils.DNSCache;
import com.heytap.heytapplayer.utils.ExtraException;
import com.heytap.heytapplayer.utils.event.Event;
import com.heytap.heytapplayer.utils.event.EventCenter;
import com.heytap.mid_kit.common.utils.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements Interceptor itself, so the instance that opens and reads is the same object placed in
 * the client's network interceptor list and can match requests against its own currentCall.
 */
public class HeytapHttpDataSource extends OkHttpDataSource2 implements Interceptor {

  private static final String TAG = "HeytapDataSource";

  /**
   * Posted through EventCenter by intercept after every recorded response, with a two-element list
   * of request URL and socket IP.
   */
  public static final String EVENT_HTTP_CONNECTED = "HTTP_CONNECTED_EVENT";
  /**
   * Posted by TimingEventListener when OkHttp releases a connection, with the URL and IP of the
   * earliest record that used that connection (either may be null).
   */
  public static final String EVENT_HTTP_DISCONNECTED = "HTTP_DISCONNECTED_EVENT";
  /**
   * Posted by close with one ReportSession per record, none of them carrying a throwable.
   */
  public static final String EVENT_HTTP_CLOSE = "HTTP_CLOSE_EVENT";
  /**
   * Posted by intercept for a redirect response, with the request URL and the raw Location header
   * value.
   */
  public static final String EVENT_HTTP_REDIRECT = "HTTP_REDIRECT_EVENT";
  //原地址 -> 重定向地址 的缓存
  private static HashMap<String, String> sUrlCacheMap = new HashMap<>();

  /**
   * One record per network request made by the current call, in request order, so after a 302
   * followed by a 200 it holds two records. Cleared at every open and close. Being copy-on-write,
   * it lets intercept append on whatever thread runs the call while read, close and the lookup
   * helpers iterate it.
   */
  private final List<HttpSessionRecord> httpSessions = new CopyOnWriteArrayList<>();
  /**
   * Set at the start of open; serves as the request time of the synthetic record added when open
   * fails, and as the start for the lifetime logged by close.
   */
  private long openTime = 0;
  private long closeTime = 0;
  /**
   * firstRead and firstReadTime capture only the first read made on this instance; open does not
   * reset them.
   */
  private boolean firstRead = true;
  private long firstReadTime = 0;
  /**
   * Sum of the positive sizes returned by read, accumulated across every open on this instance and
   * reset by neither open nor close.
   */
  private long totalBytesRead = 0;
  private String originalAddress = null;
  private String redirectedAddress = null;
  /**
   * Written by newCall on the opening thread and read by intercept on the call's thread, hence
   * volatile; intercept records only requests belonging to this call.
   */
  private volatile Call currentCall = null;

  /**
   * When the object is collected, removes it from the client's network interceptors, the same step
   * close performs.
   */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    resetInteceptor();
  }

  public long getTotalBytesRead() {
    return totalBytesRead;
  }

  /**
   * Both constructors hand everything to the parent; this class reaches the call factory only by
   * reading the parent's callFactory field through reflection.
   */
  public HeytapHttpDataSource(
    Call.Factory callFactory,
    @Nullable String userAgent,
    @Nullable Predicate<String> contentTypePredicate,
    @Nullable CacheControl cacheControl,
    @Nullable RequestProperties defaultRequestProperties) {
    super(callFactory,
      userAgent, contentTypePredicate,
      cacheControl, defaultRequestProperties);
  }

  public HeytapHttpDataSource(
    Call.Factory callFactory, @Nullable String userAgent, @Nullable Predicate<String> contentTypePredicate) {
    super(callFactory, userAgent, contentTypePredicate);
  }

  /**
   * For an OkHttpClient, returns a new client built from its builder that resolves hosts through
   * CacheDnsResolver; any other factory is returned unchanged.
   */
  @Deprecated
  private static Call.Factory maybeRecreateCallFactory(Call.Factory callFactory) {
    if (callFactory instanceof OkHttpClient) {
      OkHttpClient client = (OkHttpClient) callFactory;
      return client.newBuilder().dns(new CacheDnsResolver()).build();
    } else {
      return callFactory;
    }
  }


  /**
   * 添加拦截器, 捕获连接成功消息.
   */
  private void setupInterceptor() {

    // Only an OkHttpClient factory gets the interceptor; any other factory leaves open working
    // without per-request records.
    Call.Factory factory = ReflectUtils.getField(this, Call.Factory.class, "callFactory");

    if (factory instanceof OkHttpClient) {
      OkHttpClient client = (OkHttpClient) factory;
      // The read-copy-replace below is done under the client's lock, so two data sources sharing
      // one client cannot overwrite each other's edits of the list.
      synchronized (client) {
        @SuppressWarnings("unchecked")
        List<Interceptor> oldList = ReflectUtils.getField(client, List.class, "networkInterceptors");
        // A null list means the field could not be read. The contains check keeps the instance
        // from being added twice, as happens when open's first attempt fails and innerOpen
        // registers again.
        if (oldList == null || oldList.contains(this)) {
          return;
        }
        // The client's list is replaced by a fresh copy rather than edited in place, with this
        // instance at index 0 so it runs before every other network interceptor.
        List<Interceptor> newList = new ArrayList<>(oldList);
        newList.add(0, this);
        ReflectUtils.setField(client, List.class, "networkInterceptors", newList);
      }
    }
  }

  /**
   * 移除老的拦截器
   */
  private void resetInteceptor() {
    // Mirror of setupInterceptor: under the client lock, swaps in a copy of the list without this
    // instance, and does nothing if it is absent.
    Call.Factory factory = ReflectUtils.getField(this, Call.Factory.class, "callFactory");
    if (factory instanceof OkHttpClient) {
      OkHttpClient client = (OkHttpClient) factory;
      synchronized (client) {
        @SuppressWarnings("unchecked")
        List<Interceptor> oldList = ReflectUtils.getField(client, List.class, "networkInterceptors");
        if (oldList != null && oldList.contains(this)) {
          List<Interceptor> newList = new ArrayList<>(oldList);
          newList.remove(this);
          ReflectUtils.setField(client, List.class, "networkInterceptors", newList);
        }
      }
    }
  }

  /**
   * 其实是把一些内部的http请求信息给封装起来
   *
   * @param e 异常
   */
  private void wrapException(Throwable e) {
    // All reports share one creation timestamp. Only the last record, the request that was running
    // when the failure happened, carries the throwable.
    long timestamp = System.currentTimeMillis();
    List<ReportSession> reportSessionList = new ArrayList<>();
    for (int i = 0; i < httpSessions.size(); i++) {
      HttpSessionRecord session = httpSessions.get(i);
      ReportSession reportSession;
      if (i < httpSessions.size() - 1) {
        // 除了最后的请求，其它都不带异常
        reportSession = session.makeReportSession(null, timestamp);
      } else {
        // 最后的请求带上异常
        reportSession = session.makeReportSession(e, timestamp);
      }
      reportSessionList.add(reportSession);
    }
    Throwable extraException = null;
    // ExtraException keeps e's existing cause plus the reports. If building it overflows the
    // stack, it is retried with a third argument of false on SDK 19 and above; below that, e is
    // left untouched.
    try {
      extraException = new ExtraException(e.getCause(), reportSessionList);
    } catch (StackOverflowError error) {
      if (Util.SDK_INT >= 19) {
        extraException = new ExtraException(e.getCause(), reportSessionList, false);
      }
    }
    if (extraException != null) {
      // Writes Throwable's private cause field directly, which works even when a cause is already
      // set, where Throwable.initCause would throw.
      ReflectUtils.setField(e, Throwable.class, "cause", extraException);
    }
  }

  /**
   * 创建call的时候hook一下，把时间监听给拦更住
   */
  @Override
  protected Call newCall(Request request) {
    // currentCall is set before the call is returned and executed, so intercept already recognises
    // its first request.
    Call call = super.newCall(request);
    currentCall = call;
    // The listener is looked up first as a field of the call and, failing that, on the call's
    // transmitter object. Whichever is found is replaced by a TimingEventListener that forwards
    // every event to it. If neither exists, the call keeps its listener and no timings are logged.
    EventListener eventListener = ReflectUtils.getField(call, EventListener.class,
      "eventListener");
    if (eventListener != null) {
      ReflectUtils.setField(call, EventListener.class, "eventListener",
        new TimingEventListener(eventListener, this));
    } else {
      Object transmitter = ReflectUtils.getField(call, Object.class, "transmitter");
      if (transmitter != null) {
        eventListener = ReflectUtils.getField(transmitter, EventListener.class, "eventListener");
        if (eventListener != null) {
          ReflectUtils.setField(transmitter, EventListener.class, "eventListener",
            new TimingEventListener(eventListener, this));
        }
      }
    }
    return call;
  }

  /**
   * Second attempt with the caller's own DataSpec after the cached redirect target failed. Its
   * steps match open's direct path, and its failure is rethrown without another retry.
   */
  private long innerOpen(DataSpec dataSpec) throws HttpDataSourceException {
    try {
      httpSessions.clear();
      setupInterceptor();
      return super.open(dataSpec);
    } catch (Throwable e) {
      // Clearing DNSCache makes the next CacheDnsResolver lookup go back to the system resolver.
      DNSCache.clear();
      // This synthetic record has no request or response, only the original URL and open time. It
      // is appended last, so wrapException gives it the throwable and makeReportSession reports
      // just those two values.
      HttpSessionRecord httpSession = new HttpSessionRecord();
      httpSession.requestTimestamp = openTime;
      httpSession.originalUrl = dataSpec.uri.toString();
      httpSessions.add(httpSession);
      logSession();
      wrapException(e);
      throw e;
    }
  }

  // 调用Super的open还是被重定向的地址
  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    openTime = System.currentTimeMillis();
    PerfLogger.d("Open data source: %s at %s", dataSpec.uri.toString(),
        PerfLogger.formatTime(openTime));
    String dataSpecUrl = dataSpec.uri.toString();
    DataSpec redirectedDataSpec = dataSpec;
    // With the preference on, a URL that redirected earlier is requested at its cached target
    // directly, skipping the redirect round trip.
    if (Globals.preferRedirectAddress) {
      //如果配置使用重定向地址， 那么默认使用 sUrlCacheMap 里面的地址里面取
      String redirectedCacheUrl = null;
      if (!StringUtils.isEmpty(dataSpecUrl)) {
        synchronized (sUrlCacheMap) {
          if (sUrlCacheMap.containsKey(dataSpecUrl)) {
            redirectedCacheUrl = sUrlCacheMap.get(dataSpecUrl);
          }
        }
      }
      if (!StringUtils.isEmpty(redirectedCacheUrl)) {
        redirectedDataSpec = new DataSpec(Uri.parse(redirectedCacheUrl), dataSpec.httpMethod,
          dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position,
          dataSpec.length,
          dataSpec.key, dataSpec.flags);
        PerfLogger.d("sUrlCacheMap:use redirected url %s", redirectedCacheUrl);
      }
    }
    try {
      // Drops records left over from a previous open before the new call starts adding to the
      // list.
      httpSessions.clear();
      setupInterceptor();
      return super.open(redirectedDataSpec);
    } catch (Throwable e) {
      // The reference differs only when a cached target was substituted. A failure there is
      // retried once with the original spec, and the map entry is kept.
      if (redirectedDataSpec != dataSpec) {
        return innerOpen(dataSpec);
      } else {
        // The direct path fails like innerOpen: clear the DNS cache, add a synthetic record, dump
        // the records to the log, attach the reports to e and rethrow.
        DNSCache.clear();
        HttpSessionRecord httpSession = new HttpSessionRecord();
        httpSession.requestTimestamp = openTime;
        httpSession.originalUrl = dataSpec.uri.toString();
        httpSessions.add(httpSession);
        logSession();
        wrapException(e);
        throw e;
      }
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
    if (firstRead) {
      firstReadTime = System.currentTimeMillis();
      firstRead = false;
      PerfLogger.d("First read at %s", PerfLogger.formatTime(firstReadTime));
    }
    try {
      int size = super.read(buffer, offset, readLength);
      // Bytes go to the latest record, which after redirects is the final response, until
      // needCache reports its 96-byte buffer full.
      if (httpSessions.size() > 0) {
        if (size > 0) {
          HttpSessionRecord recode = httpSessions.get(httpSessions.size() - 1);
          if (recode.needCache()) {
            recode.cacheBytes(buffer, offset, size);
          }
        }
      }
      // Only positive sizes count, so ExoPlayer's end-of-input result (-1) adds nothing.
      if (size > 0) {
        totalBytesRead += size;
      }
      return size;
    } catch (Throwable e) {
      // A read failure dumps the records and attaches them to the exception exactly as an open
      // failure does.
      logSession();
      wrapException(e);
      throw e;
    }
  }

  @Override
  public void close() throws HttpDataSourceException {
    // The parent closes first; the records are still in the list, so the close event describes the
    // requests of this open.
    super.close();
    // 发消息报告上一次的http请求
    long timestamp = System.currentTimeMillis();
    List<ReportSession> reportSessionList = new ArrayList<>();
    for (int i = 0; i < httpSessions.size(); i++) {
      HttpSessionRecord session = httpSessions.get(i);
      ReportSession reportSession;
      if (i < httpSessions.size() - 1) {
        reportSession = session.makeReportSession(null, timestamp);
      } else {
        reportSession = session.makeReportSession(null, timestamp);
      }
      reportSessionList.add(reportSession);
    }
    // Sent even when no record exists, for example when the client was not an OkHttpClient, with
    // an empty list.
    EventCenter.getInstance().sendEvent(new Event<>(EVENT_HTTP_CLOSE, reportSessionList));
    // Unregistering and clearing come after the event, since the reports are built from the list
    // just above.
    resetInteceptor();
    httpSessions.clear();
    closeTime = System.currentTimeMillis();
    PerfLogger.d("Close data source at %s. Exist time %d ms.",
        PerfLogger.formatTime(closeTime), closeTime - openTime);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // The interceptor sits on a client that other calls may share; their requests pass through
    // without a record.
    if (chain.call() != currentCall) {
      return chain.proceed(chain.request());
    }
    // The record is added before proceeding. If proceed throws, it stays with request and
    // connection but no response, and the exception reaches the parent open or read.
    HttpSessionRecord httpSession = new HttpSessionRecord();
    httpSession.requestTimestamp = System.currentTimeMillis();
    httpSession.call = chain.call();
    httpSession.connection = chain.connection();
    httpSession.request = chain.request();
    httpSessions.add(httpSession);

    Response response = chain.proceed(httpSession.request);
    // The rebuilt response keeps the same body and is what the record stores and what is returned
    // to the chain.
    Response rebuilt = response.newBuilder()
      .body(response.body())
      .build();
    httpSession.response = rebuilt;
    EventCenter.getInstance().sendEvent(new Event<>(EVENT_HTTP_CONNECTED,
      Arrays.asList(httpSession.getUrl(), httpSession.getIp())));
    // OkHttp follows redirects itself, and each hop passes through this network interceptor, so
    // one open can emit several redirect events.
    if (rebuilt.isRedirect()) {
      String redirectedUrl = rebuilt.header("Location");
      HttpUrl originalUrl = chain.request().url();
      PerfLogger.d("Will redirect from %s to %s", originalUrl, redirectedUrl);
      EventCenter.getInstance().sendEvent(new Event<>(EVENT_HTTP_REDIRECT,
        Arrays.asList(originalUrl.toString(), redirectedUrl)));
      if (Globals.preferRedirectAddress
          && originalUrl != null
          && redirectedUrl != null) {
        synchronized (sUrlCacheMap) {
          //sUrlCacheMap的key不存在或者key对应的值不是redirectUrl时候才重新put
          if (!sUrlCacheMap.containsKey(originalUrl.toString())
              || sUrlCacheMap.get(originalUrl.toString()) != redirectedUrl) {
            String oldRedirected = sUrlCacheMap.put(originalUrl.toString(), redirectedUrl);
            PerfLogger.d(
                "sUrlCacheMap:save redirected url, original url is %s, redirected url is %s,"
                    + " old redirect value is %s",
                originalUrl.toString(), redirectedUrl,
                oldRedirected == null ? "null" : oldRedirected);
          }
        }
      }
    }
    return rebuilt;
  }

  /**
   * Dumps every record, separated by dashed lines, at error level. Any exception while formatting
   * a record only logs the failure, so the original error still propagates.
   */
  private void logSession() {
    try {
      StringBuilder log = new StringBuilder();
      log.append(
        ">>>>>>>>>>>>>>>>>>>>Begin dump http request and response>>>>>>>>>>>>>>>>>>>");
      for (int i = 0; i < httpSessions.size(); i++) {
        log.append("\n" + httpSessions.get(i).toString());
        if (i < httpSessions.size() - 1) {
          log.append("----------------------------------------------------------------------------");
        }
      }
      log.append(
        "<<<<<<<<<<<<<<<<<<<<Finish dump http request and response<<<<<<<<<<<<<<<<<<");
      Logger.e(TAG, "\n" + log.toString());
    } catch (Throwable e) {
      Logger.e(TAG, "Dump failed!", e);
    }
  }

  /**
   * Linear scan by connection identity, returning the earliest matching record. It returns null
   * when no record used that connection, for instance after close has cleared the list.
   */
  private String getUrlFromHttpSession(Connection conn) {
    for (HttpSessionRecord session : httpSessions) {
      if (session.connection == conn) {
        return session.getUrl();
      }
    }
    return null;
  }

  private String getIpFromHttpSession(Connection conn) {
    for (HttpSessionRecord session : httpSessions) {
      if (session.connection == conn) {
        return session.getIp();
      }
    }
    return null;
  }

  /**
   * One network exchange seen by intercept, or a synthetic record added on open failure that holds
   * only originalUrl and requestTimestamp.
   */
  private static final class HttpSessionRecord {

    public Call call;
    public Connection connection;
    public Request request;
    public Response response;
    public byte[] buffer;
    public long requestTimestamp = 0;
    public String originalUrl;
    private int count = 0;

    // 是否需要缓存数据
    public boolean needCache() {
      // True until the buffer has been allocated and filled to capacity.
      return buffer == null || count < buffer.length;
    }


    // 把响应体缓存起来，用于错误上报
    public void cacheBytes(byte[] src, int offset, int length) {
      if (buffer == null) {
        // Body capture is capped at 96 bytes. Example: reads of 64 and 64 bytes copy 64, then 32,
        // leaving count at 96, after which needCache returns false.
        buffer = new byte[96];
      }
      if (length > 0 && count < buffer.length) {
        int size = buffer.length - count;
        size = size > length ? length : size;
        System.arraycopy(src, offset, buffer, count, size);
        count += size;
      }
    }

    public String getUrl() {
      if (request != null && request.url() != null) {
        return request.url().toString();
      }
      return null;
    }

    /**
     * Returns the peer address of the connection's socket, or null when there is no connection or
     * socket or the lookup throws.
     */
    public String getIp() {
      try {
        if (connection != null && connection.socket() != null) {
          return connection.socket().getInetAddress().getHostAddress();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @NonNull
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      if (originalUrl != null) {
        sb.append(String.format("Original URL: %s\n", originalUrl));
      }
      // Times are formatted in the device's default time zone with milliseconds and UTC offset.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
      dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

      if (request != null) {
        sb.append(String.format("Request Time: %s\n",
          dateFormat.format(response != null ? response.sentRequestAtMillis() : requestTimestamp)));
        sb.append("Request Headers:\n");
        sb.append(String.format("%s %s\n", request.method(), request.url().url().toString()));
        try {
          // Any failure resolving the route address only leaves out the DNS line.
          InetAddress inetAddress = connection.route().socketAddress().getAddress();
          sb.append(String.format("DNS: %s/%s\n", inetAddress.getHostName(),
            inetAddress.getHostAddress()));
        } catch (Exception e) {
          // ignore
        }

        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
          sb.append(
            String.format("    %s: %s\n", headers.name(i), headers.value(i)));
        }
      }
      if (response != null) {
        sb.append("Response Time: " + dateFormat.format(response.receivedResponseAtMillis()));
        sb.append("Response Headers:\n");
        sb.append(String.format("    %s %d %s\n", response.protocol().toString(), response.code(),
          response.message()));
        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
          sb.append(
            String.format("    %s: %s\n", headers.name(i), headers.value(i)));
        }
      }
      // The captured body bytes, up to count, are rendered through ByteUtils for the log.
      if (buffer != null && count > 0) {
        sb.append("Response Body:\n");
        sb.append(ByteUtils.bytesToHumanReadableString(buffer, 0, count));
      }
      return sb.toString();
    }

    /**
     * Turns the record into a ReportSession. A record with a request contributes URL, route
     * address, method and headers; a synthetic one contributes only its timestamp and originalUrl.
     * Response data is added only when a response exists.
     */
    private ReportSession makeReportSession(Throwable e, long timestamp) {
      ReportSession reportSession;
      ReportSession.SessionRequest sessionRequest = new ReportSession.SessionRequest();
      ReportSession.SessionResponse sessionResponse = null;
      if (request != null) {
        sessionRequest.setTimestamp(requestTimestamp);
        sessionRequest.setUrl(request.url().url().toString());
        InetAddress inetAddress = connection.route().socketAddress().getAddress();
        if (inetAddress != null) {
          sessionRequest.setHostName(inetAddress.getHostName());
          sessionRequest.setHostAddress(inetAddress.getHostAddress());
        }
        sessionRequest.setMethod(request.method());
        ReportSession.Field[] requestHeaders = new ReportSession.Field[request.headers().size()];
        for (int i = 0; i < request.headers().size(); i++) {
          requestHeaders[i] = new ReportSession.Field(request.headers().name(i),
            request.headers().value(i));
        }
        sessionRequest.setRequestHeader(requestHeaders);
      } else {
        sessionRequest.setTimestamp(requestTimestamp);
        sessionRequest.setUrl(originalUrl);
      }
      if (response != null) {
        sessionResponse = new ReportSession.SessionResponse();
        sessionResponse.setTimestamp(response.receivedResponseAtMillis());

        sessionResponse.setCode(response.code());
        sessionResponse.setMessage(response.message());
        sessionResponse.setProtocol(response.protocol().toString());
        if (buffer != null && count > 0) {
          // Only the filled part of the buffer is copied, so a 40-byte capture yields a 40-byte
          // body.
          sessionResponse.setBody(Arrays.copyOf(buffer, count));
        }
        ReportSession.Field[] responseHeaders = new ReportSession.Field[response.headers().size()];
        for (int i = 0; i < response.headers().size(); i++) {
          responseHeaders[i] = new ReportSession.Field(response.headers().name(i),
            response.headers().value(i));
        }
        sessionResponse.setReponseHeader(responseHeaders);
      }
      // e is non-null only for the last record of a failed open or read; timestamp is the report
      // creation time shared by the whole batch.
      reportSession = new ReportSession(sessionRequest, sessionResponse, e, timestamp);
      return reportSession;
    }
  }

  /**
   * 优先从DNSCache查询，没有时用系统DNS解析并写入缓存
   */
  private static final class CacheDnsResolver implements Dns {

    /**
     * A cache hit returns the cached list without asking the system. On a miss, Dns.SYSTEM
     * resolves the host and a non-null result is stored for later lookups.
     */
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
      List<InetAddress> list = DNSCache.getAddressesByHost(host);
      if (list != null) {
        PerfLogger.i("Use dns cache.");
        return list;
      } else {
        list = SYSTEM.lookup(host);
        if (list != null) {
          DNSCache.update(host, list);
        }
        return list;
      }
    }
  }

  /**
   * Decorator on the call's original listener. It holds the data source weakly, so a call that
   * outlives it does not keep it reachable.
   */
  private static final class TimingEventListener extends EventListener {

    private final WeakReference<HeytapHttpDataSource> source;
    private EventListener originalEventListener;

    public TimingEventListener(EventListener eventListener, HeytapHttpDataSource source) {
      originalEventListener = eventListener;
      this.source = new WeakReference<>(source);
    }

    /**
     * Phase timestamps used only to compute the durations written to PerfLogger; each end callback
     * subtracts its matching start.
     */
    private long callStartTime = 0;
    private long callEndTime = 0;
    private long dnsStartTime = 0;
    private long dnsEndTime = 0;
    private long connectStartTime = 0;
    private long connectEndTime = 0;
    private long secureConnectStartTime = 0;
    private long secureConnectEndTime = 0;
    private long requestHeadersStartTime = 0;
    private long requestHeadersEndTime = 0;
    private long requestBodyStartTime = 0;
    private long requestBodyEndTime = 0;
    private long responseHeadersStartTime = 0;
    private long responseHeadersEndTime = 0;
    private long responseBodyStartTime = 0;
    private long responseBodyEndTime = 0;

    /**
     * Every callback below records its time where one is kept, logs it, and then forwards the same
     * arguments to the original listener when there is one.
     */
    @Override
    public void callStart(Call call) {
      callStartTime = System.currentTimeMillis();
      if (originalEventListener != null) {
        originalEventListener.callStart(call);
      }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
      dnsStartTime = System.currentTimeMillis();
      PerfLogger.d("DNS start at %s", PerfLogger.formatTime(dnsStartTime));
      if (originalEventListener != null) {
        originalEventListener.dnsStart(call, domainName);
      }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
      dnsEndTime = System.currentTimeMillis();
      PerfLogger.d("DNS end at %s. Spend %d ms.", PerfLogger.formatTime(dnsEndTime),
          dnsEndTime - dnsStartTime);
      if (originalEventListener != null) {
        originalEventListener.dnsEnd(call, domainName, inetAddressList);
      }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
      connectStartTime = System.currentTimeMillis();
      PerfLogger.d("Connect start at %s", PerfLogger.formatTime(connectStartTime));
      if (originalEventListener != null) {
        originalEventListener.connectStart(call, inetSocketAddress, proxy);
      }
    }

    @Override
    public void secureConnectStart(Call call) {
      secureConnectStartTime = System.currentTimeMillis();
      PerfLogger.d("Secure connect start at %s", PerfLogger.formatTime(secureConnectStartTime));
      if (originalEventListener != null) {
        originalEventListener.secureConnectStart(call);
      }
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
      secureConnectEndTime = System.currentTimeMillis();
      PerfLogger.d("Secure connect end at %s. Spend %d ms.",
          PerfLogger.formatTime(secureConnectEndTime), secureConnectEndTime - secureConnectStartTime);
      if (originalEventListener != null) {
        originalEventListener.secureConnectEnd(call, handshake);
      }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
        @Nullable Protocol protocol) {
      connectEndTime = System.currentTimeMillis();
      PerfLogger.d("Connect end at %s. Spend %d ms.", PerfLogger.formatTime(connectEndTime),
          connectEndTime - connectStartTime);
      if (originalEventListener != null) {
        originalEventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
      }
    }

    /**
     * Failed connects, like callFailed and connectionAcquired, are only forwarded, with no timing
     * or log.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
        @Nullable Protocol protocol, IOException ioe) {
      if (originalEventListener != null) {
        originalEventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
      }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
      if (originalEventListener != null) {
        originalEventListener.connectionAcquired(call, connection);
      }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
      PerfLogger.d("Connection released at %s.", PerfLogger.formatTime(System.currentTimeMillis()));

      // Once the data source has been collected, no disconnect event is sent, but the original
      // listener is still notified.
      HeytapHttpDataSource dataSource = source.get();
      if (dataSource != null) {
        EventCenter.getInstance().sendEvent(new Event<>(EVENT_HTTP_DISCONNECTED,
          Arrays.asList(dataSource.getUrlFromHttpSession(connection),
            dataSource.getIpFromHttpSession(connection))));
      }

      if (originalEventListener != null) {
        originalEventListener.connectionReleased(call, connection);
      }
    }

    @Override
    public void requestHeadersStart(Call call) {
      requestHeadersStartTime = System.currentTimeMillis();
      PerfLogger.d("Request headers start at %s.", PerfLogger.formatTime(requestHeadersStartTime));
      if (originalEventListener != null) {
        originalEventListener.requestHeadersStart(call);
      }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
      requestHeadersEndTime = System.currentTimeMillis();
      PerfLogger.d("Request headers end at %s. Spend %d ms.",
          PerfLogger.formatTime(requestHeadersEndTime), requestHeadersEndTime - requestHeadersStartTime);
      if (originalEventListener != null) {
        originalEventListener.requestHeadersEnd(call, request);
      }
    }

    @Override
    public void requestBodyStart(Call call) {
      requestBodyStartTime = System.currentTimeMillis();
      PerfLogger.d("Request body start at %s.", PerfLogger.formatTime(requestBodyStartTime));
      if (originalEventListener != null) {
        originalEventListener.requestBodyStart(call);
      }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
      requestBodyEndTime = System.currentTimeMillis();
      PerfLogger.d("Request body end at %s. Spend %d ms.",
          PerfLogger.formatTime(requestBodyEndTime),
          requestBodyEndTime - requestBodyStartTime);
      if (originalEventListener != null) {
        originalEventListener.requestBodyEnd(call, byteCount);
      }
    }

    @Override
    public void responseHeadersStart(Call call) {
      responseHeadersStartTime = System.currentTimeMillis();
      PerfLogger.d("Response headers start at %s.",
          PerfLogger.formatTime(responseHeadersStartTime));
      if (originalEventListener != null) {
        originalEventListener.responseHeadersStart(call);
      }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
      responseHeadersEndTime = System.currentTimeMillis();
      PerfLogger.d("Response headers end at %s. Spend %d ms.",
          PerfLogger.formatTime(responseHeadersEndTime),
          responseHeadersEndTime - responseHeadersStartTime);
      if (originalEventListener != null) {
        originalEventListener.responseHeadersEnd(call, response);
      }
    }

    @Override
    public void responseBodyStart(Call call) {
      responseBodyStartTime = System.currentTimeMillis();
      PerfLogger.d("Response body start at %s.", PerfLogger.formatTime(responseBodyStartTime));
      if (originalEventListener != null) {
        originalEventListener.responseBodyStart(call);
      }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
      responseBodyEndTime = System.currentTimeMillis();
      PerfLogger.d("Response body end at %s. Spend %d ms.",
          PerfLogger.formatTime(responseBodyEndTime),
          responseBodyEndTime - responseBodyStartTime);
      if (originalEventListener != null) {
        originalEventListener.responseBodyEnd(call, byteCount);
      }
    }

    @Override
    public void callEnd(Call call) {
      // The logged duration spans from callStart to callEnd for this call only.
      callEndTime = System.currentTimeMillis();
      PerfLogger.d("Call end at %s. Call exist %d ms.", PerfLogger.formatTime(callEndTime),
          callEndTime - callStartTime);
      if (originalEventListener != null) {
        originalEventListener.callEnd(call);
      }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
      if (originalEventListener != null) {
        originalEventListener.callFailed(call, ioe);
      }
    }
  }
}
