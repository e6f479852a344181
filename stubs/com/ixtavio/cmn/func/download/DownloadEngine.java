// Stand-in for the ad SDK's download engine (com.ixtavio.cmn.func.download; not served): runs the
// request through NetExecutor, writes the body to a temporary file beside savePath, checks the MD5
// when one is given and then moves the file into place.
package com.ixtavio.cmn.func.download;

import android.content.Context;

import com.ixtavio.cmn.an.net.NetExecutor;
import com.ixtavio.cmn.an.net.NetResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class DownloadEngine {

    private static final long TIMEOUT_MILLIS = 30_000;

    private DownloadEngine() {
    }

    public static DownloadResponse download(Context context, DownloadRequest request) throws Exception {
        File target = new File(request.savePath);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return new DownloadResponse(false, "cannot create " + parent);
        }
        File temp = new File(target.getPath() + ".tmp");
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (NetResponse response = NetExecutor.execute(context, TIMEOUT_MILLIS, request.netRequest)) {
            if (response == null || response.code != 200 || response.inputStream == null) {
                return new DownloadResponse(false, response == null ? "no response" : "http " + response.code);
            }
            try (InputStream in = response.inputStream; OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                    out.write(buffer, 0, n);
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        if (request.md5 != null && !request.md5.isEmpty() && !request.md5.equalsIgnoreCase(hex.toString())) {
            temp.delete();
            return new DownloadResponse(false, "md5 mismatch");
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            return new DownloadResponse(false, "cannot move to " + target);
        }
        return new DownloadResponse(true, "ok");
    }
}
