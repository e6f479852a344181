/*
 * Downloads an advertising skin zip, unpacks it under the app config directory, reads the skin's
 * ui.json and announces the result on the plugin bus. loadSkin works out a local path from the
 * URL, deletes a local copy of 1000 bytes or less, then either downloads the zip or reuses the
 * copy before handing it to parseZip. parseZip unpacks into the shared skin root and, if the
 * parsed config differs from the last one, updates the two static fields and posts an AdSkinEvent.
 * All file and network work runs on YYTaskExecutor tasks, and the static fields are shared by
 * every load.
 */
package com.garvato.core.redpacket;

import com.duowan.mobile.entlive.events.AdSkinEvent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AdSkinManager {

    public static final String TAG = "AdSkinManager";
    private static final String skinDirName = "adskin";
    private static final String json = "ui.json";

    /**
     * Last config that parseZip accepted and posted; each newly parsed config is compared with it
     * by equals, and a match produces no event.
     */
    public static AdSkinConfig currentConfig;
    /**
     * Folder of the posted skin, built as the skin root plus the zip's base name; it is set only
     * together with currentConfig.
     */
    public static String currentSkinDir;

    /**
     * Shared by every loadSkin call: each failed download takes one from it and retries, and a
     * success puts it back to 3. Starting from 3 that allows one attempt plus three retries, after
     * which it stays at 0 until some download succeeds.
     */
    private static int downloadRetryCount = 3;

    /**
     * Returns at once for an empty URL; otherwise the work runs on an executor task, so callers
     * learn the outcome only through the AdSkinEvent that parseZip posts.
     */
    public static void loadSkin(final String zipUrl) {
        if (StringUtils2.empty(zipUrl)) return;

        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "loadSkin zipUrl="+zipUrl);
                final String localPath = getSkinFilePath(zipUrl);
                // A local file of 1000 bytes or less is deleted here, so the existence check below
                // then triggers a fresh download rather than unpacking that file.
                delIfFileInvalid(localPath);
                if (!FileUtils.isFileExisted(localPath)) {
                    // Creates the skin root before the download, because the downloaded zip is
                    // saved directly inside it.
                    FileUtils.createDir(getSkinRootDir(), true);
                    MLog.info(TAG, "download adSkin url = " + zipUrl + ", save to " + localPath);
                    final String url = zipUrl;
                    HttpManager.instance().submitDownloadRequest(
                            zipUrl,
                            localPath,
                            new ResponseListener() {
                                @Override
                                public void onResponse(Object response) {
                                    MLog.info(TAG, "download adSkin zip success!");
                                    downloadRetryCount = 3;
                                    // The download has finished writing to localPath at this
                                    // point, so parseZip can open the file.
                                    parseZip(localPath);
                                }
                            },
                            new ErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {
                                    MLog.error(TAG, "onErrorResponse: " + error.toString());
                                    // Example: the first failure finds 3, drops it to 2 and calls
                                    // loadSkin again. Once the count reaches 0, the next failure
                                    // is only logged.
                                    if (downloadRetryCount > 0) {
                                        MLog.info(TAG, "downloadErrorCount =" + downloadRetryCount);
                                        downloadRetryCount--;
                                        loadSkin(url);
                                    }
                                }
                            },
                            new ProgressListener() {
                                @Override
                                public void onProgress(DownloadProgress progress) {
                                }
                            }
                    );
                } else {
                    MLog.info(TAG, "->loadSkin local has exist! ");
                    // A file that passed the size check is reused without downloading, but it is
                    // still unpacked and parsed so that the event can be posted.
                    parseZip(localPath);
                }
            }
        });


    }

    /**
     * 解析zip包，并通知方案定制界面
     */
    private static void parseZip(final String zipPath) {

        // Runs as a separate executor task, so unpacking never runs on the caller's thread,
        // including the download callback.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String uiSavePath = getSkinRootDir();
                // For ".../adskin/skin1.zip" the name is "skin1". The zip must contain a top-level
                // "skin1" folder, because ui.json is looked up inside it.
                String skinName = getSkinFileName(zipPath);
                try {
                    MLog.info(TAG, "parseZip save path=" + uiSavePath);
                    File file = new File(uiSavePath);
                    if (!file.exists()) {
                        if (!file.mkdir()) {
                            return;
                        }
                    }

                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(zipPath));

                    File resFile = new File(uiSavePath);
                    // Stays true when the folder already exists or mkdir creates it; unpacking is
                    // skipped only when neither holds.
                    boolean isExist = true;
                    if (!resFile.exists() && !resFile.mkdir()) {
                        isExist = false;
                    }
                    MLog.info(TAG, " resFile path " + resFile);

                    if (isExist) {
                        if (chenckAndUnpackZip(in, resFile + File.separator)) {
                            MLog.info(TAG, "parseZip success!");
                            // Expected at <root>/<skinName>/ui.json. If the entry is missing, only
                            // an error is logged and nothing is posted.
                            File uiFile = new File(uiSavePath + File.separator + skinName + File.separator + json);

                            if (!uiFile.exists()) {
                                MLog.error(TAG, "->parseZip ui.json is not exist!");
                            } else {
                                String content = FileUtils.readJsonData(uiFile.getAbsolutePath());
                                AdSkinConfig config = JsonParser.parseJsonObject(content, AdSkinConfig.class);//解析json

                                // A null parse result, or a config equal to the current one,
                                // leaves both static fields unchanged and posts no event.
                                if (config == null || config.equals(currentConfig)) {
                                    MLog.error(TAG, "->parseZip json to Object error!");
                                } else {
                                    currentConfig = config;
                                    currentSkinDir = uiSavePath + File.separator + skinName;

                                    // Subscribers get the skin folder and the parsed config.
                                    // currentConfig and currentSkinDir are assigned first, so they
                                    // already match the event.
                                    PluginBus.INSTANCE.get().post(new AdSkinEvent(currentSkinDir,config));
                                }
                            }
                        }
                    }
                    in.close();
                } catch (Exception e) {
                    MLog.error(TAG, "parseZip," + e);
                }
            }
        });

    }

    /**
     * 解压缩一个文件
     *
     * @param inputStream 压缩文件
     */
    private static boolean chenckAndUnpackZip(BufferedInputStream inputStream, String fileFolder) {

        try {
            ZipInputStream ins = new ZipInputStream(inputStream);
            ZipEntry ze = null;
            byte[] b = new byte[1024];
            // The trailing separator makes the prefix test below require a real child path: a
            // sibling such as "adskin2" does not start with "adskin" plus a separator.
            String folderPath = new File(fileFolder).getCanonicalPath() + File.separator;
            while ((ze = ins.getNextEntry()) != null) {
                OutputStream outputStream;

                String fileName = ze.getName();

                // skip entries that would be written outside the skin folder
                if (!new File(fileFolder + fileName).getCanonicalPath().startsWith(folderPath)) {
                    ins.closeEntry();
                    continue;
                }

                if (ze.isDirectory()) {
                    (new File(fileFolder + fileName)).mkdirs();
                } else {
                    // Stays 0 when no file is on disk yet. ZipEntry.getSize returns -1 when the
                    // size is unknown, so such an entry never matches and is always written.
                    int fileSize = 0;
                    File file = new File(fileFolder + fileName);
                    if (file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        // available() on a fresh FileInputStream is used as the file length here.
                        fileSize = fis.available();
                        fis.close();
                    }
                    MLog.info(TAG, "file size=" + fileSize + " file=" + fileName + " zesize=" + ze.getSize());
                    // A file already on disk with the same size as the entry is left as it is, so
                    // unchanged files are not written again.
                    if (fileSize != ze.getSize()) {
                        outputStream = new FileOutputStream(fileFolder + fileName);
                        while (true) {
                            // Reads only the current entry; -1 marks the end of the entry, not of
                            // the whole archive.
                            int len = ins.read(b);
                            if (len == -1) {
                                break;
                            }
                            outputStream.write(b, 0, len);
                        }
                        outputStream.close();
                    }

                }
                ins.closeEntry();
            }
            ins.close();
            return true;
        } catch (IOException e) {
            MLog.error(TAG, "chenckAndUnpackZip " + e);
            // Any IOException removes the whole target folder, which is the skin root shared by
            // every skin, and the method returns false.
            FileUtils2.removeDir(fileFolder);
        }
        return false;
    }

    /**
     * 获取到皮肤存储路径
     */
    private static String getSkinFilePath(String zipUrl) {
        // On Android the separator is '/', so for a URL ending in "/a/skin1.zip" the result is
        // <configDir>/adskin/skin1.zip. A URL without a separator is used whole as the file name.
        int start = zipUrl.lastIndexOf(File.separatorChar);
        if (start != -1) {
            zipUrl = zipUrl.substring(start + 1);
        }
        String skinFilePath = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + skinDirName + File.separator + zipUrl;
        MLog.debug(TAG, "getSkinFilePath = " + skinFilePath);
        return skinFilePath;
    }

    /**
     * 获取到皮肤文件名，存储在sdk卡上的路径文件名
     */
    private static String getSkinFileName(String zipUrl) {
        // Takes the text between the last '/' and the last '.', for example "skin1" from
        // ".../adskin/skin1.zip". If either character is missing, the input is returned unchanged.
        int start = zipUrl.lastIndexOf("/");
        int end = zipUrl.lastIndexOf(".");
        if (start != -1 && end != -1) {
            zipUrl = zipUrl.substring(start + 1, end);
        }
        return zipUrl;
    }

    /**
     * 获取皮肤根目录
     */
    private static String getSkinRootDir() {
        String skinFilePath = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + skinDirName;
        return skinFilePath;
    }

    /**
     * Returns true only for a file longer than 1000 bytes. Otherwise it deletes any existing file
     * at the path and returns false.
     */
    private static boolean delIfFileInvalid(String localPath) {
        if (StringUtils2.empty(localPath)) {
            return false;
        }

        //简单的检查一下文件的合法性
        File localFile = new File(localPath);
        long length = localFile.length();
        if (length > 1000) {
            MLog.debug(TAG, "lanfeng, file valid, length = " + length + " byte");
            return true;
        } else {
            // File.length is 0 for a path that does not exist, so the existence check keeps delete
            // from running on a missing file.
            if (localFile.exists()) {
                localFile.delete();
                MLog.error(TAG, "lanfeng, file inValid, length = " + length + " byte, delete it!");
            }
            return false;
        }

    }
}
