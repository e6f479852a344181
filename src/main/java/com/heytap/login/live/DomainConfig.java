/*
 * Lets a tester send live-host requests to a custom host, using a properties file in a LiveConfigs
 * folder on external storage. initConfigFile creates the folder and file, and seeds an empty file
 * with a template whose switch is off. loadProperties parses the same file. The interceptor from
 * createInterceptor gets those properties through LiveDomains.getUserProperties and rewrites the
 * scheme, host and port of matching requests. Both file methods return early unless
 * WRITE_EXTERNAL_STORAGE is granted.
 */
package com.heytap.login.live;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.heytap.browser.common.log.CommonLog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainConfig {

    static final String DIR_DINAMIN = "LiveConfigs";
    static final String FILENAME = "UserDefine.domain.configs.properties";
    public static final int CONFIG_VERSION = 4;

    /**
     * Resolved once when the class loads; both file methods build their path from it.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Returns without creating anything when the storage permission is missing; IOExceptions are
     * printed and swallowed, so callers get no failure signal.
     */
    public static void initConfigFile(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            return;
        }

        FileOutputStream fileOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            File dir = new File(rootDir, DIR_DINAMIN);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, FILENAME);
            if (!file.exists()) {
                file.createNewFile();
            }

            CommonLog.i("DomainProperties","file:" + file.getPath());

            // Writing only when the file is empty keeps any values a tester has already entered
            // across later calls.
            if (file.length() == 0) {
                CommonLog.i("DomainProperties","write comment");
                fileOutputStream = new FileOutputStream(file);
                dataOutputStream = new DataOutputStream(fileOutputStream);

                dataOutputStream.write("#替换当前环境的host\n".getBytes());
                dataOutputStream.write("#选中自定义,url不要带scheme\n".getBytes());
                dataOutputStream.write("#eg:value_http=www.test.com\n".getBytes());
                dataOutputStream.write("#eg:value_https=www.test.com\n".getBytes());
                dataOutputStream.write("#注意先获取sd卡读写权限,switch=on将会拦截当前环境的host并用以下配置值代替\n".getBytes());
                dataOutputStream.write("switch=off\n".getBytes());
                dataOutputStream.write("value_https=\n".getBytes());
                // The last line has no trailing newline; Properties still reads it as the key
                // value_http with an empty value.
                dataOutputStream.write("value_http=".getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the permission is missing, the file does not exist or reading fails;
     * otherwise returns the parsed key-value pairs.
     */
    @Nullable
    public static Properties loadProperties(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            return null;
        }

        File file = new File(rootDir, DIR_DINAMIN + File.separator + FILENAME);
        CommonLog.i("DomainProperties", "load properties exists:" + file.exists());
        if (file.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                Properties properties = new Properties();
                properties.load(is);
                CommonLog.i("DomainProperties", "load properties:" + properties.toString());
                return properties;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }


    /**
     * Add this to an OkHttp client's interceptor chain; each request then passes through
     * rewriteRequest.
     */
    public static Interceptor createInterceptor() {
        return (chain) -> rewriteRequest(chain);
    }

    private static Response rewriteRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String pHost = url.host();
        // A request whose host contains neither HostUrls live constant goes through untouched. So
        // does every request while the switch is not "on" (in any case) or while either value is
        // empty.
        boolean match = pHost.contains(HostUrls.liveGzoneHost) || pHost.contains(HostUrls.liveUzoneHost);
        if (!match) return chain.proceed(chain.request());

        Properties properties = LiveDomains.getUserProperties();
        if (properties == null) {
            return chain.proceed(chain.request());
        }

        String switch_ = properties.getProperty("switch");
        if (!"on".equalsIgnoreCase(switch_)) {
            return chain.proceed(chain.request());
        }

        String value_https = properties.getProperty("value_https");
        String value_http = properties.getProperty("value_http");
        // Both values must be set, even though only the one matching the current HTTPS setting is
        // used.
        if (TextUtils.isEmpty(value_https) || TextUtils.isEmpty(value_http)) {
            return chain.proceed(chain.request());
        }

        HttpUrl replacedUrl = null;
        if (EnvConfig.isHttpsEnabled()) {
            replacedUrl = HttpUrl.parse(value_https);
            if (replacedUrl == null) {
                replacedUrl = HttpUrl.parse("https://" + value_https);
            }
        } else {
            replacedUrl = HttpUrl.parse(value_http);
            if (replacedUrl == null) {
                replacedUrl = HttpUrl.parse("http://" + value_http);
            }
        }
        //拿出所有的query
        HttpUrl.Builder builder = url.newBuilder();
        builder.scheme(replacedUrl.scheme())
                .host(replacedUrl.host())
                .port(replacedUrl.port());

        builder.query(url.query());

        HttpUrl newFullUrl = builder.build();
        return chain.proceed(request.newBuilder().url(newFullUrl).build());
    }

}
