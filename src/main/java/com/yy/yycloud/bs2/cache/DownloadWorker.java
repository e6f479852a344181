/*
 * Downloads one object from the bucket's download domain into a temporary file and resumes from
 * whatever that file already holds. run drives up to three attempts. Each attempt goes through
 * download, which issues a HEAD through checkResumable when a partial file exists, then a ranged
 * GET whose body writeBody streams in and checks against the ETag. After a failed attempt, run
 * resolves the host over HTTP DNS and switches the next URL to one of the returned IPs, keeping
 * the original Host header. Progress and the final outcome reach listeners through TaskDispatcher
 * and the shared DownloadTask.
 */
package com.yy.yycloud.bs2.cache;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2Constants;
import com.yy.yycloud.bs2.conf.DomainConfig;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.dns.HttpDnsResolver;
import com.yy.yycloud.bs2.download.Downloader;
import com.yy.yycloud.bs2.util.Checks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * download file from bs2
 */
public class DownloadWorker implements Runnable {

    /**
     * Shared with TaskDispatcher: it carries the key, token, temp path, pause/stop state,
     * progress, timings and the resulting error code and message.
     */
    private DownloadTask task;
    private OkHttpClient client;

    private boolean cancelled;

    private String filePath = "";
    private String tempPath = "";


    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_HOST = "Host";
    public static final String TEMP_SUFFIX = ".tmp";

    private static final String CONTENT_RANGE = "Content-Range";
    private static final String CONTENT_LENGTH = "Content-Length";
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";


    private static final long MAX_CACHE_BYTES = 16 * 1024 * 1024L;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 8;
    /**
     * Connect timeout is 30 s; read and write timeouts are 2 minutes each.
     */
    private static final int CONNECT_TIMEOUT_MS = 1000 * 30;
    private static final int READ_TIMEOUT_MS = 1000 * 60 * 2;
    private static final int WRITE_TIMEOUT_MS = 1000 * 60 * 2;
    private static final int MAX_ATTEMPTS = 3;
    private static final int RETRY_TIMES = 2;
    private static final int RETRY_INTERVAL_MS = 2000;

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final String METHOD_PUT = "PUT";
    private static final String METHOD_DELETE = "DELETE";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_ERROR_CODE = "error-code";
    private static final String HEADER_ETAG = "ETag";
    private static final String HEADER_FILENAME = "x-bs2-filename";
    private static final String HEADER_RANGE = "Range";

    public DownloadWorker(DownloadTask task) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        client = builder.build();
        cancelled = false;
        this.task = task;
    }

    /**
     * Set from inside run to the thread executing it; the accessors are synchronized so another
     * thread can read it.
     */
    private Thread thread;

    public synchronized Thread getThread() {
        return thread;
    }

    public synchronized void setThread(Thread thread) {
        this.thread = thread;
    }

    /**
     * Kept as a field because download opens it and writeBody writes through it; both close it in
     * their finally blocks.
     */
    private RandomAccessFile randomAccessFile;

    public void setCancelled(boolean isCancelled) {
        this.cancelled = isCancelled;
    }

    @Override
    public void run() {

        // Dispatched with 1 at start, then 2 on success or -1 on failure at the end, and 3 from
        // writeBody for progress.
        setThread(Thread.currentThread());
        task.setErrorCode(BS2Constants.ResultCode.SUCCESS);
        TaskDispatcher.getInstance().dispatch(1, task);

        tempPath = task.getTempPath();
        // Requires tempPath to end with TEMP_SUFFIX; for example "a/b.bin.tmp" gives "a/b.bin".
        filePath = tempPath.substring(0,tempPath.length() - TEMP_SUFFIX.length()); //获得最终文件路径

        final String oriBucket = task.getBucket();
        final String host = oriBucket + DomainConfig.getDownloadDomain();
        List<String> ips = new ArrayList<String>();

        int ecode = BS2Constants.ResultCode.error;

        long startTime = System.currentTimeMillis();
        String currentHost = host;
        // Attempt i gets priority i + 1, so 1 to 3; the first attempt always uses the bucket
        // domain name itself.
        for (int i = 0; i < MAX_ATTEMPTS; ++i) {
            String url = String.format("http://%s/%s", currentHost, task.getKey());
            task.setPath(url);
            task.setPriority(i + 1);
            ecode = download(url, host, task.getToken());
            // These outcomes end the loop at once; NOT_FOUND, REQUEST_FAILED, IO_ERROR and the
            // generic error trigger another attempt on a different host.
            if (ecode == BS2Constants.ResultCode.SUCCESS
                    || ecode == BS2Constants.ResultCode.NOT_ENOUGH_SPACE
                    || ecode == BS2Constants.ResultCode.FORBIDDEN
                    || ecode == BS2Constants.ResultCode.STOPPED
                    || ecode == BS2Constants.ResultCode.PAUSED) {
                break;
            } else {
                try {
                    long dnsStartTimeOffset = System.currentTimeMillis();
                    HttpDnsResolver resolver = new HttpDnsResolver();
                    resolver.setRetryIntervalMs(50);
                    resolver.setRetryTimes(2);
                    resolver.setTimeout(500);
                    // IPs are resolved again and reshuffled after every failed attempt, so the
                    // rotation in nextHost runs over a fresh order each time.
                    ips = resolveIps(host, resolver);
                    task.setStartOffset(System.currentTimeMillis() - dnsStartTimeOffset);
                } catch (BS2ClientException e) {
                    task.setErrorMessage(e.getMessage());
                    // A later attempt overwrites this code, so CLIENT_ERROR is only reported when
                    // resolution fails after the final attempt.
                    ecode = BS2Constants.ResultCode.CLIENT_ERROR;
                }
                currentHost = nextHost(host, ips, currentHost);
            }
        }
        this.task.setErrorCode(ecode);
        // Start offset holds the duration of the last DNS lookup, and end offset holds the total
        // elapsed time of all attempts.
        this.task.setEndOffset(System.currentTimeMillis() - startTime);
        if (ecode == BS2Constants.ResultCode.SUCCESS) {
            TaskDispatcher.getInstance().dispatch(2, task);
        } else {
            TaskDispatcher.getInstance().dispatch(-1, task);
            TaskStats.reportStats(task, String.valueOf(ecode), task.getErrorMessage());
        }
    }

    /**
     * Returns the resolved IPs in random order; an empty or null result, or any non-client
     * exception, surfaces as a BS2ClientException.
     */
    private List<String> resolveIps(String host, DnsResolver resolver) {
        try {
            List<String> resolved = resolver.resolveHost(host);
            if (resolved == null || resolved.size() == 0) {
                throw new BS2ClientException("iplist from dns resolver is empty, check implemention");
            }
            Collections.shuffle(resolved);
            return resolved;
        } catch (BS2ClientException bce) {
            throw bce;
        } catch (Exception e) {
            throw new BS2ClientException(e.toString(), e);
        }
    }

    /**
     * Rotates through ips after currentHost. With ips [a,b,c]: the domain name, which is not in
     * the list, gives index 0 and so a; a gives b; c gives 3, which wraps to a. With no IPs, the
     * domain name is kept.
     */
    private String nextHost(String host, List<String> ips, String currentHost) {
        if (ips == null || ips.size() == 0) {
            return host;
        }
        if(ips.size() == 1){
            return ips.get(0);
        }
        int index = ips.indexOf(currentHost) + 1;
        return ips.get(index >= ips.size() ? 0 : index);
    }

    /**
     * 下载文件 范围GET 断点继传
     */
    public int download(String url, String host, String token) {
        try {
            Request.Builder builder = new Request.Builder();

            builder.get();

            // A temp file that already exists is a partial or complete earlier download, so the
            // Range start comes from checkResumable and not from 0.
            File tmpFile = new File(tempPath);

            long start = 0;
            if (tmpFile.exists()) {
                long fileLen = tmpFile.length();

                //check resumable;
                Object[] ret = checkResumable(tmpFile, fileLen, url, token, host);
                boolean isComplete = (boolean)ret[0];
                if (isComplete) return BS2Constants.ResultCode.SUCCESS;

                start = (long)ret[1];
                builder.header(HEADER_RANGE, "bytes=" + start + "-");

            } else {
                builder.header(HEADER_RANGE, "bytes=0-");
                tmpFile.createNewFile();
            }

            // "rwd" writes file content synchronously to the storage device, so bytes already
            // written survive for a later resume.
            this.randomAccessFile = new RandomAccessFile(tmpFile, "rwd");
            // The Host header keeps the bucket domain even when the URL names a resolved IP.
            Request httpRequest = builder.url(url).header(HEADER_AUTHORIZATION, token).header(HEADER_HOST, host).build();
            Response response = client.newCall(httpRequest).execute();

            if (response.isSuccessful()) {
                Object[] objects = parseContentLength(response);
                // For a ranged response Content-Length is the remaining byte count; writeBody adds
                // start to it to get the full size.
                long contentLen = (long) objects[1];
                long fileLen = (long) objects[0];
                if (response.body() != null)
                    return writeBody(response, contentLen, start);
                task.setErrorMessage("Response Entity Empty:" + response.code());
                return BS2Constants.ResultCode.REQUEST_FAILED;
            } else {
                response.close();
                // The response is closed before the body is read, but its status code stays
                // readable.
                if (response.code() == 404) {
                    task.setErrorMessage("HttpResCode:" + response.code());
                    return BS2Constants.ResultCode.NOT_FOUND;
                } else if (response.code() == 403) {
                    task.setErrorMessage("HttpResCode:" + response.code());
                    return BS2Constants.ResultCode.FORBIDDEN;
                }
                task.setErrorMessage("HttpResCode:" + response.code());
                return BS2Constants.ResultCode.REQUEST_FAILED;
            }
        } catch (NumberFormatException e1) {
            task.setErrorMessage(Checks.getStackTrace(e1));
            return BS2Constants.ResultCode.REQUEST_FAILED;
        } catch (ProtocolException e) {
            task.setErrorMessage(Checks.getStackTrace(e));
            return BS2Constants.ResultCode.REQUEST_FAILED;
        } catch (IOException e) {
            task.setErrorMessage(Checks.getStackTrace(e));
            return BS2Constants.ResultCode.IO_ERROR;
        } catch (Exception e) {
            task.setErrorMessage(Checks.getStackTrace(e));
            return BS2Constants.ResultCode.error;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns {complete, start}. Example with remote Content-Length 1000: a local 400 bytes gives
     * {false, 400}. A local 1000 bytes with a matching ETag gives {true, 1000}. A local 1200
     * bytes, or 1000 with a mismatch, recreates an empty file and gives {false, 0}.
     */
    private Object[] checkResumable(File tmpFile, long offset, String url, String token, String host) throws IOException {

        Request.Builder builder = new Request.Builder();
        builder.head();
        Request headerRequest = builder.url(url).header(HEADER_AUTHORIZATION, token).header(HEADER_HOST, host).build();
        Response response = client.newCall(headerRequest).execute();
        response.close();

        long contentLen = Long.parseLong(response.headers().get(CONTENT_LENGTH));

        long start = 0;
        if (contentLen == offset) {
            String eTag = response.headers().get(HEADER_ETAG);
            // Strips the first and last character, the quotes around the ETag; a missing ETag
            // throws NullPointerException, which download maps to the generic error code.
            String validEtag = eTag.substring(1, eTag.length() - 1);
            CacheFiles cacheFiles = new CacheFiles();

            if (cacheFiles.verifyFile(tempPath, validEtag) == BS2Constants.ResultCode.SUCCESS) {
                return new Object[]{true, offset};
            } else {
                tmpFile.delete();
                tmpFile.createNewFile();
                task.setErrorMessage("GET All Length Content,But Verify Invalid!");
            }
        } else if (contentLen < offset) {
            tmpFile.delete();
            tmpFile.createNewFile();
        } else {
            start = offset;
        }

        return new Object[]{false, start};
    }

    /**
     * Returns {0, Content-Length}; the first element is always 0 and download does not use it.
     */
    protected Object[] parseContentLength(Response response) {
        long startIndex = 0;
        long contentLength = 0;
        contentLength = Long.parseLong(response.headers().get(CONTENT_LENGTH));
        startIndex = 0;
        return new Object[]{startIndex, contentLength};
    }

    protected int writeBody(Response response, long contentLen, long start) {
        ResponseBody body = response.body();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long offset = start;
        // total is the full object size. For example, start 400 plus a remaining 600 gives total
        // 1000.
        long total = contentLen + offset;
        CacheFiles cacheFiles = new CacheFiles();

        try {
            String eTag = response.headers().get(HEADER_ETAG);
            String validEtag = eTag.substring(1, eTag.length() - 1);
            long sizeLen = total - offset;
            // Only the bytes still to fetch are compared with free cache space, and the partial
            // file stays on disk.
            if (sizeLen >= cacheFiles.getAvailableCacheBytes()) {
                task.setErrorMessage("Not Enough Disk Space!");
                return BS2Constants.ResultCode.NOT_ENOUGH_SPACE;
            }

            InputStream inputStream = body.byteStream();
            if (inputStream == null) {
                throw new IOException();
            }
            // Seeking to the resume point makes new bytes follow the content kept from earlier
            // attempts.
            randomAccessFile.seek(offset);

            task.setProgress(offset, total);
            float lastProgress = task.getPercent();

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1)
                    break;

                // The task state is polled between reads. PAUSE returns and leaves the partial
                // file for a later resume, while STOP also deletes it.
                int state = task.getState();
                if (state == Downloader.DownloadAction.PAUSE) {
                    task.setErrorMessage("Downloaded Pause!");
                    return BS2Constants.ResultCode.PAUSED;
                } else if (state == Downloader.DownloadAction.STOP) {
                    randomAccessFile.close();
                    deleteTempFile();
                    task.setErrorMessage("Downloaded Pause!");
                    return BS2Constants.ResultCode.STOPPED;
                }

                randomAccessFile.write(buffer, 0, read);

                offset += read;

                task.setProgress(offset, total);
                float progress = task.getPercent();
                // Progress is dispatched only when the percent value has grown by more than 0.0001
                // since the last dispatch, which limits how often listeners are called.
                if (progress - lastProgress > 0.0001) {
                    TaskDispatcher.getInstance().dispatch(3, task);
                    lastProgress = progress;
                }
            }

            // The whole temp file, old and new bytes alike, is checked against the ETag, and the
            // check's code becomes the result.
            int ret = cacheFiles.verifyFile(tempPath, validEtag);
            if (ret != BS2Constants.ResultCode.SUCCESS) {
                task.setErrorMessage("Downloaded File Verify Invalid!");
            }

            return ret;
        } catch (IOException e) {
            // I/O errors while streaming map to REQUEST_FAILED, not the IO_ERROR that download
            // uses for its own I/O failures.
            task.setErrorMessage(Checks.getStackTrace(e));
            return BS2Constants.ResultCode.REQUEST_FAILED;

        } finally {
            try {
                body.close();
                randomAccessFile.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * The result of the delete call is not checked, and SUCCESS is returned in every case.
     */
    private int deleteTempFile() {
        new File(tempPath).delete();
        return BS2Constants.ResultCode.SUCCESS;
    }
}
