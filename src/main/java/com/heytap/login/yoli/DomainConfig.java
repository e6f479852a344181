/*
 * Manages a developer properties file on external storage that can redirect API requests to a
 * custom host. writeDefaultConfig creates the folder and file and seeds a template when the file
 * is empty, and loadDomainProperties parses that file. getDomainInterceptor returns an OkHttp
 * interceptor that checks the request host, reads the properties through YoliDomains, and, when
 * switch is on, swaps the request's scheme, host and port. Both file methods do nothing without
 * the WRITE_EXTERNAL_STORAGE permission.
 */
package com.heytap.login.yoli;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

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


    /**
     * The file lives at rootDir/YoliConfigs/UserDefine.domain.configs.properties; the write and
     * load methods build this path separately and must stay in step.
     */
    static final String FOLDER_NAME = "YoliConfigs";
    static final String FILENAME = "UserDefine.domain.configs" + ".properties";
    public static final int DEFAULT_PORT = 4;
    /**
     * Evaluated once, when the class is loaded.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * Returns silently without the permission; IO errors are printed and swallowed, so callers get
     * no failure signal.
     */
    public static void writeDefaultConfig(Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            File folder = new File(rootDir, FOLDER_NAME);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(rootDir + File.separator + FOLDER_NAME + File.separator + FILENAME);
            if(!file.exists()){
                file.createNewFile();
            }
            Log.i("DomainProperties", "file:"+file.getPath());
            // The template is written only into an empty file, so a file the user has already
            // edited is left alone.
            if (file.length() == 0) {
                Log.i("DomainProperties", "write comment");
                fileOutputStream = new FileOutputStream(file);
                dataOutputStream = new DataOutputStream(fileOutputStream);
                dataOutputStream.write("#替换当前环境的host\n".getBytes());
                dataOutputStream.write("#选中自定义,url不要带scheme\n".getBytes());
                dataOutputStream.write("#eg:value_http=www.test.com\n".getBytes());
                dataOutputStream.write("#eg:value_https=www.test.com\n".getBytes());
                dataOutputStream.write("#注意先获取sd卡读写权限,switch=on将会拦截当前环境的host并用以下配置值代替\n"
                        .getBytes());
                // The seeded template sets switch=off and leaves both values empty, so no redirect
                // happens until the file is edited.
                dataOutputStream.write("switch=off\n".getBytes());
                dataOutputStream.write("value_https=\n".getBytes());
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
     * Returns null in three cases: the permission is missing, the file does not exist, or reading
     * fails.
     */
    public static Properties loadDomainProperties(Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        File file = new File(rootDir, FOLDER_NAME+File.separator+FILENAME);
        Log.i("DomainProperties", "load properties exists:"+file.exists());
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                Properties properties = new Properties();
                // Properties.load skips lines starting with # and splits the remaining lines into
                // key=value pairs, so the template gives switch, value_https and value_http.
                properties.load(fileInputStream);
                Log.i("DomainProperties", "load properties:"+properties.toString());
                return properties;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


    /**
     * Each request the interceptor sees goes through rewriteDomain.
     */
    public static Interceptor getDomainInterceptor() {

        return chain -> rewriteDomain(chain);
    }

    // Redirects requests for the known hosts to the user-defined host when switch=on in the properties file.
    private static Response rewriteDomain(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String host = httpUrl.host();
        // Tests whether the host string contains any of five DomainUrls constants; any other
        // request falls through to the unchanged proceed at the end.
        if (host.contains(DomainUrls.PROD_I_HTTPS) ||
                host.contains(DomainUrls.PROD_I_HTTP) ||
                host.contains(DomainUrls.PROD_IGRAY_HTTPS) ||
                host.contains(DomainUrls.PROD_IGRAY_HTTP) ||
                host.contains(DomainUrls.DEV_IVIDEO_HTTP)) {
            Properties params = YoliDomains.getDomainProperties();

            if (params != null) {
                String switchValue = params.getProperty("switch");
                // The switch value is compared ignoring case, so "ON" also enables the rewrite.
                if ("on".equalsIgnoreCase(switchValue)) {
                    String httpsUrlValue = params.getProperty("value_https");
                    String httpUrlValue = params.getProperty("value_http");

                    // Both values must be non-empty, even though only one of them is used for a
                    // given request.
                    if (!TextUtils.isEmpty(httpsUrlValue) && !TextUtils.isEmpty(httpUrlValue)) {
                        HttpUrl newBase;
                        // LoginPrefs decides which of the two configured values applies.
                        if (LoginPrefs.isHttpsEnabled()) {
                            newBase = HttpUrl.parse(httpsUrlValue);
                            if (newBase == null) {
                                newBase = HttpUrl.parse("https://" + httpsUrlValue);
                            }
                        } else {
                            newBase = HttpUrl.parse(httpUrlValue);
                            if (newBase == null) {
                                newBase = HttpUrl.parse("http://" + httpUrlValue);
                            }
                        }

                        HttpUrl.Builder newHttpUrlBuilder =
                                httpUrl.newBuilder().scheme(newBase.scheme()).host(newBase.host
                                        ()).port(newBase.port());
                        newHttpUrlBuilder.query(httpUrl.query());
                         HttpUrl newHttpUrl=newHttpUrlBuilder.build();


                        // The original request is rebuilt with the new URL, so its method, headers
                        // and body carry over.
                        Request copy = request.newBuilder().url(newHttpUrl).build();
                        return chain.proceed(copy);
                    }

                }
            }
        }
        // Used whenever no rewrite applies: the host did not match, properties are missing, the
        // switch is not on, or a value is empty.
        return chain.proceed(chain.request());
    }


}
