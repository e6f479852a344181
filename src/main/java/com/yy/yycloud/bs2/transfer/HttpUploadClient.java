/*
 * Uploads objects to the BS2 storage service over HTTP with OkHttp, either in a single PUT or as a
 * multipart sequence, and deletes objects. Each public operation checks its request, builds a path
 * and query, and hands them to execute. execute adds request-id and custom query parameters, picks
 * credentials and timeouts, resolves the host to a shuffled IP list, and retries on 5xx responses
 * and I/O errors while rotating through those IPs. Multipart calls depend on initMultiPartUpload,
 * which returns a "v1/zone/uploadId" token; uploadPart, getLastPart and completeMultiPartUpload
 * parse that token and send their requests to the zone as host. execute returns the successful
 * response still open, so callers must close it; statistics for each attempt and each call go to
 * StatReporter.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.conf.DomainConfig;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.log.Bs2Utils;
import com.yy.yycloud.bs2.log.SdkLogger;
import com.yy.yycloud.bs2.model.BaseRequest;
import com.yy.yycloud.bs2.model.DownloadResult;
import com.yy.yycloud.bs2.model.ETagInfo;
import com.yy.yycloud.bs2.model.MultipartIdRequest;
import com.yy.yycloud.bs2.model.MultipartInitRequest;
import com.yy.yycloud.bs2.model.MultipartRequest;
import com.yy.yycloud.bs2.model.ObjectKeyRequest;
import com.yy.yycloud.bs2.model.ObjectRequest;
import com.yy.yycloud.bs2.model.PartInfo;
import com.yy.yycloud.bs2.model.DeleteObjectResult;
import com.yy.yycloud.bs2.model.PutObjectRequest;
import com.yy.yycloud.bs2.model.TransferProgress;
import com.yy.yycloud.bs2.model.UploadPartRequest;
import com.yy.yycloud.bs2.stat.StatReporter;
import com.yy.yycloud.bs2.report.ClientStat;
import com.yy.yycloud.bs2.report.RequestStat;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Clients built with the shorter constructors leave credentials or resolver null. In that case
 * every request must carry its own, or the client falls back as execute describes.
 */
class HttpUploadClient implements TransferService {

    /**
     * Parsed form of the multipart token "v1/<zone>/<uploadId>" that parseUploadToken produces and
     * uploadToken builds.
     */
    private static class UploadToken {
        public String zone;
        public String uploadId;
    }

    /**
     * Base OkHttp client, built once. execute derives a per-request client from it with that
     * request's timeouts.
     */
    private OkHttpClient client;
    /**
     * Default session-token source, used when a request carries none. execute rejects a call if
     * both are null.
     */
    private SessionTokenProvider credentials;
    /**
     * Default resolver; a per-request resolver takes precedence. When both are null, requests go
     * straight to the host name.
     */
    private DnsResolver dnsResolver;

    private static SdkLogger log = SdkLogger.getLogger(HttpUploadClient.class);

    public HttpUploadClient() {
        this(null, null);
    }

    public HttpUploadClient(DnsResolver dnsResolver) {
        this(null, dnsResolver);
    }

    public HttpUploadClient(SessionTokenProvider credentials) {
        this(credentials, null);
    }

    public HttpUploadClient(SessionTokenProvider credentials, DnsResolver dnsResolver) {
        this.credentials = credentials;
        this.dnsResolver = dnsResolver;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // NO_PROXY makes every connection go direct, ignoring any system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        this.client = builder.build();
    }

    /**
     * Wraps transport-level failures (protocol errors, I/O errors after retries are used up) as a
     * Service-type BS2ServiceException, keeping the cause.
     */
    private void throwHttpClientException(Exception ex) {
        log.warn("throw http client exception : %s", ex.toString());
        BS2ServiceException e = new BS2ServiceException(ex.toString(), ex);
        e.setErrorType(BS2ServiceException.ErrorType.Service);
        throw e;
    }

    /**
     * Used for non-success HTTP statuses that are not retried. Status, the server's "error-code"
     * header and the raw body are kept on the exception so callers can inspect them.
     */
    private void throwHttpReponseException(int statuscode, String errorcode, String resContent) {
        log.warn("throw http response exception : statusCode = %d, errorCode = %s", statuscode, errorcode);
        BS2ServiceException e = new BS2ServiceException("server http response code invalid");
        e.setErrorType(BS2ServiceException.ErrorType.Service);
        e.setStatusCode(statuscode);
        e.setErrorCode(errorcode);
        e.setRawResponseContent(resContent);
        throw e;
    }

    private void addCustomHeaders(Request.Builder requestBuilder, Map<String, String> customHeaders) {
        if (customHeaders == null) {
            return;
        }
        for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
            // Entries with an empty name are skipped. Because header() replaces any earlier value,
            // a custom header of the same name set here is overridden by the Authorization, Host
            // or Content-MD5 headers that execute sets afterwards.
            if (entry.getKey().length() == 0) {
                continue;
            }
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Appends each custom parameter whose name is not in the "|"-separated filter (compared
     * case-insensitively), so parameters already written into the path's query are not duplicated.
     * Example: query "?uploads", filter "uploads", custom {uploads: x, bcrequestid: R} gives
     * "?uploads&bcrequestid=R". Keys and values are URL-encoded; the order follows the map's
     * iteration order.
     */
    private String addCustomQueryString(String originUrlQuery, Map<String, String> customQueryParams, String originParamFilter) {
        if (customQueryParams == null) {
            return originUrlQuery;
        }
        String[] originKeys = originParamFilter.split("\\|");
        String s = originUrlQuery;
        for (Map.Entry<String, String> entry : customQueryParams.entrySet()) {
            if (entry.getKey().length() == 0) {
                continue;
            }
            boolean contains = false;
            for (String key : originKeys) {
                if (key.toLowerCase().equals(entry.getKey().toLowerCase())) {
                    contains = true;
                    break;
                }
            }
            // "?" starts the query only when nothing came before it. For uploadOnce and delete the
            // base query is "", so the first custom parameter opens it.
            if (contains == false) {
                if (s.length() == 0) {
                    s += String.format("?%s=%s", URLEncoder.encode(entry.getKey()), URLEncoder.encode(entry.getValue()));
                } else {
                    s += String.format("&%s=%s", URLEncoder.encode(entry.getKey()), URLEncoder.encode(entry.getValue()));
                }
            }
        }
        return s;
    }

    /**
     * Returns null when there is no resolver, and getAddr then falls back to the host name. An
     * empty or null result, or any resolver failure, becomes a BS2ClientException before any
     * attempt is made.
     */
    private List<String> getIpList(String host, DnsResolver dnsResolver) {
        if (dnsResolver == null) {
            return null;
        }
        List<String> ipList;
        try {
            ipList = dnsResolver.resovle(host);
            if (ipList == null || ipList.size() == 0) {
                throw new BS2ClientException("iplist from dns resolver is empty, check implemention");
            }
            // Shuffles the resolver's list in place, so concurrent callers do not all start on the
            // same IP.
            Collections.shuffle(ipList);
        } catch (BS2ClientException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new BS2ClientException(ex.toString(), ex);
        }
        return ipList;
    }

    /**
     * Round-robin over the resolved IPs, starting from the one used last. indexOf returns -1 for
     * the initial "" or an unknown address, so the first pick is index 0. Example: with [a,b,c]
     * and last device "c", the index 2 becomes 3 and wraps to 0, giving "a". A single-entry list
     * always returns that entry.
     */
    private String getAddr(String host, List<String> ipList, String device) {
        if (ipList == null) {
            return host;
        }
        if (ipList.size() == 1) {
            return ipList.get(0);
        }
        int ind = ipList.indexOf(device);
        ++ind;
        if (ind >= ipList.size()) {
            ind = 0;
        }
        return ipList.get(ind);
    }

    private void sleep(int retryInterval) {
        try {
            TimeUnit.MILLISECONDS.sleep(retryInterval);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            // Restores the thread's interrupt flag before converting the interruption into a
            // BS2ClientException, which ends the retry loop.
            Thread.currentThread().interrupt();
            throw new BS2ClientException(ex.toString(), ex);
        }
    }

    /**
     * Sends one logical request with retries and returns the first successful response, still
     * open. All public operations go through here. originUrl is the logical host: it is sent as
     * the Host header while the connection may go to a resolved IP. path must not start with "/",
     * and query must be "" or start with "?".
     */
    private Response execute(String bucketName,
                             String keyName,
                             BaseRequest<? extends BaseRequest> request,
                             String method,
                             String originUrl,
                             String path,
                             String query,
                             String paramfilter,
                             byte[] data) {
        String txbid = null;
        if (request.getCustomQueryParameters() != null) {
            txbid = request.getCustomQueryParameters().get("txrequestid");
        }
        // A fresh request id is added to the custom query parameters on every execute call.
        // addCustomQueryString then carries it into the URL unless the filter names it.
        String bcbid = Bs2Utils.generateRequestId();
        request.putCustomQueryParameter("bcrequestid", bcbid);
        query = addCustomQueryString(query, request.getCustomQueryParameters(), paramfilter);

        // Per-request credentials win over the client's own; a token is fetched again on every
        // attempt.
        SessionTokenProvider requestCredentials = request.getRequestCredentials() == null ? credentials : request.getRequestCredentials();
        Bs2Utils.rejectNull(requestCredentials, "credentials is not setted");
        // Defaults: 2 retries (3 attempts in all), 2000 ms between attempts, 30 s connect timeout,
        // and 120 s read and write timeouts. Any of these the request sets replaces its default.
        int retryTimes = 2;
        if (request.getRetryTimes() != null) {
            retryTimes = request.getRetryTimes();
        }
        int retryInterval = 2000;
        if (request.getRetryInterval() != null) {
            retryInterval = request.getRetryInterval();
        }
        int connectTimeout = 30000;
        if (request.getConnectTimeout() != null) {
            connectTimeout = request.getConnectTimeout();
        }
        int readTimeout = 120 * 1000;
        if (request.getReadTimeout() != null) {
            readTimeout = request.getReadTimeout();
        }
        int writeTimeout = 120 * 1000;
        if (request.getWriteTimeout() != null) {
            writeTimeout = request.getWriteTimeout();
        }
        // The Content-Type is taken from the custom headers only to build the PUT/POST body media
        // type; when absent it is "application/octet-stream".
        String contentType;
        if (request.getCustomRequestHeaders() == null) {
            contentType = null;
        } else {
            contentType = request.getCustomRequestHeaders().get("Content-Type");
        }
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        // One ClientStat covers the whole call and is reported from the outer finally whatever the
        // outcome. Each attempt separately builds and reports its own RequestStat.
        ClientStat clientstat = new ClientStat();
        clientstat.protocol = txbid;
        clientstat.userAgent = bcbid;
        clientstat.bucketName = bucketName;
        clientstat.keyName = keyName;
        clientstat.host = originUrl;
        clientstat.method = method;
        clientstat.path = path;
        clientstat.carrier = query;
        clientstat.retryCount = retryTimes;
        clientstat.statusCode = retryInterval;
        clientstat.dataRate = connectTimeout;
        clientstat.timeoutCount = readTimeout;
        clientstat.partCount = writeTimeout;
        clientstat.totalBytes = data == null ? null : Long.valueOf(data.length);
        // The derived client shares the base client's connection pool and dispatcher but uses this
        // request's timeouts.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = clientBuilder.build();
        // The MD5 is computed once, outside the retry loop, as Base64 of the raw digest. It is
        // sent as Content-MD5 only for non-empty bodies; the empty-body calls pass "".getBytes(),
        // so they send none.
        String contentMd5 = "";
        if (data.length > 0) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.reset();
                md5.update(data);
                byte[] md5Bytes = md5.digest();
                contentMd5 = Bs2Utils.encodeBase64(md5Bytes);
            } catch (NoSuchAlgorithmException ex) {
                log.error(" content data md5 error %s", ex);
            }
        }
        try {
            clientstat.startTime = System.currentTimeMillis();
            long st = System.currentTimeMillis();
            // Resolution happens once per call, and the elapsed milliseconds are recorded. All
            // retries then rotate through this same list.
            List<String> ipList = getIpList(originUrl, request.getDnsResolver() == null ? dnsResolver : request.getDnsResolver());
            clientstat.contentLength = System.currentTimeMillis() - st;
            clientstat.remoteIp = ipList == null ? originUrl : Bs2Utils.joinString(",", ipList);
            // Holds the address of the previous attempt so getAddr can move to the next one; ""
            // means no attempt yet.
            String device = "";
            int errTimes = 0;
            // errTimes is incremented at the start of each attempt. With retryTimes = 2 the
            // attempts run with errTimes 1, 2 and 3. On the third, the checks "errTimes <=
            // retryTimes" fail, so an error is thrown instead of retrying again.
            while (errTimes <= retryTimes) {
                // Cleared each attempt so the call-level stat only keeps values copied from the
                // last response.
                clientstat.cdnDomain = null;
                clientstat.errorCode = null;
                RequestStat reqstat = new RequestStat();
                reqstat.protocol = txbid;
                reqstat.userAgent = bcbid;
                reqstat.bucketName = bucketName;
                reqstat.keyName = keyName;
                reqstat.host = originUrl;
                reqstat.method = method;
                reqstat.path = path;
                reqstat.carrier = query;
                reqstat.totalBytes = data == null ? null : Long.valueOf(data.length);
                try {
                    reqstat.startTime = System.currentTimeMillis();
                    clientstat.fileCount = ++errTimes;
                    long t2 = System.currentTimeMillis();
                    // The token is requested per attempt with bucket, key and method. A token
                    // source therefore sees one call for every retry.
                    String sessionToken = requestCredentials.getSessionToken(bucketName, keyName, method);
                    reqstat.uploadBytes = System.currentTimeMillis() - t2;
                    Request.Builder requestBuilder = new Request.Builder();
                    addCustomHeaders(requestBuilder, request.getCustomRequestHeaders());
                    if (method.equals("GET")) {
                        requestBuilder.get();
                    } else if (method.equals("DELETE")) {
                        requestBuilder.delete();
                    } else if (method.equals("PUT")) {
                        // Only PUT and POST need a body; GET and DELETE ignore data apart from the
                        // MD5 and size bookkeeping.
                        Bs2Utils.rejectNull(data, "data is not setted");
                        requestBuilder.put(RequestBody.create(MediaType.parse(contentType), data));
                    } else if (method.equals("POST")) {
                        Bs2Utils.rejectNull(data, "data is not setted");
                        requestBuilder.post(RequestBody.create(MediaType.parse(contentType), data));
                    } else {
                        throw new IllegalArgumentException("invalid method name");
                    }

                    // next address from the resolved list, or the host itself
                    device = getAddr(originUrl, ipList, device);

                    reqstat.serverIp = device;
                    String url = String.format("http://%s/%s%s", device, path, query);
                    if (data.length > 0) {
                        requestBuilder.header("Content-MD5", contentMd5);
                    }
                    Request httpRequest = requestBuilder.url(url)
                            .header("Authorization", sessionToken)
                            .header("Host", originUrl).build();
                    log.info("execute request , method:%s, url: %s, host: %s, path: %s , triedTimes: %d , contentType: %s", method, url, originUrl, path, errTimes, contentType);
                    long startDown = System.currentTimeMillis();
                    Response response = httpClient.newCall(httpRequest).execute();
                    reqstat.downloadBytes = System.currentTimeMillis() - startDown;
                    log.info("execute request statuscode:%d , method:%s, url: %s , path : %s ", response.code(), method, url, path);
                    reqstat.cdnDomain = String.valueOf(response.code());
                    reqstat.errorCode = response.header("error-code");
                    clientstat.cdnDomain = reqstat.cdnDomain;
                    clientstat.errorCode = reqstat.errorCode;
                    // A 2xx response is returned unclosed, and ownership passes to the caller.
                    if (response.isSuccessful()) {
                        return response;
                    }

                    // 5xx responses are closed before the pause so their connection is freed, then
                    // the loop tries the next address. Other statuses, and 5xx on the last
                    // attempt, fall through to the response exception with the body read for
                    // diagnostics.
                    if (response.code() >= 500 && errTimes <= retryTimes) {
                        log.warn("execute request server internal error,try again. statuscode:%d , method:%s, url: %s , path: %s ", response.code(), method, url, path);
                        response.close();
                        sleep(retryInterval);
                        continue;
                    }
                    throwHttpReponseException(response.code(), response.header("error-code"), response.body().string());
                } catch (BS2ClientException e) {
                    reqstat.stackTrace = Bs2Utils.getStackTrace(e);
                    throw e;
                } catch (ProtocolException e) {
                    reqstat.stackTrace = Bs2Utils.getStackTrace(e);
                    throwHttpClientException(e);
                } catch (IOException e) {
                    reqstat.stackTrace = Bs2Utils.getStackTrace(e);
                    if (errTimes <= retryTimes) {
                        log.warn("execute request server connect error,try again. exception %s, host: %s , path: %s ", e.toString(), originUrl, path);
                        sleep(retryInterval);
                        continue;
                    }
                    throwHttpClientException(e);
                } catch (Exception e) {
                    reqstat.stackTrace = Bs2Utils.getStackTrace(e);
                    e.printStackTrace();
                    log.warn("execute request client exception. exception %s, host: %s , path: %s ", e.toString(), originUrl, path);
                    throw new BS2ClientException(e.toString(), e);
                } finally {
                    reqstat.endTime = System.currentTimeMillis();
                    StatReporter.report(reqstat);
                }
            }
            throw new IllegalStateException("unreachable code");
        } catch (Exception e) {
            clientstat.stackTrace = Bs2Utils.getStackTrace(e);
            throw e;
        } finally {
            clientstat.endTime = System.currentTimeMillis();
            StatReporter.report(clientstat);
        }
    }

    /**
     * Reads until size bytes are collected or the stream ends; read may return fewer bytes than
     * asked for, hence the loop. A short stream yields a trimmed array, so the result length tells
     * callers how much was really available. I/O errors become BS2ClientException.
     */
    private byte[] readInput(InputStream in, int size) {
        byte[] ret = new byte[size];
        int rsz = 0;
        try {
            while (rsz < size) {
                int wantRead = size - rsz;
                int len = in.read(ret, rsz, wantRead);
                if (len == -1) {
                    break;
                }
                rsz += len;
            }
            if (rsz < size) {
                ret = Arrays.copyOf(ret, rsz);
            }
        } catch (IOException e) {
            log.warn("read inputstream exception %s, uploadId: %d", e.toString(), size);
            throw new BS2ClientException(e.toString(), e);
        }
        return ret;
    }

    /**
     * Expects exactly three "/"-separated fields, the first being "v1". Example: "v1/zoneA/123"
     * gives zone "zoneA" and uploadId "123". A missing field, an extra "/" or an empty zone or id
     * raises IllegalArgumentException-style rejections.
     */
    private UploadToken parseUploadToken(String uploadId) {
        Bs2Utils.rejectNull(uploadId, "upload token can't be null");
        Bs2Utils.rejectEmptyValue(uploadId, "upload token can't be empty string");
        String[] arr = uploadId.split("/");
        if (arr.length != 3 || arr[0].equals("v1") == false) {
            throw new IllegalArgumentException("upload token format error");
        }
        String zone = arr[1];
        uploadId = arr[2];
        Bs2Utils.rejectEmptyValue(uploadId, "uploadId can't be empty string");
        Bs2Utils.rejectEmptyValue(zone, "zone can't be empty string");
        UploadToken uploadToken = new UploadToken();
        uploadToken.zone = zone;
        uploadToken.uploadId = uploadId;
        return uploadToken;
    }

    /**
     * Inverse of parseUploadToken; the multipart operations hand callers tokens in this form.
     */
    private String uploadToken(String zone, String uploadId) {
        return String.format("v1/%s/%s", zone, uploadId);
    }

    /**
     * Single-request upload of at most 16777216 bytes (16 MiB). The body is fully buffered in
     * memory. keyName may be empty here, in which case the server names the object and returns the
     * name in the x-bs2-filename header.
     */
    @Override
    public DownloadResult uploadOnce(PutObjectRequest request) throws BS2ServiceException, BS2ClientException {
        Bs2Utils.rejectNull(request, "request can't be null");

        String bucketName = request.getBucketName();
        String keyName = request.getKeyName();
        Long size = request.getSize();
        InputStream in = request.getInput();
        Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
        Bs2Utils.rejectNull(keyName, "keyname is not setted");
        Bs2Utils.rejectNull(size, "size is not setted");
        Bs2Utils.rejectNull(in, "input is not setted");
        Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Bs2Utils.rejectEmptyValue(size, "size can't be 0");
        if (size > 16777216L) {
            throw new IllegalArgumentException("size is too large for one request");
        }
        // Asks for one byte more than size: a stream longer than size then yields size + 1 bytes
        // and a shorter one yields fewer, so the check below catches both mismatches. Example:
        // size 10 with an 11-byte stream reads 11 and is rejected. After the 16 MiB check, size +
        // 1 cannot overflow int.
        byte[] content = readInput(in, size.intValue() + 1);
        DownloadResult result = new DownloadResult();
        if (content.length != size) {
            throw new IllegalArgumentException("input stream size not equals to size param");
        }
        // The upload host is the bucket name followed by the configured upload domain suffix; the
        // object key is the URL path.
        String domain = bucketName + DomainConfig.getBs2UploadDomain();
        Response response = execute(bucketName, keyName, request, "PUT", domain, keyName, "", "", content);
        try {
            String etag = response.header("ETag");
            Bs2Utils.rejectNull(etag, "etag is null");
            Bs2Utils.rejectEmptyValue(etag, "etag is empty");
            String bs2Filename = response.header("x-bs2-filename");
            // The server-assigned filename is required only when no key was given; otherwise the
            // key itself forms the download URL.
            if (keyName.length() == 0) {
                Bs2Utils.rejectNull(bs2Filename, "bs2filename is null");
                Bs2Utils.rejectEmptyValue(bs2Filename, "bs2filename is empty");
            }
            String downloadUrl = String.format("http://%s/%s", bucketName + DomainConfig.getBs2DownloadDomain(), (keyName.length() == 0 ? bs2Filename : keyName));
            log.info("onceupload request response. etag: %s, bs2filename: %s, host: %s , path: %s , downloadUrl: %s ", etag, bs2Filename, domain, keyName, downloadUrl);
            result.setBytesTransfered(content.length);
            result.setETag(etag);
            result.setDownloadUrl(downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
            log.warn("onceupload request result exception. exception %s, host: %s , path: %s ", e.toString(), domain, keyName);
            BS2ServiceException ex = new BS2ServiceException(e.toString(), e);
            ex.setErrorType(BS2ServiceException.ErrorType.Service);
            throw ex;
        } finally {
            response.close();
        }
        return result;
    }

    /**
     * Starts a multipart upload with an empty POST to "?uploads". The zone and id in the JSON
     * reply are returned combined as a "v1/zone/uploadId" token for the later part calls.
     */
    @Override
    public MultipartIdRequest initMultiPartUpload(ObjectRequest request) throws BS2ServiceException, BS2ClientException {
        Bs2Utils.rejectNull(request, "request can't be null");
        String bucketName = request.getBucketName();
        String keyName = request.getKeyName();
        Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
        Bs2Utils.rejectNull(keyName, "keyname is not setted");
        Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Bs2Utils.rejectEmptyValue(keyName, "keyname can't be empty string");

        String domain = bucketName + DomainConfig.getBs2UploadDomain();
        // The filter "uploads" keeps a custom parameter named "uploads" from being appended a
        // second time.
        Response response = execute(bucketName, keyName, request, "POST", domain, keyName, "?uploads", "uploads", "".getBytes());
        try {
            String body = response.body().string();
            log.info("initmultipartupload request response. body: %s, host: %s , path: %s ", body, domain, keyName);
            // body.string() reads and closes the response body, so no explicit close is needed on
            // success. A body that is not JSON or lacks "zone" or "uploadid" ends in the catch
            // below.
            JSONObject jsonObject = new JSONObject(body.trim());
            String zone = jsonObject.getString("zone");
            String uploadId = jsonObject.getString("uploadid");
            Bs2Utils.rejectEmptyValue(zone, "zone is empty");
            Bs2Utils.rejectEmptyValue(uploadId, "uploadId is empty");
            MultipartIdRequest multiReq = new MultipartIdRequest();
            multiReq.setUploadId(uploadToken(zone, uploadId));
            return multiReq;
        } catch (Exception e) {
            e.printStackTrace();
            log.warn("initmultipartupload request result exception. exception %s, host: %s , path: %s ", e.toString(), domain, keyName);
            BS2ServiceException ex = new BS2ServiceException(e.toString(), e);
            ex.setErrorType(BS2ServiceException.ErrorType.Service);
            throw ex;
        }
    }

    /**
     * Asks the zone host which part was stored last and how many bytes the upload holds so far. It
     * returns a token rebuilt from the reply's zone and id, which may differ from those sent.
     */
    @Override
    public PartInfo getLastPart(MultipartRequest request) throws BS2ServiceException, BS2ClientException {
        Bs2Utils.rejectNull(request, "request can't be null");
        String bucketName = request.getBucketName();
        String keyName = request.getKeyName();
        Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
        Bs2Utils.rejectNull(keyName, "keyname is not setted");
        Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Bs2Utils.rejectEmptyValue(keyName, "keyname can't be empty string");
        // The parsed zone is used as the request host below, not the bucket upload domain.
        UploadToken token = parseUploadToken(request.getUploadId());
        String uploadId = token.uploadId;
        String zone = token.zone;
        String query = String.format("?getlastpart&uploadid=%s", uploadId);

        Response response = execute(bucketName, keyName, request, "GET", zone, keyName, query, "getlastpart|uploadid", "".getBytes());
        try {
            String body = response.body().string();
            log.info("getlastpart request response. body: %s, host: %s , path: %s ", body, zone, keyName);
            JSONObject jsonObject = new JSONObject(body.trim());
            String zone2 = jsonObject.getString("zone");
            String uploadId2 = jsonObject.getString("uploadid");
            int partNumber = jsonObject.getInt("partnumber");
            long currentSize = jsonObject.getLong("currentsize");
            Bs2Utils.rejectEmptyValue(zone2, "zone is empty");
            Bs2Utils.rejectEmptyValue(uploadId2, "uploadId is empty");
            PartInfo part = new PartInfo();
            part.setUploadId(uploadToken(zone2, uploadId2));
            part.setPartNumber(partNumber);
            part.setCurrentSize(currentSize);
            return part;
        } catch (Exception e) {
            e.printStackTrace();
            log.warn("getlastpart request result exception. exception %s, host: %s , path: %s ", e.toString(), zone, keyName);
            BS2ServiceException ex = new BS2ServiceException(e.toString(), e);
            ex.setErrorType(BS2ServiceException.ErrorType.Service);
            throw ex;
        }
    }

    /**
     * Uploads one part of at most 16 MiB, read from the stream into memory. If the stream is
     * already exhausted it returns 0 bytes transferred without sending anything, which lets a
     * caller detect the end of input. A shorter final read uploads just the bytes that were read.
     */
    @Override
    public TransferProgress uploadPart(UploadPartRequest request) throws BS2ServiceException, BS2ClientException {
        Bs2Utils.rejectNull(request, "request can't be null");
        String bucketName = request.getBucketName();
        String keyName = request.getKeyName();
        Integer partNumber = request.getPartNumber();
        Long partSize = request.getPartSize();
        InputStream in = request.getInput();
        Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
        Bs2Utils.rejectNull(keyName, "keyname is not setted");
        Bs2Utils.rejectNull(partNumber, "partNumber is not setted");
        Bs2Utils.rejectNull(partSize, "partSize is not setted");
        Bs2Utils.rejectNull(in, "input is not setted");
        Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Bs2Utils.rejectEmptyValue(keyName, "keyname can't be empty string");
        Bs2Utils.rejectEmptyValue(partSize, "partSize can't be 0");
        UploadToken token = parseUploadToken(request.getUploadId());
        String uploadId = token.uploadId;
        String zone = token.zone;
        if (partSize > 16777216L) {
            throw new IllegalArgumentException("size is too large for one request");
        }
        TransferProgress transferProgress = new TransferProgress();
        // No extra byte is read here, unlike uploadOnce. A stream longer than partSize leaves its
        // remaining bytes for the next part.
        byte[] content = readInput(in, partSize.intValue());
        log.info("partupload . content.length: %d , partSize: %d ", content.length, partSize);
        if (content.length == 0) {
            transferProgress.setBytesTransfered(0L);
            return transferProgress;
        }
        String query = String.format("?uploadid=%s&partnumber=%d", uploadId, partNumber);
        // Only success matters for a part, so the returned response is closed at once without
        // reading its body.
        execute(bucketName, keyName, request, "PUT", zone, keyName, query, "uploadid|partnumber", content).close();

        transferProgress.setBytesTransfered(content.length);
        return transferProgress;
    }

    /**
     * Finishes a multipart upload by POSTing the part count as JSON to the zone host. The ETag
     * response header is required, and the download URL is built from the bucket's download domain
     * and the key.
     */
    @Override
    public ETagInfo completeMultiPartUpload(MultipartInitRequest request) throws BS2ServiceException, BS2ClientException {
        Bs2Utils.rejectNull(request, "request can't be null");

        String bucketName = request.getBucketName();
        String keyName = request.getKeyName();
        Long partCount = request.getPartCount();
        Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
        Bs2Utils.rejectNull(keyName, "keyname is not setted");
        Bs2Utils.rejectNull(partCount, "partCount is not setted");
        Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Bs2Utils.rejectEmptyValue(keyName, "keyname can't be empty string");
        Bs2Utils.rejectEmptyValue(partCount, "partCount can't be 0");
        UploadToken token = parseUploadToken(request.getUploadId());
        String uploadId = token.uploadId;
        String zone = token.zone;
        String query = String.format("?uploadid=%s", uploadId);
        // Example: a partCount of 3 produces the body { "partcount": 3 }.
        String body = String.format("{ \"partcount\": %d }", partCount.intValue());
        Response response = execute(bucketName, keyName, request, "POST", zone, keyName, query, "uploadid", body.getBytes());
        try {
            String etag = response.header("ETag");
            Bs2Utils.rejectNull(etag, "etag is null");
            Bs2Utils.rejectEmptyValue(etag, "etag is empty");
            String downloadUrl = String.format("http://%s/%s", bucketName + DomainConfig.getBs2DownloadDomain(), keyName);
            log.info("completemultipartupload request response. etag: %s, host: %s , path: %s , downloadUrl: %s", etag, zone, keyName, downloadUrl);
            ETagInfo eTagInfo = new ETagInfo();
            eTagInfo.setETag(etag);
            eTagInfo.setDownloadUrl(downloadUrl);
            return eTagInfo;
        } catch (Exception e) {
            e.printStackTrace();
            log.warn("completemultipartupload request result exception. exception %s, host: %s , path: %s ", e.toString(), zone, keyName);
            BS2ServiceException ex = new BS2ServiceException(e.toString(), e);
            ex.setErrorType(BS2ServiceException.ErrorType.Service);
            throw ex;
        } finally {
            response.close();
        }
    }

    @Override
    public DeleteObjectResult delete(ObjectKeyRequest request) throws BS2ServiceException, BS2ClientException {
        Bs2Utils.rejectNull(request, "request can't be null");

        String bucketName = request.getBucketName();
        String keyName = request.getKeyName();
        Bs2Utils.rejectNull(bucketName, "bucketname is not setted");
        Bs2Utils.rejectNull(keyName, "keyname is not setted");
        Bs2Utils.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Bs2Utils.rejectEmptyValue(keyName, "keyname can't be empty string");

        // Deletion goes to the bucket on the general BS2 domain rather than the upload domain.
        // Success is all that is reported, so the response is closed unread and an empty result is
        // returned.
        execute(bucketName, keyName, request, "DELETE", bucketName + DomainConfig.getBs2Domain(), keyName, "", "", "".getBytes()).close();
        return new DeleteObjectResult();
    }
}
