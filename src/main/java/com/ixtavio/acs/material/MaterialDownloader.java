/*
 * Fetches ad image material by URL over HTTP and keeps it at two cache levels: an in-memory
 * LruCache shared by every instance and a file on external storage whose path comes from
 * AdUtils.getAdCachePath. Each successful download is scaled to the screen with MaterialUtil, put
 * in memory, written to disk and recorded as a MatInfoEntity through AdDao. The async path tries
 * memory, then disk, downloads only on a miss and delivers the bitmap through an ImageHandler to
 * the thread that started the load; the sync path always downloads.
 */
package com.ixtavio.acs.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import com.ixtavio.acs.common.engine.ThreadPoolEngine;
import com.ixtavio.acs.database.AdDao;
import com.ixtavio.acs.entity.MatInfoEntity;
import com.ixtavio.acs.util.AdConstants;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MaterialDownloader {
    private static final String TAG = "MaterialDownLoader";
    /**
     * Static so that all instances share one cache keyed by URL; created once under the class lock
     * by the first constructor call.
     */
    private static LruCache<String, Bitmap> bitmapCache;
    Context context;
    private File cacheDir;

    public MaterialDownloader(Context context) {
        this.context = context;

        // 利用LRU进行图片缓存
        synchronized (MaterialDownloader.class) {
            // Sizes are kept in KB so that cacheSize and sizeOf agree; with a 256 MB heap,
            // maxMemory is 262144 KB and the cache holds up to 32768 KB of bitmaps.
            if (bitmapCache == null) {
                // 获取应用程序最大可用内存（KB，与sizeOf的单位一致）
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                // 设置图片缓存大小为程序最大可用内存的1/8
                int cacheSize = maxMemory / 8;

                bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                    protected int sizeInKb(String key, Bitmap bitmap) {
                        // Bytes per row times height, divided by 1024 with integer division: a
                        // 1080x1920 ARGB_8888 bitmap has 4320 bytes per row, giving 8294400 bytes
                        // or 8100 KB, while a bitmap under 1 KB counts as 0.
                        return (bitmap.getRowBytes() * bitmap.getHeight()) / (1024);
                    }

                    @Override
                    protected int sizeOf(String key, Bitmap bitmap) {
                        return sizeInKb(key, bitmap);
                    }
                };
            }
        }

        // createDir returns null when external storage is not mounted, and a null cacheDir makes
        // loadMaterialAsync return without loading.
        cacheDir = MaterialUtil.createDir(context, AdConstants.matDirPath);
        if (cacheDir == null) {
            AcsLog.error(TAG, "Material Cache dir is null");
        } else {
            AcsLog.info(TAG, "Material Cache:" + cacheDir.getAbsolutePath());
        }
    }

    /**
     * 同步获取Bitmap
     */
    public Bitmap loadMaterialSync(String url) {
        AcsLog.info(TAG, "loadMaterialSync:" + url);
        if (url == null || "".equals(url)) {
            return null;
        }
        // No cache is consulted here. The scaled copy is what goes into memory and onto disk,
        // while the caller gets the bitmap as decoded from the network; a null or empty URL, or a
        // failed download, gives null.
        Bitmap bitmap = downloadMaterial(url);
        if (bitmap != null) {
            // 根据分辨率进行素材缩放
            Bitmap bitmapNew = MaterialUtil.scaleBitmap(context, bitmap);
            String path = AdUtils.getAdCachePath(url);
            cacheBitmap(url, bitmapNew);
            // The MatInfoEntity is recorded only when the file write succeeds, and its size is
            // read back from the saved file.
            if (MaterialUtil.saveBitmap(path, bitmapNew)) {
                MatInfoEntity info = createMatInfo(url, path, true);
                if (AdDao.saveMatInfo(context, info)) {
                    AcsLog.alert(TAG, "insertMatInfo success.");
                } else {
                    AcsLog.alert(TAG, "insertMatInfo fail.");
                }
            }
        }
        return bitmap;

    }

    /**
     * 异步获取Bitmap
     *
     * @param url
     * @param callback
     */
    public void loadMaterialAsync(final String url, BitmapCallback callback) {
        AcsLog.info(TAG, "loadMaterialAsync:" + url);
        if (url == null || "".equals(url)) {
            return;
        }
        if (cacheDir == null) {
            AcsLog.error(TAG, "Material Cache dir is null");
            return;
        }

        // Handler's no-argument constructor binds to the calling thread's Looper, so this method
        // must be called from a thread that has one, usually the main thread, and the callback
        // runs there.
        final ImageHandler handler = new ImageHandler(callback);

        // 开启线程下载图片
        final Runnable queryCacheAndDownload = new Runnable() {
            @Override
            public void run() {
                // 获取消息
                Message message = handler.obtainMessage();
                // 先查询内存缓存和本地文件目录缓存
                Bitmap bitmap = getBitmapFromCache(url);
                // A cache hit is delivered at once and skips the network.
                if (bitmap != null) {
                    message.obj = bitmap;
                    // 发送消息-处理消息
                    handler.sendMessage(message);
                    return;
                }

                // 同步下载图片
                Bitmap newBitmap = downloadMaterial(url);
                // When the download fails no message is sent, so the callback is not invoked for
                // this load.
                if (newBitmap != null) {
                    // 根据分辨率进行素材缩放
                    Bitmap newScaleBitmap = MaterialUtil.scaleBitmap(context, newBitmap);
                    // bitmap赋值
                    message.obj = newScaleBitmap;
                    // 发送消息
                    handler.sendMessage(message);

                    // 缓存图片(内存缓存和磁盘缓存)
                    cacheBitmap(url, newScaleBitmap);
                    // The bitmap has already been sent before it is cached and saved, so the
                    // callback can run while the disk write is still in progress.
                    String path = AdUtils.getAdCachePath(url);
                    if (MaterialUtil.saveBitmap(path, newScaleBitmap)) {
                        MatInfoEntity info = createMatInfo(url, path, true);
                        if (AdDao.saveMatInfo(context, info)) {
                            AcsLog.alert(TAG, "insertMatInfo success.");
                        } else {
                            AcsLog.alert(TAG, "insertMatInfo fail.");
                        }
                    }
                }
            }
        };
        // 执行任务
        ThreadPoolEngine.getInstance().execute(queryCacheAndDownload);
    }

    /**
     * Returns the body stream for a 200 response and null for any other status, with a 5-second
     * connect timeout; the connection is not disconnected here, and the caller owns the stream.
     */
    public InputStream openStream(String url) throws Exception {
        URL urlClient = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlClient.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            return conn.getInputStream();
        }
        return null;
    }

    /**
     * Reads until end of stream in 1 KB chunks and closes the input stream before returning, so
     * callers must not reuse it; a 3000-byte body needs at least three reads, for example 1024,
     * 1024 and 952 bytes.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.flush();
        bout.close();
        inputStream.close();
        return bout.toByteArray();
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Static nested so it holds no reference to the downloader; each async load creates its own
     * handler bound to one callback.
     */
    static class ImageHandler extends Handler {

        private BitmapCallback callback;

        public ImageHandler(BitmapCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null callback makes the load silent; the bitmap is still cached.
            if (callback != null) {
                AcsLog.info(TAG, "ImageHandler 回调主线程");
                callback.onBitmapLoaded((Bitmap) msg.obj);
            }
        }
    }

    /**
     * 根据URL下载Bitmap
     *
     * @param url
     */
    private Bitmap downloadMaterial(String url) {
        AcsLog.info(TAG, "start downloadMaterial:" + url);
        Bitmap bitmap = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL urlClient = new URL(url);
            conn = (HttpURLConnection) urlClient.openConnection();
            conn.setConnectTimeout(5 * 1000);
            // 请求方式必须为大写
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                String lengthStr = conn.getHeaderField("Content-Length");
                // -1 marks an unknown length; a missing, blank or non-numeric Content-Length
                // header leaves it at -1.
                long contentLength = -1;
                if (!AdUtils.isBlank(lengthStr)) {
                    try {
                        contentLength = Long.parseLong(lengthStr);
                    } catch (Exception e) {
                    }
                }
                if (is != null) {
                    byte[] byteIn = readStream(is);
                    if (byteIn != null) {
                        StringBuilder istringbud = new StringBuilder();
                        istringbud.append("start downloadMaterial");
                        istringbud.append(" url = ");
                        istringbud.append(url);
                        istringbud.append(" contentLength = ");
                        istringbud.append(contentLength);
                        istringbud.append(" byteIn.length = ");
                        istringbud.append(byteIn.length);
                        AcsLog.info(TAG, istringbud.toString());
                    }
                    // Bytes are decoded only when the length is unknown or matches the header
                    // exactly: with Content-Length 2048, a 2048-byte body is decoded but a
                    // 2000-byte body leaves bitmap null.
                    if (byteIn != null
                            && (contentLength <= 0 || (contentLength > 0 && byteIn.length == contentLength))) {
                        StringBuilder istringbud = new StringBuilder();
                        istringbud.append("start downloadMaterial");
                        istringbud.append(" url = ");
                        istringbud.append(url);
                        istringbud.append(" image size = ");
                        istringbud.append(byteIn.length);
                        AcsLog.info(TAG, istringbud.toString());
                        // decodeByteArray returns null for data it cannot decode, so a non-image
                        // body also ends as null.
                        bitmap = BitmapFactory.decodeByteArray(byteIn, 0, byteIn.length);
                    }
                }
            }
        } catch (Exception e) {
            AcsLog.error(TAG, e.toString());
        } finally {
            // is was already closed by readStream on the normal path; closing again is harmless
            // and any error is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        AcsLog.info(TAG, "end downloadMaterial:" + url);
        return bitmap;
    }

    /**
     * 获取Bitmap-内存查找 -磁盘查找
     *
     * @param url
     */
    public Bitmap getBitmapFromCache(String url) {
        AcsLog.info(TAG, "getBitmapFromCache:" + url);
        if (url == null || "".equals(url)) {
            return null;
        }
        // Memory is checked first by URL, then the file at the URL's cache path.
        String path = AdUtils.getAdCachePath(url);
        AcsLog.info(TAG, "getBitmapFromCache url:" + url + " 二级缓存路径:" + path);
        if (getCachedBitmap(url) != null) {
            AcsLog.info(TAG, "getBitmapFromCache url:" + url + " 命中一级缓存");
            return getCachedBitmap(url);
        } else {
            // getDirSize on a plain file is its length, so a zero-byte file counts as a miss.
            if (MaterialUtil.fileExists(path) && MaterialUtil.getDirSize(new File(path)) > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    AcsLog.info(TAG, "getBitmapFromCache url:" + url + " 命中二级缓存");
                    // A disk hit is copied into memory so later lookups skip decoding.
                    cacheBitmap(url, bitmap);
                    return bitmap;
                } else {
                    // A file that exists but cannot be decoded is deleted so that the next load
                    // downloads it again.
                    MaterialUtil.deleteRecursively(new File(path));
                    AcsLog.info(TAG, "delFile filePath=" + path);
                }
            }
        }
        AcsLog.info(TAG, "getBitmapFromCache 没有命中缓存");
        return null;
    }

    /**
     * ruleResult picks the recorded size: true stores the saved file's length, false stores 0;
     * both callers here pass true.
     */
    private MatInfoEntity createMatInfo(String url, String path, boolean ruleResult) {
        MatInfoEntity info = new MatInfoEntity();
        info.setPicUrl(url);
        info.setStoreUri(path);
        info.setFileSize(ruleResult ? (new File(path).length()) : (0));
        return info;
    }

    private void cacheBitmap(String key, Bitmap bitmap) {
        // Keeps the first bitmap stored for a key and ignores null, which LruCache.put would
        // reject.
        if (getCachedBitmap(key) == null && bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * LruCache.get also marks the entry as most recently used.
     */
    private Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }
}
