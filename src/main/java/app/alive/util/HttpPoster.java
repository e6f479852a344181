/*
 * Sends a map of parameters as a UTF-8 form-encoded POST and returns the response body as one
 * string, or null when there is nothing to send or the connection fails. encodeParams builds the
 * body by skipping blank values and form-encoding values but not keys; post then writes it with
 * 5-second connect and read timeouts and reads the reply line by line.
 */
package app.alive.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpPoster {

    private static final String TAG = "LogSenderHelper";
    // 5秒钟后超时
    private static final int CONNECT_TIMEOUT_MS = 5 * 1000;
    // 读数据5秒超时
    private static final int READ_TIMEOUT_MS = 5 * 1000;

    /**
     * 通过post请求发送数据，并得到服务器的响应。
     *
     * @param url
     *            请求地址，不能为空
     * @param params
     *            需要提交的参数，为空时不发送请求，直接返回null
     * @return 返回服务器的响应，如果出现错误则返回null
     */
    public static String post(String url, Map<String, String> params) {
        URL finalUrl;
        HttpURLConnection httpConnection = null;
        if (params == null || params.size() <= 0) {
            return null;
        }

        // 将参数转换为字符串
        byte[] bytes = encodeParams(params);
        // A map whose values are all blank encodes to zero bytes, so no request is sent and null
        // is returned.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        try {
            AliveLog.debug(TAG, "url = " + url + " size = " + bytes.length);
            StringBuilder response = new StringBuilder();
            finalUrl = new URL(url);
            httpConnection = (HttpURLConnection) finalUrl.openConnection();
            httpConnection.setRequestMethod("POST");
            httpConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            httpConnection.setReadTimeout(READ_TIMEOUT_MS);
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);
            httpConnection.setUseCaches(false);
            httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 指定为表单提交

            OutputStream out = httpConnection.getOutputStream();
            if (out != null) {
                DataOutputStream os = new DataOutputStream(out);
                os.write(bytes);
                os.flush();
                os.close();
                out.close();
            }

            int resultCode = httpConnection.getResponseCode();
            AliveLog.debug(TAG, "post request = " + resultCode);
            // Only statuses from 200 to 399 have their body read; any other status returns an
            // empty string, not null, because the builder stays empty.
            if (HttpURLConnection.HTTP_OK <= resultCode && resultCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                InputStream in = httpConnection.getInputStream();
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    // readLine drops line breaks, so a reply of lines a and b comes back as ab
                    // with no separator.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    in.close();
                }
            }
            httpConnection.disconnect();

            return response.toString();
        } catch (MalformedURLException e) {
            AliveLog.error(TAG, url, e);
        } catch (IOException e) {
            AliveLog.error(TAG, url, e);
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * URLEncoder turns spaces into + and reserved characters into percent escapes, e.g. a b&c
     * becomes a+b%26c; UTF-8 is always supported, so the checked exception is wrapped rather than
     * declared.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 将Map中的数据转换成表单格式的UTF-8字节数组
     */
    private static byte[] encodeParams(Map<String, String> params) {
        StringBuilder paramString = new StringBuilder();
        if (params == null || params.size() <= 0) {
            return null;
        }
        // Entries whose value is null or blank are left out; keys are joined as given and values
        // are form-encoded.
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (StringUtils.isNotBlank(value)) {
                paramString.append(key);
                paramString.append('=');
                paramString.append(urlEncode(value));
                paramString.append('&');
            }
        }

        // 去掉末尾多余的'&'
        if (paramString.length() > 0) {
            // Each kept entry ends with &, so the last one is removed, e.g. a=1&b=2& becomes
            // a=1&b=2; with no kept entries the builder is empty and left alone.
            paramString.deleteCharAt(paramString.length() - 1);
        }

        try {
            return paramString.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
