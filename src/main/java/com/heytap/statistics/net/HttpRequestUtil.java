/*
 * Sends HTTP requests over one shared OkHttp client. doPost2 turns a string into bytes and may
 * gzip it; it may then encrypt the bytes and put a length and key-id header in front before
 * posting. doGet2 adds query parameters and headers to a GET. Both finish in execute, which reads
 * the body as text or gunzips it and returns null on an I/O failure.
 */
package com.heytap.statistics.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.statistics.util.Encryptor;
import com.heytap.statistics.util.GzipUtil;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.upload.StrategyManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpRequestUtil {


    /**
     * Built once in the static block and shared by every call, so connections can be pooled and
     * reused across requests.
     */
    private static OkHttpClient client = null;

    static {
        // Keeps at most 5 idle connections, and each is evicted after 5 seconds of idleness.
        ConnectionPool pool = new ConnectionPool(5, 5L, TimeUnit.SECONDS);
        client = new OkHttpClient.Builder().connectionPool(pool).build();
    }

    private HttpRequestUtil() {
        // can't be instantiated
    }

    /**
     * @param content 送给服务端的数据（压缩前）
     * @param encrypt 是否加密
     * @param compress 是否gzip压缩请求体
     * @param gzip  是否接受并解压gzip响应
     */
    static String doPost2(Context context, String url, String content, boolean encrypt, boolean compress, boolean gzip) {
        Logger2.d("OkHttpUtil", "doPost() begin");
        Logger2.d("OkHttpUtil", "doPost() url=%s, encrypt=%s, content=%s", url, encrypt, content);
        Request.Builder requestBuilder;
        Request request = null;
        RequestBody body = null;
        byte[] bytes = null;
        byte[] lengthBytes = null;
        byte[] keyIDBytes = null;
        byte[] finalBytes = null;
        requestBuilder = new Request.Builder();
        // Compression happens before encryption, so the encrypted payload is the gzip output.
        if (compress) {
            bytes = GzipUtil.compress(content);
            requestBuilder.addHeader("Content-Encoding", "gzip");
        } else {
            // Uses the platform default charset, which on Android is UTF-8, matching the
            // Content-Type header below.
            bytes = content.getBytes();
        }
        if (gzip) {
            requestBuilder.addHeader("Accept-Encoding", "gzip");
        }
        if (encrypt) {
            String key = StrategyManager.getInstance(context).getSecretKey();
            // With no key nothing is sent and null is returned, the same value execute gives on an
            // I/O failure.
            if (TextUtils.isEmpty(key)) {
                Logger2.d("OkHttpUtil", "key is empty, return null");
                return null;
            }
            Encryptor encryptor = new Encryptor(key);
            byte[] encryptBytes = encryptor.encrypt(bytes);
            // The length counts the 4-byte length field, the 4-byte key id and the ciphertext. For
            // 100 encrypted bytes it is 108, which is also the size of finalBytes.
            lengthBytes = int2byte(encryptBytes.length + 8); // total length: length + key id + encrypted data
            keyIDBytes = int2byte(StrategyManager.getInstance(context).getSecretKeyID());
            // Layout: bytes 0-3 hold the length, bytes 4-7 the key id, and the ciphertext follows
            // from byte 8.
            finalBytes = new byte[lengthBytes.length + keyIDBytes.length + encryptBytes.length];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                System.arraycopy(lengthBytes, 0, finalBytes, 0, lengthBytes.length);
                System.arraycopy(keyIDBytes, 0, finalBytes, lengthBytes.length, keyIDBytes.length);
                System.arraycopy(encryptBytes, 0, finalBytes, lengthBytes.length + keyIDBytes.length, encryptBytes.length);
            } else {
                System.arraycopy(lengthBytes, 0, finalBytes, 0, lengthBytes.length);
                System.arraycopy(keyIDBytes, 0, finalBytes, lengthBytes.length, keyIDBytes.length);
                System.arraycopy(encryptBytes, 0, finalBytes, lengthBytes.length + keyIDBytes.length, encryptBytes.length);
            }
            bytes = finalBytes;
        }
        // A null media type gives the body no content type of its own; the header added next
        // supplies one.
        body = RequestBody.create(null, bytes);
        requestBuilder.addHeader("Content-Type", "text/json; charset=UTF-8");
        request = requestBuilder.url(url)
                .post(body)
                .build();
        return execute(request, gzip);
    }

    /**
     * Encodes little-endian, lowest byte first. 108 (0x6C) gives {0x6C,0,0,0}, and 0x01020304
     * gives {0x04,0x03,0x02,0x01}.
     */
    private static byte[] int2byte(int res) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (res & 0xff);// 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
        targets[2] = (byte) ((res >> 16) & 0xff);// 次高位
        targets[3] = (byte) (res >>> 24);// 最高位,无符号右移。
        return targets;
    }

    /**
     * get 请求
     */
    static String doGet2(String url, Map<String, String> params, Map<String, String> header) {
        Logger2.d("OkHttpUtil", "doGet() begin, url=%s", url);
        Logger2.d("OkHttpUtil", "doGet() params=%s", params);
        Logger2.d("OkHttpUtil", "doGet() header=%s", header);
        try {
            // An unparseable URL returns "" without sending anything, and so does any exception
            // caught below. A failure inside execute returns null instead, so callers can see
            // either value.
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return "";
            }
            HttpUrl.Builder builder = httpUrl.newBuilder();
            if (params != null) {
                // addQueryParameter encodes each name and value and appends it after any query
                // already in the URL.
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request request = null;
            Request.Builder requestBuilder = new Request.Builder();
            if (header != null) {
                // Headers.of copies the map and throws on a null name or value; the catch below
                // turns that into "".
                Headers requestHeaders = Headers.of(header);
                requestBuilder.headers(requestHeaders);
            }
            // Added after the caller's headers. Because addHeader appends, a Content-Type already
            // in the map is kept and this one becomes a second value.
            requestBuilder.addHeader("Content-Type", "application/json");
            request = requestBuilder.url(builder.build())
                    .get()
                    .build();
            return execute(request, false);
        } catch (Exception e) {
            Logger2.e("OkHttpUtil", "Exception: " + e);
        }
        return "";
    }


    /**
     * Blocks the calling thread until the response body has been read.
     */
    private static String execute(Request request, boolean gzip) {
        String result = null;
        try {
            Response response = client.newCall(request).execute();
            // Accept-Encoding was set explicitly, so OkHttp does not decompress transparently; the
            // raw bytes are gunzipped here instead.
            if (gzip) {
                result = GzipUtil.uncompress(response.body().bytes());
            } else {
                // string() decodes the body using the response's charset.
                result = response.body().string();
            }
            Logger2.d("OkHttpUtil", "recordExecute() end result: %s", result);
        } catch (IOException e) {
            Logger2.e("OkHttpUtil", "doPostFile()--IOException: " + e);
        }
        return result;
    }

}
