/*
 * Sends HTTP requests through one shared OkHttp client and returns the response body as a string.
 * doPost2 gzips the body if asked, can AES-encrypt it and frame it with a length and key-id
 * header, then posts it. doGet2 adds query parameters and headers to a GET request. Both end in
 * executeRequest, which reads the body, gunzips it when the caller advertised gzip acceptance, and
 * returns null on an I/O error.
 */
package com.heytap.statistics.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.statistics.common.AesCipher;
import com.heytap.statistics.common.GzipUtil;
import com.heytap.statistics.common.Logger2;
import com.heytap.statistics.upload.StrategyManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttpUtil
 */
class OkHttpUtil {

    /**
     * Shared by all requests; the pool keeps up to 5 idle connections, each for 5 seconds.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS))
            .build();

    static String doPost2(Context ctx, String url, String body, boolean needEncrypt,boolean needEZip, boolean acceptEncode) {
        Logger2.d("OkHttpUtil", "doPost() begin");
        Logger2.d("OkHttpUtil", "doPost() url=%s, encrypt=%s, content=%s", url, needEncrypt, body);

        RequestBody requestBody;
        Request.Builder builder = new Request.Builder();
        byte[] contentBytes;
        // Compression happens before encryption, so the receiver has to decrypt first and then
        // gunzip.
        if(needEZip){
            contentBytes = GzipUtil.compress(body);
            builder.addHeader("Content-Encoding", "gzip");
        } else {
            contentBytes = body.getBytes();
        }
        // When gzip is accepted, executeRequest treats the whole reply as gzip data.
        if(acceptEncode){
            builder.addHeader("Accept-Encoding", "gzip");
        }
        if (needEncrypt) {
            String key = StrategyManager.getInstance(ctx).getSecretKey();
            // Checked before any network traffic; an empty key yields null, which callers treat as
            // a failed request.
            if (TextUtils.isEmpty(key)) {
                Logger2.d("OkHttpUtil", "key is empty, return null");
                return null;
            }
            AesCipher cipher = new AesCipher(key);
            byte[] encryptedEZipBytes = cipher.encrypt(contentBytes);

            // 组装Body数据
            byte[] data_len = intToBytes(encryptedEZipBytes.length + 8);// 打包后的总大小（字节），包括自身、密钥ID以及内容本身
            byte[] key_id = intToBytes(StrategyManager.getInstance(ctx).getSecretKeyId());// 密钥ID
            contentBytes = new byte[data_len.length + key_id.length + encryptedEZipBytes.length];
            if (Build.VERSION.SDK_INT >= 21) {
                System.arraycopy(data_len, 0, contentBytes, 0, data_len.length);
                System.arraycopy(key_id, 0, contentBytes, data_len.length, key_id.length);
                System.arraycopy(encryptedEZipBytes, 0, contentBytes, data_len.length + key_id.length, encryptedEZipBytes.length);
            } else {
                System.arraycopy(data_len, 0, contentBytes, 0, data_len.length);
                System.arraycopy(key_id, 0, contentBytes, data_len.length, key_id.length);
                System.arraycopy(encryptedEZipBytes, 0, contentBytes, data_len.length + key_id.length, encryptedEZipBytes.length);
            }
        }

        // Created with a null media type; the Content-Type header added next supplies the type
        // instead.
        requestBody = RequestBody.create(null, contentBytes);
        builder.addHeader("Content-Type", "text/json; charset=UTF-8");
        return executeRequest(builder.url(url).post(requestBody).build(), acceptEncode);
    }


    /**
     * Little-endian order: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}. The top byte uses an
     * unsigned shift; the byte cast drops the higher bits either way.
     */
    private static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) (value >>> 24);
        return src;
    }


    /**
     * 发送get请求
     *
     * @param url    请求路径
     * @param params 请求参数
     */
    static String doGet2(String url, Map<String, String> params, Map<String, String> headers) {
        Logger2.d("OkHttpUtil", "doGet() begin, url=%s", url);
        Logger2.d("OkHttpUtil", "doGet() params=%s", params);
        Logger2.d("OkHttpUtil", "doGet() header=%s", headers);
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for a malformed URL or one that is not http or https; ""
            // is then returned without sending a request.
            if (httpUrl == null) {
                return "";
            }
            HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder requestBuilder = new Request.Builder();
            if (headers != null) {
                // Headers.of throws on a null name or value, and that lands in the catch below as
                // "". Content-Type is added afterwards, so it is always present.
                Headers headersToAdd = Headers.of(headers);
                requestBuilder.headers(headersToAdd);
            }
            requestBuilder.addHeader("Content-Type", "application/json");
            return executeRequest(requestBuilder.url(httpUrlBuilder.build()).get().build(), false);
        } catch (Exception e) {
            Logger2.e("OkHttpUtil", "Exception: " + e);
        }
        return "";
    }


    /**
     * 执行请求
     */
    private static String executeRequest(Request request , boolean accept) {
        String result = null;
        try {
            Response response = httpClient.newCall(request).execute();
            // Decompresses the raw bytes whatever the response's Content-Encoding header or HTTP
            // status is; the body is read for every status code.
            if(accept){
                result = GzipUtil.decompress(response.body().bytes());
            }else {
                result = response.body().string();
            }
            Logger2.d("OkHttpUtil", "recordExecute() end result: %s", result);
        } catch (IOException e) {
            Logger2.e("OkHttpUtil", "doPostFile()--IOException: " + e);
        }
        return result;
    }
}
