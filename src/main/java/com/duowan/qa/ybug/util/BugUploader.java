/*
 * Files bug reports with a REST bug tracker using asynchronous OkHttp calls. reportBug posts the
 * report JSON to the issue endpoint. On a 201 reply it reads the new issue's key and either
 * reports success or chains into upLoadFile, which posts screenshots and a zip as one multipart
 * form to that issue's attachments path. checkUser runs a GET user lookup, authenticated with
 * credentials this class builds itself. Every outcome reaches the caller only through
 * UploadCallback, on OkHttp's worker thread, and each request builds its own OkHttpClient.
 */
package com.duowan.qa.ybug.util;

import android.util.Base64;
import android.util.Log;

import com.duowan.qa.ybug.ui.album.AlbumFile;
import com.duowan.qa.ybug.util.json.JsonParser;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BugUploader {
    private static final String TAG = "Uploader";
    private static final float SCALE_THRESHOLD = 0.35f;
    private static final String UNCAUGHT_FILE_NAME = "uncaught_exception.txt";
    private static final int RETRY_LIMIT = 30;
    public static final int MAX_ATTACHMENTS = 10;
    /**
     * Joined as user:password only by getAuthString, which checkUser uses; report and attachment
     * calls take their Authorization header from the report instead.
     */
    private final String user = "YOUR_USERNAME";
    private final String password = "YOUR_PASSWORD";

    private static BugUploader instance = null;

    public BugUploader() {
    }

    /**
     * Created lazily on first call and then reused; the constructor is public, so callers can
     * still make separate instances.
     */
    public static BugUploader getInstance() {
        if (instance == null) {
            instance = new BugUploader();
        }
        return instance;
    }

    /**
     * Deletes depth first, children before the directory itself, and returns false at the first
     * child that cannot be deleted, leaving any later children in place; a plain file or an empty
     * directory is just deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }


    /**
     * key comes from the issue-creation reply, so this runs only after reportBug has received a
     * 201; on success or failure it settles the same callback that reportBug was given.
     */
    public void upLoadFile(final BugReportJson report, String key, ArrayList<AlbumFile> attachments, File zipfile, final UploadCallback callback) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://bugtracker.example:8081/rest/api/latest/issue/");
        if (!sb.toString().endsWith("/")) {
            sb.append("/");
        }
        // For key "ABC-12" the path ends in "issue/ABC-12/attachments".
        sb.append(key);
        sb.append("/");
        sb.append("attachments");
        String url;
        url = sb.toString();
        final MediaType requestType = MediaType.parse("application/json; charset=utf-8");
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (attachments != null) {
            // Every attachment becomes a form part under the same field name "file", with its own
            // file name and MIME type, so the server receives them as several files.
            for (AlbumFile file : attachments) {
                File f = new File(file.getPath());
                multiBuilder = multiBuilder.addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse(file.getMimeType()), f));
            }
        }
        // The zip is appended after the album files under the same field name.
        if (zipfile != null) {
            multiBuilder = multiBuilder.addFormDataPart("file", zipfile.getName(),
                    RequestBody.create(MediaType.parse("application/zip"), zipfile));
        }
        RequestBody formBody = multiBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", report.getAuthString())
                .addHeader("X-Atlassian-Token", "nocheck")
                .url(url)
                .post(formBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        // Asynchronous, so this method returns before the upload finishes.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                // Transport failures use code -1 and carry only the fixed text "filefail".
                callback.onError(-1, "filefail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    Log.d(TAG, headers.name(i) + ":" + headers.value(i));
                }
                // string() reads the whole body and closes it, so the body cannot be read again.
                Log.d(TAG, "onResponse: " + response.body().string());
                // Only 200 counts as success; any other status is passed on with the text
                // "filefail".
                if (response.code() == 200) {

                    callback.success();
                } else {
                    callback.onError(response.code(), "filefail");
                }
            }
        });
    }

    /* send bug report */
    public void reportBug(final BugReportJson report, final ArrayList<AlbumFile> attachments, final File zipfile, final UploadCallback callback) {
        // Logs the full JSON payload before sending.
        Log.i(TAG, report.getActualJsonMap());
        final MediaType requestType = MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder()
                .addHeader("Authorization", report.getAuthString())
                .addHeader("X-Atlassian-Token", "nocheck")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .url("https://bugtracker.example:8081/rest/api/latest/issue/")
                .post(RequestBody.create(requestType, report.getActualJsonMap()))
                .build();
        final OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                callback.onError(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    Log.d(TAG, headers.name(i) + ":" + headers.value(i));
                }

                // 201 means the issue was created; a body such as {"key":"ABC-12"} yields key
                // "ABC-12", so the reply must carry a "key" member.
                if (response.code() == 201) {
                    String bodyStr = response.body().string();
                    JsonObject keyObj = JsonParser.parseJsonObject(bodyStr, JsonObject.class);
                    String key = keyObj.get("key").getAsString();
                    // With no attachments the work ends here; otherwise success is reported only
                    // once the attachment upload has also returned 200.
                    if ((attachments == null || attachments.isEmpty()) && zipfile == null) { //No attachments to upload;
                        callback.success();
                    } else {
                        upLoadFile(report, key, attachments, zipfile, callback);
                    }
                } else {
                    // close releases the connection, and code() still works afterwards because the
                    // status is held on the Response object.
                    response.close();
                    callback.onError(response.code(), "failed response code:" + response.code());
                }
            }
        });
    }

    /**
     * Base64 DEFAULT breaks lines every 76 characters and adds a trailing newline; newlines become
     * spaces and trim drops the last one, so "a:b" yields "YTpi".
     */
    private String encode(byte[] code) throws UnsupportedEncodingException {
        return new String(Base64.encode(code, Base64.DEFAULT),
                "UTF-8").replace('\n', ' ').trim();
    }

    /**
     * Returns "Basic " plus the encoded credentials, or an empty string if encoding fails;
     * getBytes uses the platform default charset.
     */
    public String getAuthString() {
        try {
            return "Basic " + encode((user + ':' + password).getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }


    /* check user is valid */
    public void checkUser(String username, final UploadCallback callback) {
        // the user name is added as an encoded query parameter
        HttpUrl url = HttpUrl.parse("https://bugtracker.example:8081/rest/api/2/user").newBuilder()
                .addQueryParameter("username", username)
                .build();
        // Uses this class's own credentials, not a report's, because no report exists at this
        // point.
        Request request = new Request.Builder()
                .addHeader("Authorization", getAuthString())
                .addHeader("X-Atlassian-Token", "nocheck")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .url(url)
                .get()
                .build();
        final OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                callback.onError(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    Log.d(TAG, headers.name(i) + ":" + headers.value(i));
                }
                // The body is closed without being read; only the status code matters here.
                response.close();
                // 200 means the lookup succeeded; any other status goes to onError with that code.
                if (response.code() == 200) {

                    callback.success();
                } else {
                    callback.onError(response.code(), "failed response code:" + response.code());
                }
            }
        });

    }

    /**
     * onError receives -1 for transport failures and the HTTP status otherwise.
     */
    public interface UploadCallback {
        void success();

        void onError(int code, String errMsg);
    }
}
