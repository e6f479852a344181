/*
 * Implements the Tieba core through HTTP calls submitted to the shared HttpManager, with every
 * result arriving later in response or error listeners. Uploads pick a path by type and size.
 * Image files are first downscaled on a TaskExecutor thread. Files of 16 MiB or more go through a
 * three-stage multipart flow: an init request returns a zone and upload id, 2 MiB parts are sent
 * one at a time, and each part's response starts the next, until a completion request carries the
 * part count. Smaller files go in one request. Every stage reports to the same JsCallback through
 * sendUploadProgress, using progress "-1" plus a status code on failure. Anchor Tieba lookups are
 * memoised in a lazily created map that the response listener fills.
 */
package com.garvato.core.tieba;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.NetworkResponse;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.PostRequest;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ImageUtils;
import com.yy.mobile.util.async.TaskExecutor;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.tieba.discovery.TiebaDiscoveryEntity;
import com.garvato.core.utils.CommonParamUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the TiebaCore implementation, so callers reach it through the interface rather
 * than constructing it.
 */
@DartsRegister(dependent = TiebaCore.class)
public class TiebaCoreImp extends AbstractBaseCore implements TiebaCore {
    private static final String TAG = "TiebaCoreImp";
    /**
     * JSON key whose string value is cached as an anchor's Tieba info.
     */
    public static final String DATA = "data";
    /**
     * queryTiebaInfo caches the data string only when resultCode equals this value.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = -1;
    public static final String MORE = "more";
    public static final String CACHE_CODE_KEY = "tieba_cache_code";
    /**
     * Part size for multipart uploads. It sets both the byte range of each part and its part
     * number, which is the start offset divided by this value.
     */
    private static final int BLOCK_SIZE = 2097152;//2M
    private static final int MAX_SINGLE_FILE_SIZE = 16 * 1024 * 1024;
    //压缩图片的宽高
    private static final int maxWidth = 1280;
    /**
     * Images whose pixel area exceeds 1280 x 1280 = 1,638,400 are scaled to fit within these
     * bounds at quality 80. The test uses area, not either side alone.
     */
    private static final int maxHeight = 1280;
    //压缩图片质量
    private static final int quality = 80;

    /**
     * Maps anchor id to its Tieba info string. An empty string means the server answered with a
     * non-success code. It is null until the first lookup with a positive anchor id.
     */
    private Map<Long, String> anchorTiebaCache = null;

    /**
     * Listens for the manage-right POST response. It only parses and logs the result and passes
     * nothing back to the caller.
     */
    private class ManageRightListener implements ErrorListener, ResponseListener {
        /**
         * Set from data.uid in the response. It stays 0 when the data object is missing.
         */
        long uid = 0l;

        @Override
        public void onResponse(Object response) {
            parseManageResponse((String) response);
        }

        @Override
        public void onErrorResponse(RequestError error) {
            // A timeout is logged on its own. Any attached response data is still logged below, so
            // both messages can appear.
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }
            // Errors without response data have no HTTP status code, so only the timeout check
            // above can log anything for them.
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        /**
         * Reads resultCode with optInt, so a missing code reads as 0. Malformed JSON is caught and
         * logged rather than thrown.
         */
        public void parseManageResponse(String response) {
            try {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("hsj", "TiebaManageResponse " + response);
                }
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("resultCode");
                JSONObject dataInfo = jsonObject.optJSONObject("data");
                if (dataInfo != null) {
                    uid = dataInfo.optLong("uid");
                }
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("hsj", "onTiebaManageResponse resultCode is " + code + " uid=" + uid);
                }
            } catch (Exception e) {
                MLog.info("hsj", "TiebaManageResponse Exception:" + e);
            }
        }
    }

    public TiebaCoreImp() {
        CoreManager.bindEvents(this);
    }

    /**
     * Posts the anchor, Tieba and operator ids with the web token along with the common
     * parameters. The operator id comes from the current login, not from the uid argument.
     */
    @Override
    public void requestTiebaManageRight(long uid, long anchorId, long tiebaId) {
        ManageRightListener listener = new ManageRightListener();
        String serverUrl = UriConfig.TiebaCanForbidFansUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put("anchorId", String.valueOf(anchorId));
        params.put("operUID", String.valueOf(LoginUtil.getUid()));
        params.put("tiebaId", String.valueOf(tiebaId));
        params.put("token", com.yy.mobile.sdkwrapper.login.core.LoginInfo.getInstance().getWebToken());
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "getTiebaManageRight");
        }
        // The same listener object serves as both response and error listener for this request.
        HttpManager.instance().submitRequest(new PostRequest<String>(serverUrl, params, listener, listener));
    }

    /**
     * Returns the cached value when there is one. Otherwise it starts an async lookup and returns
     * null, so the first call for an anchor always yields null and later calls see the result once
     * the response has arrived.
     */
    @Override
    public String queryTiebaInfo(long anchorId) {
        // A zero or negative anchor id skips both the cache and the network and returns null.
        if (anchorId > 0) {
            if (null == anchorTiebaCache) {
                anchorTiebaCache = new HashMap<>();
            }
            // containsKey is used rather than a null check on get, because an empty string is a
            // valid cached answer meaning no Tieba.
            if (anchorTiebaCache.containsKey(anchorId)) {
                return anchorTiebaCache.get(anchorId);
            } else {
                // The anchor id goes into the URL query string, not into the request params.
                HttpManager.instance().submitStringQueryRequest(UriConfig.TiebaHasUrl + "?anchorId=" + anchorId, new BasicRequestParams(), new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        parseResponse((String) response);
                    }

                    public void parseResponse(String response) {
                        // Empty responses, JSON errors and network errors leave no cache entry, so
                        // the next query for that anchor sends a new request.
                        if (!StringUtils2.empty(response)) {
                            try {
                                JSONObject responseJsonObject = new JSONObject(response);
                                // The map is checked again because the callback runs after
                                // queryTiebaInfo has returned.
                                if (null == anchorTiebaCache) {
                                    anchorTiebaCache = new HashMap<>();
                                }
                                if (responseJsonObject.optInt("resultCode") == RESULT_SUCCESS) {
                                    anchorTiebaCache.put(anchorId, responseJsonObject.optString(DATA));
                                } else {
                                    // Caching an empty string for a failed result stops repeat
                                    // requests for anchors that have no Tieba.
                                    anchorTiebaCache.put(anchorId, "");
                                }
                            } catch (JSONException e) {
                                MLog.error("JSONException", "JSONException=" + e);
                            }
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error("onErrorResponse", "error.msg=" + error.getMessage());
                    }
                });
            }
        }
        // Reached both for non-positive ids and right after starting a request, so null does not
        // by itself mean there is no Tieba.
        return null;
    }

    /**
     * 文件上传到BS2
     *
     * @param localFileName 本地文件名
     */
    @Override
    public void uploadFileToBS2(String domain, String localFileName, final String fileName, String token, String partNumber, String putToken, final String fileType, final String fileID, final IApiModule.JsCallback jsCallback) {
        // Nothing happens, and the callback is never invoked, when the path does not exist or is a
        // directory.
        if (FileUtils.isFileExisted(localFileName)) {
            // Builds the target URL from the domain, the configured upload domain and the remote
            // file name. In the multipart flow this URL is used only for the init request, because
            // parts go to the zone that init returns.
            final String uploadUrl = "http://" + domain + UriConfig.Bs2UploadDomain + File.separator + fileName;
            final File file = new File(localFileName);
            if (file.isDirectory()) {
                MLog.warn(TAG, "[uploadFileToBS2] is not a file" + localFileName);
                return;
            }
            // Logs only the lengths of the URL, path and tokens, never their values.
            MLog.info(TAG, "[uploadToBS2File]" +
                    ".file.size=" + file.length() +
                    ",uploadUrl=" + uploadUrl.length() +
                    ",localFileName=" + (StringUtils2.empty(localFileName) ? 0 : localFileName.length()) +
                    ",postToken=" + (StringUtils2.empty(token) ? 0 : token.length()) +
                    ",putToken=" + (StringUtils2.empty(putToken) ? 0 : putToken.length()));
            // Any MIME-like type containing "image" is compressed first. Compression reads and
            // writes files, so this branch runs on a TaskExecutor thread, while other types are
            // submitted from the caller's thread.
            if (fileType.contains("image")) {
                //压缩图片
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        File compressedImageFile = compressImage(localFileName);
                        if (null != compressedImageFile) {
                            // The size check is made on the compressed file, so a large source
                            // image can drop below 16 MiB and go in a single request.
                            if (compressedImageFile.length() >= 16 * 1024 * 1024) {
                                MLog.warn(TAG, "[uploadFileToBS2] image file length>16M,file.length=" + compressedImageFile.length());
                                uploadMultiBlockInit(uploadUrl, compressedImageFile, fileType, putToken, fileID, fileName, token, jsCallback);
                            } else {
                                MLog.info(TAG, "[uploadFileToBS2]  start upload,file.length=" + compressedImageFile.length());
                                uploadSingleFile(uploadUrl, compressedImageFile, fileType, putToken, fileID, jsCallback);
                            }
                        }
                    }
                }, 0);
            } else {
                // A file of exactly 16 MiB (16,777,216 bytes) also takes the multipart path, as 8
                // parts of 2 MiB.
                if (file.length() >= 16 * 1024 * 1024) {
                    MLog.info(TAG, "[uploadFileToBS2]  file length>16M,file.length=" + file.length());
                    uploadMultiBlockInit(uploadUrl, file, fileType, putToken, fileID, fileName, token, jsCallback);
                } else {
                    MLog.info(TAG, "[uploadFileToBS2]  start upload,file.length=" + file.length());
                    uploadSingleFile(uploadUrl, file, fileType, putToken, fileID, jsCallback);
                }
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param localFileName 图片路径
     */
    public File compressImage(String localFileName) {
        // Reads the rotation angle and pixel bounds of the source. A positive angle is applied
        // while scaling.
        int degree = ImageUtils.getImageRotation(localFileName);
        Rect mImageRect = ImageUtils.getImageRect(localFileName);
        String suffix = FileUtils.getFileSuffix(localFileName);
        // Each call writes to a new cache file named "tieba", the current millisecond time and the
        // source suffix. A file left from an earlier call with the same name is deleted first.
        File file = FileUtils.getCacheFile(com.yy.mobile.config.BasicConfig.getInstance().getAppContext(), "tieba" + System.currentTimeMillis() + suffix);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            MLog.info(TAG, e.toString());
        }
        // Example: 4000 x 3000 = 12,000,000 pixels exceeds 1,638,400 and is scaled. 2000 x 800 =
        // 1,600,000 does not, so it is uploaded unchanged even though its width is over 1280.
        if (mImageRect.width() * mImageRect.height() > maxWidth * maxHeight) {
            Matrix matrix = null;
            if (degree > 0) {
                // need rotate
                matrix = new Matrix();
                matrix.postRotate(degree);
            }
            // The matrix is null when the rotation angle is zero or negative, so no rotation is
            // applied.
            if (ImageUtils.scaleAndSave(localFileName, file.getAbsolutePath(), maxWidth, maxHeight, matrix, quality)) {
                return file;
            }
        }
        // When the image is small enough or scaling fails, the temp file is removed and the
        // original path is returned, so the caller uploads the source file itself.
        file.delete();
        return new File(localFileName);
    }

    /**
     * //分片初始化
     */
    public void uploadMultiBlockInit(String url, final File file, final String fileType, final String putToken, final String fileID, final String filename, final String postToken, final IApiModule.JsCallback jsCallback) {
        // Starts a multipart upload by requesting the URL with an "?uploads" suffix. Its response
        // supplies the zone and upload id that every later part and the completion request depend
        // on.
        HttpRequest initRequest = new HttpRequest(url + "?uploads", new BasicRequestParams(), new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }
            public void parseResponse(String response) {
                MLog.info("onResponse", "[upLoadMultiBlockFileToBS2].response=" + (StringUtils2.empty(response) ? 0 : response.length()));
                if (!StringUtils2.empty(response)) {
                    try {
                        JSONObject responseJsonObject = new JSONObject(response);
                        // Missing keys come back as empty strings from optString. The part upload
                        // then builds its URL from those empty values, with no check here.
                        String zone = responseJsonObject.optString("zone");
                        String uploadId = responseJsonObject.optString("uploadid");
                        // Starts the part chain at byte 0. Each part then schedules the next from
                        // its own response listener.
                        uploadMultiBlockPart(zone, uploadId, file, putToken, fileType, 0, filename, postToken, jsCallback, fileID);
                    } catch (Throwable t) {
                        MLog.info("onResponse", "[upLoadMultiBlockFileToBS2].t=" + t.getMessage());
                        // Any failure while reading the init response is reported as progress "-1"
                        // with error "-1".
                        sendUploadProgress(jsCallback, fileID, fileType, -1 + "", -1 + "");
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (null != error) {
                    NetworkResponse networkResponse = error.responseData;
                    // Uses the HTTP status code when the error carries response data. Otherwise it
                    // reports "-1".
                    String statusCode = networkResponse != null ? networkResponse.statusCode + "" : -1 + "";
                    MLog.info("onErrorResponse", "[upLoadMultiBlockFileToBS2].init.error=" + error.getMessage() + ",code=" + statusCode);
                    sendUploadProgress(jsCallback, fileID, fileType, -1 + "", statusCode);
                } else {
                    sendUploadProgress(jsCallback, fileID, fileType, -1 + "", -1 + "");
                }
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
            }
        });
        // Init and completion are authorised with the POST token. Parts and single uploads use the
        // PUT token.
        initRequest.getHeaders().put("Authorization", postToken);
        initRequest.getHeaders().put("Content-Type", fileType);
        HttpManager.instance().submitRequest(initRequest);
    }

    /**
     * 分片上传文件
     */
    public void uploadMultiBlockPart(String domain, final String uploadId, final File file, final String putToken, final String fileType, final long uploadStartPos, final String filename, final String postToken, final IApiModule.JsCallback jsCallback, final String fileID) {

        // Part numbers start at 0 and are derived from the offset, so each offset must be a
        // multiple of BLOCK_SIZE. The recursive calls keep this true by always advancing a full
        // block until the last part.
        final long blockNum = uploadStartPos / BLOCK_SIZE;
        String url = "http://" + domain + "/" + filename + "?partnumber=" + blockNum + "&uploadid=" + uploadId;
        final long sizeInBlock;

        // Example for a 5,242,880-byte file: parts start at offsets 0, 2,097,152 and 4,194,304,
        // with sizes 2 MiB, 2 MiB and 1 MiB. Once the offset equals the length, completion is sent
        // with partCount ceil(2.5) = 3.
        if (file.length() == uploadStartPos) {
            /*
             * block上传完成，上传parts到BS2 URL：?uploadid=<uploadid>
             */
            long partCount = (long) Math.ceil(file.length() / (double) BLOCK_SIZE);
            uploadMultiBlockComplete(domain, uploadId, postToken, fileType, filename, fileID, jsCallback, partCount);
            return;
        } else {
            // The last part takes whatever remains, which is at most one block.
            if (file.length() - uploadStartPos <= BLOCK_SIZE) {
                //末尾
                sizeInBlock = file.length() - uploadStartPos;
            } else {
                sizeInBlock = BLOCK_SIZE;
            }
        }
        MLog.info(TAG, "[uploadMulitBlockFile]" +
                ".url=" + url.length() +
                ",block.num=" + blockNum +
                ",uploadStartPos=" + uploadStartPos +
                ",nowUploadSize=" + sizeInBlock);

        FileUploadRequest uploadRequest = new FileUploadRequest(url, null, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }
            public void parseResponse(String response) {
                MLog.info("onResponse", "[uploadMulitBlockFile].response");
                //send progress
                String progress = (int) (uploadStartPos / (float) file.length() * 100) + "";
                // Reported progress is the share of bytes sent before this part, truncated. For
                // the 5 MiB file the three part responses report 0, 40 and 80, and completion then
                // reports 100.
                sendUploadProgress(jsCallback, fileID, fileType, progress, "");
                // The next part is sent only after this part has succeeded. A failed part ends the
                // chain with an error report and there is no retry.
                uploadMultiBlockPart(domain, uploadId, file, putToken, fileType, uploadStartPos + sizeInBlock, filename, postToken, jsCallback, fileID);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (null != error) {
                    NetworkResponse networkResponse = error.responseData;
                    String statusCode = networkResponse != null ? networkResponse.statusCode + "" : -1 + "";
                    MLog.info("onErrorResponse", "[uploadMulitBlockFile].error=" + error.getMessage() + ",code=" + statusCode);
                    sendUploadProgress(jsCallback, fileID, fileType, -1 + "", statusCode);
                } else {
                    sendUploadProgress(jsCallback, fileID, fileType, -1 + "", -1 + "");
                }
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
            }
        }, file);
        uploadRequest.getHeaders().put("Authorization", putToken);
        uploadRequest.getHeaders().put("Content-Type", fileType);
        uploadRequest.setMethod(2);
        // Uploads only the byte range [start, start + size) of the file for this part.
        uploadRequest.setStartPosition(uploadStartPos);
        uploadRequest.setEndPosition(uploadStartPos + sizeInBlock);
        HttpManager.instance().submitRequest(uploadRequest);
    }


    /**
     * 分片上传完成
     */
    public void uploadMultiBlockComplete(String domain, String uploadId, final String postToken, final String fileType, String filename, final String fileID, final IApiModule.JsCallback jsCallback, long partCount) {
        // Completion goes to the zone host with the upload id and posts a JSON body holding the
        // part count.
        String url = "http://" + domain + "/" + filename + "?uploadid=" + uploadId;
        MLog.info(TAG, "[uploadMulitBlockFileEnd]" +
                ".url=" + url.length() +
                ",partcount=" + partCount
        );
        StringRequest stringRequest = new StringRequest(url, new BasicRequestParams(), new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {
                MLog.info("[ResponseListener]", "[uploadMulitBlockFileEnd].response");
                //send progress
                sendUploadProgress(jsCallback, fileID, fileType, "100", "");
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (null != error) {
                    NetworkResponse networkResponse = error.responseData;
                    String statusCode = networkResponse != null ? networkResponse.statusCode + "" : -1 + "";
                    MLog.info("[ResponseErrorListener]", "[uploadMulitBlockFileEnd].error=" + error.getMessage() + ",code=" + statusCode);
                    sendUploadProgress(jsCallback, fileID, fileType, -1 + "", statusCode);
                } else {
                    sendUploadProgress(jsCallback, fileID, fileType, -1 + "", -1 + "");
                }
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
            }
        });
        stringRequest.getHeaders().put("Authorization", postToken);
        stringRequest.getHeaders().put("Content-Type", fileType);
        JSONObject postJson = new JSONObject();
        try {
            // partCount is derived from the file length, so it matches the number of parts the
            // chain sent.
            postJson.putOpt("partcount", partCount);
        } catch (JSONException e) {
            MLog.error(TAG, "[uploadMulitBlockFileEnd].JSONException=" + e);
        }
        stringRequest.setString(postJson.toString());
        HttpManager.instance().submitRequest(stringRequest);
    }

    /**
     * 上传小于16M的图片或者视频
     */
    public void uploadSingleFile(String url, final File file, final String fileType, final String putToken, final String fileID, final IApiModule.JsCallback jsCallback) {
        // A missing file is skipped silently, without a callback.
        if (file.exists()) {
            FileUploadRequest uploadRequest = new FileUploadRequest(url, null, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    parseResponse((String) response);
                }

                public void parseResponse(String response) {
                    MLog.info("onResponse", "[uploadToBS2SingleFile].response");
                    final String resultString = "{\"fileId \":\"" + fileType + "\",\"fileId\":\"" + fileID + "\",\"error\":\"\"}";
                    //send progress
                    sendUploadProgress(jsCallback, fileID, fileType, "100", "");
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    if (null != error) {
                        NetworkResponse networkResponse = error.responseData;
                        String statusCode = networkResponse != null ? networkResponse.statusCode + "" : -1 + "";
                        MLog.info("onErrorResponse", "[uploadToBS2SingleFile].error=" + error.getMessage() + ",code=" + statusCode);
                        sendUploadProgress(jsCallback, fileID, fileType, -1 + "", statusCode);
                    } else {
                        sendUploadProgress(jsCallback, fileID, fileType, -1 + "", -1 + "");
                    }
                }
            }, new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                }
            }, file);
            // The whole file is sent as the body of one request, with no byte range set.
            uploadRequest.getHeaders().put("Authorization", putToken);
            uploadRequest.getHeaders().put("Content-Type", fileType);
            uploadRequest.setMethod(2);
            HttpManager.instance().submitRequest(uploadRequest);
        }
    }

    /**
     * 把进度传递给前端
     */
    public void sendUploadProgress(final IApiModule.JsCallback jsCallback, String fileID, String fileType, String progress, String error) {

        // Builds a JSON object with fileId, fileType, progress and error, then passes it to the
        // script wrapped in single quotes. On success error is empty. On failure progress is "-1"
        // and error is the status code or "-1". A null callback makes this a no-op.
        if (null != jsCallback) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("fileId", fileID);
                jsonObject.putOpt("fileType", fileType);
                jsonObject.putOpt("progress", progress);
                jsonObject.putOpt("error", error);
                //上传进度给前端脚本
                jsCallback.invokeCallback("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                MLog.info("JSONException", "[onErrorResponse].JSONException");
            }
        }
    }

    /**
     * Receives the parsed TiebaDiscoveryEntity. The body is empty in this class.
     */
    public void onDiscoveryTiebaInfoLoaded(Object response) {

    }

    /**
     * Called when the request fails, when the JSON is not an object and on any parse exception.
     * The body is empty here.
     */
    public void onDiscoveryTiebaInfoFailed() {

    }

    @Override
    public void fetchDiscoveryTiebaInfo() {
        ResponseListener requestSuccessListener = new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                this.parseResponse((String) response);
            }

            // Parsing is moved onto a TaskExecutor thread, so both hooks run off the thread that
            // delivered the response.
            public void parseResponse(final String json) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Any exception from parsing or entity mapping is caught below and
                            // turned into the failure hook.
                            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                            if (jsonObject == null) {
                                onDiscoveryTiebaInfoFailed();
                                return;
                            }
                            TiebaDiscoveryEntity tiebaDiscoveryEntity = JsonUtils.fromJsonElement(jsonObject, TiebaDiscoveryEntity.class);
                            onDiscoveryTiebaInfoLoaded(tiebaDiscoveryEntity);
                        } catch (Throwable e) {
                            MLog.error(TAG, "dexian, exception is TiebaCoreImp class getDiscoveryTiebaInfo method,e = " + e);
                            onDiscoveryTiebaInfoFailed();
                        }
                    }
                }, 0);
            }
        };
        ErrorListener requestErrorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                onDiscoveryTiebaInfoFailed();
            }
        };
        String serverUrl = UriConfig.DiscoveryConfigUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        // Sends the common parameters as a string query to the discovery config URL.
        HttpManager.instance().submitStringQueryRequest(serverUrl, params, requestSuccessListener, requestErrorListener);
    }
}
