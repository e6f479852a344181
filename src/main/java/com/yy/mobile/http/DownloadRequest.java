package com.yy.mobile.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches a url into the file at path; the listener gets the path once the file is written.
 */
public class DownloadRequest<T> extends BaseRequest<T> {

    protected final String path;

    public DownloadRequest(String url, String path, ResponseListener listener, ErrorListener errorListener,
                           ProgressListener progressListener) {
        this(url, path, listener, errorListener, progressListener, false);
    }

    public DownloadRequest(String url, String path, ResponseListener listener, ErrorListener errorListener,
                           ProgressListener progressListener, boolean shouldCache) {
        super(new EmptyCache(), url, listener, errorListener);
        this.path = path;
        setProgressListener(progressListener);
        setShouldCache(shouldCache);
    }

    public String getPath() {
        return path;
    }

    /**
     * Writes the body to a temporary file beside the target and renames it, so that a failed
     * download never leaves a half file under the target's name.
     */
    @Override
    public void parseDataToResponse(ResponseData response) {
        File target = new File(path);
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            result = HttpResult.error(new RequestError("cannot create dir " + parent));
            return;
        }
        File tmp = new File(target.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(response.data == null ? new byte[0] : response.data);
        } catch (IOException e) {
            tmp.delete();
            result = HttpResult.error(new RequestError("write " + path + " failed", e));
            return;
        }
        if (target.exists()) {
            target.delete();
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            result = HttpResult.error(new RequestError("rename to " + path + " failed"));
            return;
        }
        Logger2.v("download " + mUrl + " saved to " + path);
        result = HttpResult.success(path, null);
    }
}
