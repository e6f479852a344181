/*
 * Keeps a local ad cache in step with a remote ad service. It posts a signed, protobuf-encoded
 * device and app profile and stores the returned ads per ad position through AdDao. It then works
 * out which image and template files still need fetching. Those file lists go to the
 * IAdTaskListener, and separate entry points download images or templates on ThreadPoolEngine
 * workers. Each batch tracks its outstanding workers with an atomic counter and wakes the waiting
 * thread through a static lock when the count reaches zero, while show-summary and material rows
 * are pruned by age and count along the way.
 */
package com.ixtavio.acs.api;

import android.content.Context;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.common.engine.NetEngine;
import com.ixtavio.acs.common.engine.ThreadPoolEngine;
import com.ixtavio.acs.common.ext.NetReqParams;
import com.ixtavio.acs.common.ext.NetResponse;
import com.ixtavio.acs.database.AdDao;
import com.ixtavio.acs.entity.AdInfoEntity;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;
import com.ixtavio.acs.entity.DLInfoEntity;
import com.ixtavio.acs.entity.DLResultEntity;
import com.ixtavio.acs.entity.MatInfoEntity;
import com.ixtavio.acs.entity.ShowSummaryEntity;
import com.ixtavio.acs.entity.TimeSecEntity;
import com.ixtavio.acs.listener.IAdTaskListener;
import com.ixtavio.acs.model.AdInfo;
import com.ixtavio.acs.model.AdListRequest;
import com.ixtavio.acs.model.AdListResponse;
import com.ixtavio.acs.model.AdPos;
import com.ixtavio.acs.model.AdTemplateInfo;
import com.ixtavio.acs.model.InstantInfo;
import com.ixtavio.acs.model.SystemInfo;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.acs.st.utils.ErrorContants;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AcsPrefs;
import com.ixtavio.acs.util.AdConstants;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.FileUtil;
import com.ixtavio.acs.util.InstantUtils;
import com.ixtavio.acs.util.Md5Utils;
import com.ixtavio.acs.util.ZipUtils;
import com.ixtavio.cmn.biz.ext.BizExtTool;
import com.ixtavio.cmn.third.id.IdHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps the repository methods onto ad tasks: downloadFile runs a single-position online request,
 * init and updateConfig fetch the ad list (asynchronously with file planning, or synchronously
 * without it), addDownloadFiles fetches images, startDownload fetches and unzips templates, and
 * removeDownloadFiles and cancelDownload only log. The listener's first argument, 0, 1 or 2, tells
 * the three asynchronous tasks apart.
 */
public class AdRequestManager implements DownloadFileRepository {

    /**
     * Extra attempts allowed for a failed ad-list request. With the post-increment check in
     * requestAdList, the counter values 0, 1 and 2 pass and 3 stops, so at most four requests go
     * out per call.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final String TAG = "d";
    /**
     * Attempts per image in downloadMatWithRetry. The loop stops at the first success and has no
     * pause between tries.
     */
    private static final int MAX_DOWNLOAD_RETRY = 3;
    /**
     * Longest time, in milliseconds, that addDownloadFiles blocks for its image workers before
     * pruning old materials. Workers still running after the timeout carry on in the background.
     */
    private static final long WAIT_TIMEOUT_MS = 60000;
    /**
     * Longest time, in milliseconds, that startDownload blocks for its template workers before
     * reporting completion.
     */
    private static final long TEMPLATE_WAIT_TIMEOUT_MS = 30000;
    /**
     * Attempts per template in downloadTemplateWithRetry. An attempt counts only if both the
     * download and the unzip succeed.
     */
    private static final int MAX_TEMPLATE_RETRY = 3;

    /**
     * Holds the config last passed to init or updateConfig. reset sets it back to null.
     */
    private ACSConfig mAcsConfig;
    private Context mContext;
    /**
     * Recursion counter for requestAdList. init and updateConfig zero it under AD_LIST_LOCK before
     * the first attempt, so each call gets the full retry allowance.
     */
    private int mReqAdListRetryCount;
    /**
     * Empty arrays used only as monitors. Because they are static, every instance shares them: the
     * last image worker notifies DOWNLOAD_LOCK, and addDownloadFiles waits on it.
     */
    private static final byte[] DOWNLOAD_LOCK = new byte[0];
    /**
     * Serializes ad-list requests from init and updateConfig across all instances, so one
     * request's retry counter is not reset while another request is running.
     */
    private static final byte[] AD_LIST_LOCK = new byte[0];
    /**
     * Images still to fetch, filled by handleMatFiles and handed to the listener from init.
     * Entries accumulate across requests and are cleared only by reset, which runs in the
     * constructors. The list stays null until the first missing file is found.
     */
    private List<DLFileEntity> mPicDLFileEntities = null;
    /**
     * Pre-fetch image count from the last successful ad-list response. It is -1 when the server
     * omits the value or no successful response has arrived yet.
     */
    private int mPreFetchPicCount = -1;
    /**
     * Number of image workers submitted but not yet finished. It rises before each submit and
     * falls in each worker's finally block.
     */
    private AtomicInteger mPicDownloadCount = new AtomicInteger(0);
    /**
     * Lets only one addDownloadFiles batch run at a time, across all instances.
     */
    private static final byte[] AD_MAT_LOCK = new byte[0];
    private static final int MAX_AD_COUNT = 300;
    private static final int MAX_MAT_COUNT = 250;
    /**
     * Performs single file transfers for downloadMatOnce and downloadTemplateOnce. It is created
     * by DownloadEngineFactory in reset.
     */
    private AdEntityConverter mFileDLEngine = null;
    /**
     * Lets only one startDownload batch run at a time. TEMPLATE_DOWNLOAD_LOCK below is the wait
     * and notify monitor for that batch's workers.
     */
    private static final byte[] AD_TEMPLATE_LOCK = new byte[0];
    private static final byte[] TEMPLATE_DOWNLOAD_LOCK = new byte[0];
    /**
     * Number of template workers submitted but not yet finished. It has the same lifecycle as
     * mPicDownloadCount.
     */
    private AtomicInteger mTemplateDownloadCount = new AtomicInteger(0);
    /**
     * Template zips that are missing or fail their MD5 check. handleMatFiles fills this list, init
     * passes it to the listener, and it stays null until the first such file is found.
     */
    private List<DLFileEntity> mTemplateDLFileEntities = null;
    /**
     * May be null when the one-argument constructor is used. Every callback site checks for null
     * first.
     */
    private IAdTaskListener mListener;

    /**
     * Builds a manager without a listener, so completion callbacks are skipped.
     */
    public AdRequestManager(Context mContext) {
        this.mContext = mContext;
        // reset must run after mContext is assigned, because it hands mContext to
        // DownloadEngineFactory.
        reset();
    }

    public AdRequestManager(Context mContext, IAdTaskListener listener) {
        this.mContext = mContext;
        mListener = listener;
        reset();
    }

    /**
     * Sends a full request described by dlInfoEntity just to read the response's content length.
     * It returns 0 for null input, a null response or any exception. The task code taken from
     * NetEngine is released in the finally block, so each call opens and closes its own task.
     */
    private long fetchContentLength(DLInfoEntity dlInfoEntity) {
        long result = 0;
        try {
            if (dlInfoEntity != null) {
                long startTime = NetEngine.getInstance(mContext).getTaskCode();
                Map<String, String> headerMap = AdUtils.getDefaultHeaders();
                NetReqParams netReqParams = new NetReqParams.Builder()
                        .setUrl(dlInfoEntity.getUrl())
                        .setHeaderMap(headerMap)
                        .setHttpMethod(dlInfoEntity.getHttpMethod())
                        .setData(dlInfoEntity.getData())
                        .build();
                try {
                    NetResponse netResponse = NetEngine.getInstance(mContext).execute(startTime, netReqParams);
                    if (netResponse != null) {
                        result = netResponse.contentLength;
                    } else {
                        AcsLog.debug(TAG, "netResponse=null.");
                    }
                } catch (Exception e) {
                    AcsLog.debug(TAG, "", e);
                } finally {
                    NetEngine.getInstance(mContext).shutDown(startTime);
                }
            }
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }

        return result;
    }

    /**
     * Copies the URL, expected MD5 and save path into a material row and adds the given size.
     * Returns null for null input.
     */
    private MatInfoEntity createMatInfo(DLInfoEntity dlInfoEntity, long contentLength) {
        MatInfoEntity matInfoEntity = null;
        if (dlInfoEntity != null) {
            matInfoEntity = new MatInfoEntity();
            matInfoEntity.setPicUrl(dlInfoEntity.getUrl());
            matInfoEntity.setFileMd5(dlInfoEntity.getMd5());
            matInfoEntity.setStoreUri(dlInfoEntity.getSavePath());
            matInfoEntity.setFileSize(contentLength);
        }
        return matInfoEntity;
    }

    /**
     * Returns an empty string for a null or empty body; otherwise returns the MD5 of the
     * concatenated bytes, keyed with AdConstants.desKeyBytes. The timestamp is written as its
     * decimal digits in the platform's default charset.
     */
    private String computeSignature(byte[] reqBytes, long clientRequestTimestamp) {
        String signature = "";
        if (reqBytes != null && reqBytes.length > 0) {
            // signs the request body followed by the timestamp digits
            byte[] data = String.valueOf(clientRequestTimestamp).getBytes();
            // The buffer holds both parts. For example, a 10-byte body and timestamp 12345 give 15
            // bytes, with the digits at offsets 10 to 14.
            byte[] temp = new byte[reqBytes.length + data.length];
            System.arraycopy(reqBytes, 0, temp, 0, reqBytes.length);
            System.arraycopy(data, 0, temp, reqBytes.length, data.length);
            signature = Md5Utils.md5(temp, AdConstants.desKeyBytes);
        }
        return signature;
    }

    /**
     * Runs one ad-list attempt and, on some HTTP failures, recurses for another, so callers must
     * zero mReqAdListRetryCount first. Without a network nothing happens. With a network, expired
     * show summaries are pruned after the attempt even when acsConfig is null. Each recursive
     * attempt also reaches that pruning call, so pruning runs once per attempt.
     */
    private void requestAdList(ACSConfig acsConfig, boolean needDownloadMatFile) {
        boolean isConnected = AdUtils.isNetworkConnected(mContext);
        if (isConnected) {
            if (acsConfig != null) {
                byte[] data = prepareReqAdListData(acsConfig);
                if (data != null) {
                    AcsLog.debug(TAG, "data.length=" + data.length);
                    long timestamp = AdUtils.currentTimeMillis();
                    AcsLog.debug(TAG, "timestamp=" + timestamp);
                    // Signed before compression, so the signature covers the raw protobuf bytes
                    // even when the body is later sent gzipped.
                    String signature = computeSignature(data, timestamp);
                    AcsLog.debug(TAG, "md5 sign=" + (signature == null ? "null" : signature));
                    AcsLog.debug(TAG, "md5 data.size=" + data.length);
                    // Bodies of 1024 bytes or more are gzipped. For example, a 1500-byte body goes
                    // compressed with a Content-Encoding header, while a 900-byte body goes raw.
                    boolean needCompress = data.length >= 1024;
                    AcsLog.debug(TAG, "neeCompress=" + needCompress);
                    if (needCompress) {
                        data = AdUtils.gzipCompress(data);
                    }

                    AcsLog.debug(TAG, "Utils.getReqAdListHost()=" + AdUtils.getContractListUrl());
                    // This task code pairs with the shutDown call in the finally block below. A
                    // recursive retry takes its own code.
                    long startTime = NetEngine.getInstance(mContext).getTaskCode();
                    Map<String, String> headerMap = AdUtils.getDefaultHeaders();
                    headerMap.put("Content-Type", "application/pb");
                    headerMap.put("Accept-Encoding", "gzip");
                    headerMap.put("signature", signature);
                    // The timestamp header must carry the same value that was signed, which is why
                    // one local variable feeds both places.
                    headerMap.put("timestamp", String.valueOf(timestamp));
                    if (needCompress) {
                        headerMap.put("Content-Encoding", "gzip");
                    }
                    NetReqParams netReqParams = new NetReqParams.Builder()
                            .setUrl(AdUtils.getContractListUrl())
                            .setHeaderMap(headerMap)
                            .setHttpMethod("POST")
                            .setData(data)
                            .build();
                    // Start of the timing used for costTime in the error reports.
                    long beginTime = System.currentTimeMillis();
                    try {
                        NetResponse netResponse = NetEngine.getInstance(mContext).execute(startTime, netReqParams);
                        if (netResponse != null) {
                            boolean result = (HttpURLConnection.HTTP_OK == netResponse.code);
                            if (result) {
                                Map<String, String> resultHeadMap = netResponse.headerMap;
                                boolean needUnCompress;
                                // The decompression flag and the cookie come only from a non-empty
                                // header map. With no headers the body is read as-is and AcsPrefs
                                // is not touched.
                                if (resultHeadMap != null && resultHeadMap.size() > 0) {
                                    needUnCompress = "gzip".equalsIgnoreCase(resultHeadMap.get("Content-Encoding"));
                                    AcsLog.debug(TAG, "needUnCompress=" + needUnCompress);
                                    String setCookie = resultHeadMap.get("Set-Cookie");
                                    AcsLog.debug(TAG, "setCookie=" + (setCookie == null ? "null" : setCookie));
                                    AcsPrefs.setCookie(mContext, setCookie);
                                } else {
                                    needUnCompress = false;
                                }

                                // Reached only on HTTP 200. Parsing also stores the ads and plans
                                // downloads when needDownloadMatFile is true.
                                parseAdListResponse(netResponse, needUnCompress, needDownloadMatFile);
                            } else {
                                long costTime = System.currentTimeMillis() - beginTime;
                                // A non-200 status is reported with the status code as text, and
                                // the same elapsed time is passed for both time fields.
                                STManager.getInstance().reportError(
                                        mContext,
                                        ErrorContants.errorContantseMap(mContext, "1", "202",
                                                AdUtils.getContractListUrl(), netResponse.code + "",
                                                costTime, costTime, "")
                                );
                                int httpResponseCode = netResponse.code;
                                AcsLog.debug(TAG, "httpResponseEntity.getResponseCode()="
                                        + httpResponseCode);
                                // Status 503, 504 or 509 ends the attempt. Any other non-200 code
                                // retries while the counter allows it.
                                if (HttpURLConnection.HTTP_UNAVAILABLE != httpResponseCode
                                        && HttpURLConnection.HTTP_GATEWAY_TIMEOUT != httpResponseCode
                                        && 509 != httpResponseCode) {
                                    AcsLog.warn(TAG, "need retry!");
                                    AcsLog.debug(TAG, "reqAdListRetryCount=" + mReqAdListRetryCount);
                                    // Post-increment trace: the first failure sees 0 and retries,
                                    // the second sees 1, the third sees 2, and the fourth sees 3
                                    // and stops. That makes four requests in total.
                                    if (mReqAdListRetryCount++ < MAX_RETRY_COUNT) {
                                        requestAdList(acsConfig, needDownloadMatFile);
                                    }
                                } else {
                                    AcsLog.warn(TAG, "503,504,509,don't need retry!");
                                }
                            }
                        } else {
                            // A null response is reported with code -2 and is not retried.
                            AcsLog.debug(TAG, "httpResponseEntity is null.");
                            long costTime = System.currentTimeMillis() - beginTime;
                            STManager.getInstance().reportError(
                                    mContext,
                                    ErrorContants.errorContantseMap(mContext,
                                            "1", "202", AdUtils.getContractListUrl(), "-2",
                                            costTime, costTime, "")
                            );
                        }
                    } catch (Exception e) {
                        // An exception is reported with code -1 and its message, and is not
                        // retried.
                        AcsLog.debug(TAG, "", e);
                        long costTime = System.currentTimeMillis() - beginTime;
                        STManager.getInstance().reportError(
                                mContext,
                                ErrorContants.errorContantseMap(mContext,
                                        "1", "202", AdUtils.getContractListUrl(), "-1",
                                        costTime, costTime, e.getMessage())
                        );
                    } finally {
                        NetEngine.getInstance(mContext).shutDown(startTime);
                    }
                } else {
                    AcsLog.debug(TAG, "req ad list data is null!!!");
                }
            } else {
                AcsLog.debug(TAG, "acsConfig is null,do nothing.");
            }
            clearInvalidShowSummaries();
        } else {
            AcsLog.debug(TAG, "has no net,do nothing.");
        }
    }

    /**
     * Reads the whole body, gunzips it when the server flagged gzip, decodes an AdListResponse and
     * applies it. Decode and storage exceptions are logged and swallowed, so the caller never sees
     * a failure.
     */
    private void parseAdListResponse(NetResponse netResponse, boolean needUnCompress, boolean needDownloadMatFile) {
        InputStream inputStream = netResponse.inputStream;
        if (inputStream != null) {
            byte[] responseData = AdUtils.readStreamToBytes(inputStream);
            if (needUnCompress) {
                responseData = AdUtils.gzipDecompress(responseData);
            }
            try {
                if (responseData != null && responseData.length != 0) {
                    AdListResponse adListResponse = AdListResponse.ADAPTER.decode(responseData);
                    if (adListResponse != null) {
                        // A missing code falls back to AdListResponse.DEFAULT_CODE, and only 0
                        // counts as success.
                        int ret = adListResponse.code != null ? adListResponse.code : AdListResponse.DEFAULT_CODE;
                        if (ret == 0) {
                            // The old splash ads and this app's ads are deleted before the new
                            // ones are saved. A success with an empty list therefore still clears
                            // them.
                            deleteSplashAdInfos();
                            List<AdInfo> adList = adListResponse.adList;
                            if (adList != null && adList.size() > 0) {
                                saveAdInfos(adList, needDownloadMatFile);
                            } else {
                                AcsLog.debug(TAG, "ad list is null.");
                            }

                            // A missing value is stored as 0. prepareReqAdData sends the stored
                            // value back in the next full ad-list request.
                            long lastPreFetchTime = adListResponse.lastPreFetchTime != null
                                    ? adListResponse.lastPreFetchTime : 0;
                            AcsLog.debug(TAG, "lastPreFetchTime=" + lastPreFetchTime);
                            AcsPrefs.setLastPreFetchTime(mContext, lastPreFetchTime);
                            mPreFetchPicCount = adListResponse.preFetchPicCnt != null
                                    ? adListResponse.preFetchPicCnt : -1;
                            AcsLog.debug(TAG, "preFetchPicCnt=" + mPreFetchPicCount);
                        } else {
                            String msg = adListResponse.msg != null ? adListResponse.msg : "";
                            AcsLog.warn(TAG, "ret=" + ret + ",msg=" + msg);
                        }

                        // The refresh interval is applied whatever the result code, as long as the
                        // server sent one.
                        if (adListResponse.interval != null) {
                            AdUtils.setInitInterval(adListResponse.interval);
                        }
                    }
                } else {
                    AcsLog.debug(TAG, "responseData is null.");
                }
            } catch (Exception e) {
                AcsLog.debug(TAG, "", e);
            }
        } else {
            AcsLog.debug(TAG, "inputStream is null.");
        }
    }

    /**
     * Removes a cached material file. A blank path is skipped, and a failed delete is only logged.
     */
    private void deleteMatFile(String fileUrl) {
        if (!AdUtils.isBlank(fileUrl)) {
            boolean result = FileUtil.deleteFile(fileUrl);
            if (result) {
                AcsLog.debug(TAG, "delete mat file  success.file path=" + fileUrl);
            } else {
                AcsLog.debug(TAG, "delete mat file  fail.file path=" + fileUrl);
            }
        }
    }

    /**
     * Sorts the files named by the new ad list, plus the rows AdDao reports as needing a reload,
     * into the two download queues and records material rows. Both sets must be non-null;
     * saveAdInfos always passes new sets. Duplicate checks in the queues use DLFileEntity's
     * equals.
     */
    private void handleMatFiles(LinkedHashSet<DLFileEntity> picDLFileEntitySet, LinkedHashSet<DLFileEntity> templateDLFileEntitySet) {
        AcsLog.debug(TAG, "templateDLFileEntitySet.size=" + (templateDLFileEntitySet != null ? templateDLFileEntitySet.size() : "null"));
        // Template pass: a zip that is missing at its getAdFilePath location, or whose MD5 does
        // not match, is queued for download. A blank store path is skipped without queuing.
        if (templateDLFileEntitySet.size() > 0) {
            String storeUri;
            Iterator<DLFileEntity> iterator = templateDLFileEntitySet.iterator();
            while (iterator.hasNext()) {
                DLFileEntity dlFileEntity = iterator.next();
                storeUri = AdUtils.getAdFilePath(dlFileEntity.getUrl());
                if (!AdUtils.isBlank(storeUri)) {
                    AcsLog.debug(TAG, "template storeUri=" + storeUri);
                    if (!AdUtils.isFileMd5Valid(storeUri, dlFileEntity.getMd5())) {
                        AcsLog.debug(TAG, "template file not exists=" + dlFileEntity.getUrl());
                        if (null == mTemplateDLFileEntities) {
                            mTemplateDLFileEntities = new ArrayList<>();
                        }
                        if (!mTemplateDLFileEntities.contains(dlFileEntity)) {
                            mTemplateDLFileEntities.add(dlFileEntity);
                        }
                    } else {
                        AcsLog.debug(TAG, "template file  exists and valid=" + dlFileEntity.getUrl());
                    }

                }
            }
        }

        // Reload pass: a row whose cached file is missing or corrupt goes to the re-download list.
        // If the file is intact, a fresh material row is written, and its size costs one network
        // request per file through fetchContentLength.
        List<DLFileEntity> needReloadDLFileEntity = AdDao.queryAllNeedReloadMatInfo(mContext);
        AcsLog.debug(TAG, "needReloadDLFileEntity.size in db =" + (needReloadDLFileEntity != null ? needReloadDLFileEntity.size() : "null"));
        List<DLFileEntity> reDownloadUrls = null;
        if (needReloadDLFileEntity != null && needReloadDLFileEntity.size() > 0) {
            for (DLFileEntity dlFileEntity : needReloadDLFileEntity) {
                if (!isMatFileValid(dlFileEntity)) {
                    if (null == reDownloadUrls) {
                        reDownloadUrls = new ArrayList<>();
                    }
                    if (!reDownloadUrls.contains(dlFileEntity)) {
                        reDownloadUrls.add(dlFileEntity);
                    }
                } else {
                    AcsLog.debug(TAG, "db mat info don't exists,but pic file exists,so update db.");
                    DLInfoEntity dlInfoEntity = new DLInfoEntity();
                    dlInfoEntity.setUrl(dlFileEntity.getUrl());
                    dlInfoEntity.setMd5(dlFileEntity.getMd5());
                    // Uses the same cache path that isMatFileValid checked, so the saved row
                    // points at the file that was just verified.
                    dlInfoEntity.setSavePath(AdUtils.getAdCachePath(dlFileEntity.getUrl()));
                    dlInfoEntity.setHttpMethod("GET");
                    dlInfoEntity.setData((byte[]) null);

                    MatInfoEntity matInfoEntity = createMatInfo(dlInfoEntity, fetchContentLength(dlInfoEntity));
                    boolean result = AdDao.saveMatInfo(mContext, matInfoEntity);
                    if (result) {
                        AcsLog.debug(TAG, "insertMatInfo success");
                    } else {
                        AcsLog.debug(TAG, "insertMatInfo fail");
                    }
                }
            }
        }

        AcsLog.debug(TAG, "picDLFileEntitySet.size=" + (picDLFileEntitySet != null ? picDLFileEntitySet.size() : "null"));
        // Image pass: a file that is not ready is queued and gets a placeholder row with save path
        // "null" and size 0. A ready file only has its row's time refreshed.
        if (picDLFileEntitySet.size() > 0) {
            Iterator<DLFileEntity> temp = picDLFileEntitySet.iterator();
            while (temp.hasNext()) {
                DLFileEntity dlFileEntity = temp.next();
                if (!isMatFileReady(dlFileEntity)) {
                    AcsLog.debug(TAG, "pic file not exists=" + dlFileEntity.getUrl());
                    if (null == mPicDLFileEntities) {
                        mPicDLFileEntities = new ArrayList<>();
                    }
                    if (!mPicDLFileEntities.contains(dlFileEntity)) {
                        mPicDLFileEntities.add(dlFileEntity);
                    }

                    DLInfoEntity dlInfoEntity = new DLInfoEntity();
                    dlInfoEntity.setUrl(dlFileEntity.getUrl());
                    dlInfoEntity.setMd5(dlFileEntity.getMd5());
                    dlInfoEntity.setSavePath("null");
                    dlInfoEntity.setHttpMethod("GET");
                    dlInfoEntity.setData((byte[]) null);

                    // This placeholder records the URL before any download. downloadMatOnce later
                    // saves a row with the real path and length.
                    MatInfoEntity matInfoEntity = createMatInfo(dlInfoEntity, 0);
                    boolean result = AdDao.saveMatInfo(mContext, matInfoEntity);
                    if (result) {
                        AcsLog.debug(TAG, "insertMatInfo success");
                    } else {
                        AcsLog.debug(TAG, "insertMatInfo fail");
                    }
                } else {
                    AcsLog.debug(TAG, "pic file exists,just update info=" + dlFileEntity.getUrl());
                    boolean result = AdDao.refreshMatInfoTime(mContext, dlFileEntity.getUrl());
                    if (result) {
                        AcsLog.debug(TAG, "updateMatInfoUpdateTime success");
                    } else {
                        AcsLog.debug(TAG, "updateMatInfoUpdateTime fail");
                    }
                }
            }
        }

        AcsLog.debug(TAG, "reDownloadUrls.size="
                + (reDownloadUrls != null ? reDownloadUrls.size() : 0));
        // Files to reload are appended after the new ad's images, so new images come first in the
        // queue.
        if (reDownloadUrls != null && reDownloadUrls.size() > 0) {
            if (null == mPicDLFileEntities) {
                mPicDLFileEntities = new ArrayList<>();
            }
            for (int i = 0; i < reDownloadUrls.size(); i++) {
                DLFileEntity dlFileEntity = reDownloadUrls.get(i);
                if (!mPicDLFileEntities.contains(dlFileEntity)) {
                    mPicDLFileEntities.add(dlFileEntity);
                }
            }
        }
        AcsLog.debug(TAG, "all matDlFileEntities size=" + (mPicDLFileEntities != null ? mPicDLFileEntities.size() : "0"));
        AcsLog.debug(TAG, "all templateDlFileEntities size=" + (mTemplateDLFileEntities != null ? mTemplateDLFileEntities.size() : "0"));
    }

    /**
     * Stores one AdInfoEntity per AdPos for each AdInfo, filling absent fields with an empty
     * string, zero or the AdInfo defaults, and collects image and template files into
     * insertion-ordered sets. An ad with no positions is not stored, but its files are still
     * collected. File planning runs only when needDownloadMatFile is true.
     */
    private void saveAdInfos(List<AdInfo> adList, boolean needDownloadMatFile) {
        LinkedHashSet<DLFileEntity> picDLFileEntitySet = new LinkedHashSet<>();
        LinkedHashSet<DLFileEntity> templateDLFileEntitySet = new LinkedHashSet<>();
        for (AdInfo adInfo : adList) {
            AcsLog.debug(TAG, "adInfo=" + adInfo.toString());
            long adId = adInfo.adId != null ? adInfo.adId : 0;
            long planId = adInfo.planId != null ? adInfo.planId : 0;
            String typeCode = adInfo.typeCode == null ? "" : adInfo.typeCode;
            String creativeCode = adInfo.creativeCode == null ? "" : adInfo.creativeCode;
            String title = adInfo.title == null ? "" : adInfo.title;
            String desc = adInfo.desc == null ? "" : adInfo.desc;
            String targetUrl = adInfo.targetUrl == null ? "" : adInfo.targetUrl;
            List<String> picUrls = adInfo.picUrls;
            List<String> picMd5s = adInfo.picMd5s;
            // URLs and MD5s are paired by index, and only when both lists are non-empty and of
            // equal size. For example, 3 URLs with 2 MD5s add no image files for that ad.
            if (picUrls != null && picUrls.size() > 0 && picMd5s != null && picMd5s.size() > 0
                    && picUrls.size() == picMd5s.size()) {
                for (int i = 0; i < picUrls.size(); i++) {
                    DLFileEntity dlFileEntity = new DLFileEntity();
                    dlFileEntity.setUrl(picUrls.get(i));
                    dlFileEntity.setMd5(picMd5s.get(i));
                    picDLFileEntitySet.add(dlFileEntity);
                }
            }
            List<String> exposeBeginUrls = adInfo.exposeBeginUrls;
            List<String> exposeEndUrls = adInfo.exposeEndUrls;
            List<String> clickUrls = adInfo.clickUrls;
            String transparent = adInfo.transparent == null ? "" : adInfo.transparent;
            int showTime = adInfo.showTime != null ? adInfo.showTime : 0;
            List<AdTemplateInfo> timeSec = adInfo.timeSec;
            List<TimeSecEntity> timeSecEntities = null;
            // Stays null when the ad has no time sections. When it is built, the same list
            // instance is attached to every position's entity.
            if (timeSec != null && timeSec.size() > 0) {
                timeSecEntities = new ArrayList<>(timeSec.size());
                for (AdTemplateInfo info : timeSec) {
                    TimeSecEntity timeSecEntity = new TimeSecEntity();
                    timeSecEntity.setBeginTime(info.beginTime != null ? info.beginTime : 0);
                    timeSecEntity.setEndTime(info.endTime != null ? info.endTime : 0);
                    timeSecEntity.setTimeSet(info.timeSet != null ? info.timeSet : "");
                    timeSecEntities.add(timeSecEntity);
                }
            }
            long adExpirationTime = adInfo.adExpirationTime != null ? adInfo.adExpirationTime : 0;
            long planExpirationTime = adInfo.planExpirationTime != null ? adInfo.planExpirationTime : 0;
            int showLogo = adInfo.showLogo != null ? adInfo.showLogo : AdInfo.DEFAULT_SHOW_LOGO;
            String ext = adInfo.ext != null ? adInfo.ext : "";
            String minSdkVer = adInfo.minSdkVersion != null ? adInfo.minSdkVersion : "";
            String templateUrl = adInfo.templateUrl != null ? adInfo.templateUrl : "";
            String templateMd5 = adInfo.templateMd5 != null ? adInfo.templateMd5 : "";
            String templateData = adInfo.templateData != null ? adInfo.templateData : "";

            // A blank template URL adds no template entry, but the empty URL and MD5 are still
            // stored on the ad rows.
            if (!AdUtils.isBlank(templateUrl)) {
                DLFileEntity templateDLFileEntity = new DLFileEntity();
                templateDLFileEntity.setUrl(templateUrl);
                templateDLFileEntity.setMd5(templateMd5);
                templateDLFileEntitySet.add(templateDLFileEntity);
            }

            int orderType = adInfo.orderType != null ? adInfo.orderType : AdInfo.DEFAULT_ORDER_TYPE;
            int colorType = adInfo.colorType != null ? adInfo.colorType : AdInfo.DEFAULT_COLOR_TYPE;
            String pkgName = adInfo.pkgName != null ? adInfo.pkgName : "";
            int minAppVer = adInfo.minAppVer != null ? adInfo.minAppVer : AdInfo.DEFAULT_MIN_APP_VER;
            int maxAppVer = adInfo.maxAppVer != null ? adInfo.maxAppVer : AdInfo.DEFAULT_MAX_APP_VER;
            String deeplink = adInfo.deeplink != null ? adInfo.deeplink : "";
            List<AdPos> adPos = adInfo.adPos;
            if (adPos != null && adPos.size() > 0) {
                for (AdPos pos : adPos) {
                    AdInfoEntity adInfoEntity = new AdInfoEntity();
                    adInfoEntity.setPosId(pos.id != null ? pos.id : "");
                    adInfoEntity.setPkgName(pos.pkgName != null ? pos.pkgName : "");
                    // A missing position type is stored as -1.
                    adInfoEntity.setAdType(pos.type != null ? pos.type : -1);
                    adInfoEntity.setAdId(adId);
                    adInfoEntity.setPlanId(planId);
                    adInfoEntity.setTypeCode(typeCode);
                    adInfoEntity.setCreativeCode(creativeCode);
                    adInfoEntity.setTitle(title);
                    adInfoEntity.setDesc(desc);
                    adInfoEntity.setTargetUrl(targetUrl);
                    adInfoEntity.setPicUrls(picUrls);
                    adInfoEntity.setExposeBeginUrls(exposeBeginUrls);
                    adInfoEntity.setExposeEndUrls(exposeEndUrls);
                    adInfoEntity.setClickUrls(clickUrls);
                    adInfoEntity.setTransparent(transparent);
                    adInfoEntity.setShowTime(showTime);
                    adInfoEntity.setTimeSecEntities(timeSecEntities);
                    adInfoEntity.setAdExpirationTime(adExpirationTime);
                    adInfoEntity.setPlanExpirationTime(planExpirationTime);
                    adInfoEntity.setShowLogo(showLogo);
                    adInfoEntity.setExt(ext);
                    adInfoEntity.setMinSdkVer(minSdkVer);
                    adInfoEntity.setTemplateUrl(templateUrl);
                    adInfoEntity.setTemplateMd5(templateMd5);
                    adInfoEntity.setTemplateData(templateData);
                    adInfoEntity.setOrderType(orderType);
                    adInfoEntity.setColorType(colorType);
                    adInfoEntity.setTargetPkgName(pkgName);
                    adInfoEntity.setTargetMinAppVer(minAppVer);
                    adInfoEntity.setTargetMaxAppVer(maxAppVer);
                    adInfoEntity.setDeeplinkUrl(deeplink);

                    // A failed insert is only logged, and the loop moves on to the next position.
                    boolean result = AdDao.saveAdInfo(mContext, adInfoEntity);
                    if (result) {
                        AcsLog.debug(TAG, "insertAdInfo success=" + adInfoEntity.toString());
                    } else {
                        AcsLog.debug(TAG, "insertAdInfo fail=" + adInfoEntity.toString());
                    }
                }
            }

        }

        if (needDownloadMatFile) {
            AcsLog.debug(TAG, "needDownloadMatFile=true");
            handleMatFiles(picDLFileEntitySet, templateDLFileEntitySet);
        } else {
            AcsLog.debug(TAG, "needDownloadMatFile=false");
        }
    }

    /**
     * Returns false for a null entity, a blank cache path, or a path equal to the literal text
     * "null". Otherwise the answer comes from isMatFileValid.
     */
    private boolean isMatFileReady(DLFileEntity dlFileEntity) {
        if (dlFileEntity != null) {
            String storeUri = AdUtils.getAdCachePath(dlFileEntity.getUrl());
            if (!AdUtils.isBlank(storeUri) && !"null".equals(storeUri)) {
                return isMatFileValid(dlFileEntity);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when ZipUtils reports success. Blank arguments or an exception give false.
     */
    private boolean unzipFile(String zipFile, String targetPath) {
        boolean result = false;
        if (!AdUtils.isBlank(zipFile) && !AdUtils.isBlank(targetPath)) {
            try {
                boolean zipResult = ZipUtils.unzip(zipFile, targetPath);
                if (zipResult) {
                    AcsLog.debug(TAG, "unzip success=" + zipFile);
                    result = true;
                } else {
                    AcsLog.debug(TAG, "unzip fail=" + zipFile);
                }

            } catch (Exception e) {
                AcsLog.debug(TAG, "", e);
            }
        }
        return result;
    }

    /**
     * An online request carries only the position id, with none of the package, summary or
     * pre-fetch fields.
     */
    private byte[] prepareOnlineReqData(ACSConfig acsConfig, String posId) {
        return prepareReqAdData(acsConfig, true, posId);
    }

    /**
     * Builds and protobuf-encodes the request. It returns null only when acsConfig is null. Null
     * device strings are sent as empty strings, while identifiers such as the IMEI and the
     * config's channel are passed as they come.
     */
    private byte[] prepareReqAdData(ACSConfig acsConfig, boolean online, String posId) {
        byte[] data = null;
        if (acsConfig != null) {
            String adShowStat;
            List<String> packageNames;
            AdListRequest.AdListRequestBuilder hostBuilder;
            long lastPreFetchTime;
            AcsLog.debug(TAG, "prepareReqAdData acsConfig=" + acsConfig + ",online=" + online + ",posId=" + (posId == null ? "null" : posId));

            String imei = STManager.getInstance().getImei(mContext);
            String model = AdUtils.getDeviceModel();
            String osVersion = AdUtils.getDisplayId();
            String romVersion = AdUtils.getRomVersion();
            String androidVersion = AdUtils.getAndroidVersion();
            String sdkVersion = "172";
            String appVersion = String.valueOf(AdUtils.getAppVersionCode(mContext, mContext.getPackageName()));
            String networkId = AdUtils.getNetworkType(mContext);
            String enterId = acsConfig.enterId;
            String ssoId = acsConfig.ssoId != null ? acsConfig.ssoId : "";
            int width = AdUtils.getScreenWidth(mContext);
            int height = AdUtils.getRealScreenHeight(mContext);

            String routerToken = InstantUtils.getRouterToken();
            int instantVersion = InstantUtils.getInstantVersion(mContext);
            InstantInfo instantInfo = new InstantInfo.Builder()
                    .setRouterToken(routerToken)
                    .setInstantVersion(instantVersion)
                    .build();

            String ouid = IdHelper.getOUID(mContext);
            String duid = IdHelper.getDUID(mContext);
            String guid = STManager.getInstance().getGUID(mContext);
            SystemInfo systemInfo = new SystemInfo.Builder()
                    .setLa(BizExtTool.la(mContext))
                    .build();

            hostBuilder = new AdListRequest.AdListRequestBuilder()
                    .setImei(imei)
                    .setSsoId(ssoId)
                    .setModel(model == null ? "" : model)
                    .setOsVersion(osVersion == null ? "" : osVersion)
                    .setRomVersion(romVersion == null ? "" : romVersion)
                    .setAndroidVersion(androidVersion == null ? "" : androidVersion)
                    .setSdkVersion(sdkVersion)
                    .setChannel(acsConfig.channel)
                    .setSystemId(acsConfig.systemId)
                    .setCategory(acsConfig.category)
                    .setAppVersion(appVersion)
                    .setNetworkId(networkId == null ? "" : networkId)
                    .setEnterId(enterId)
                    .setWidth(width)
                    .setHeight(height)
                    .setInstant(instantInfo)
                    .setOuId(ouid)
                    .setDuId(duid)
                    .setGuId(guid)
                    .setSystemInfo(systemInfo);
            // An online request names one position. A full list request instead adds the installed
            // ad package names, the show-summary string and the stored pre-fetch time.
            if (online) {
                AcsLog.debug(TAG, "online=true,add posId.");
                hostBuilder.setPosId(posId);
            } else {
                AcsLog.debug(TAG, "online=false,add all.");
                packageNames = AdUtils.getAdPackageNames(mContext);
                adShowStat = getAdShowSummary();
                lastPreFetchTime = AcsPrefs.getLastPreFetchTime(mContext);
                // When no package list is available, the field is left unset rather than sent
                // empty.
                if (packageNames != null) {
                    String packageNamesStr = packageNames.toString();
                    AcsLog.debug(TAG, "third app name:" + packageNamesStr);
                    hostBuilder.setPkgNames(packageNames);
                }
                // The summary string is never null in practice, since getAdShowSummary always
                // returns at least the separator.
                hostBuilder.setShowStat(adShowStat != null ? adShowStat : "");
                hostBuilder.setLastPreFetchTime(lastPreFetchTime);
                AcsLog.debug(TAG, "third app name:" + (packageNames != null ? packageNames.toString() : "null"));
                AcsLog.debug(TAG, "showSummary=" + (adShowStat == null ? "" : adShowStat));
                AcsLog.debug(TAG, "lastTime=" + lastPreFetchTime);
            }
            AdListRequest adListRequest = hostBuilder.buildRequest();
            AcsLog.debug(TAG, "prepareReqAdListData=" + adListRequest.toString());
            data = AdListRequest.ADAPTER.encode(adListRequest);
        }
        return data;
    }

    /**
     * Posts a single-position request to the real-time endpoint chosen by acsConfig.useHttp and
     * returns the response as it is, including non-200 ones. It returns null when offline, when
     * the pid is blank or when the call throws. pidId doubles as the NetEngine task code, and this
     * method does not call shutDown on it. A null acsConfig throws in the first log line, and
     * downloadFile catches that and returns null.
     */
    private NetResponse requestOnlineAdData(long pidId, String pid, ACSConfig acsConfig) {
        NetResponse netResponse = null;
        AcsLog.debug(TAG, "pid=" + (pid == null ? "null" : pid) + ",acsConfig=" + acsConfig.toString());
        long prepareTime = System.currentTimeMillis();
        AcsLog.debug("lshxjtu", "reqAdOnlineTask prepareTime=" + prepareTime);
        boolean isConnected = AdUtils.isNetworkConnected(mContext);
        if(isConnected){
            if (acsConfig != null && !AdUtils.isBlank(pid)) {
                byte[] data = prepareOnlineReqData(acsConfig, pid);
                if (data != null) {
                    AcsLog.debug(TAG, "data.length=" + data.length);
                    long timestamp = AdUtils.currentTimeMillis();
                    AcsLog.debug(TAG, "timestamp=" + timestamp);
                    String signature = computeSignature(data, timestamp);
                    AcsLog.debug(TAG, "md5 sign=" + (signature == null ? "null" : signature));
                    AcsLog.debug(TAG, "md5 data.size=" + data.length);
                    boolean needCompress = data.length >= 1024;
                    AcsLog.debug(TAG, "neeCompress=" + needCompress);
                    if (needCompress) {
                        data = AdUtils.gzipCompress(data);
                    }

                    AcsLog.debug(TAG, "Utils.getReqAdOnlineHost()=" + AdUtils.getContractRtListUrl(acsConfig.useHttp));
                    Map<String, String> headerMap = AdUtils.getDefaultHeaders();
                    headerMap.put("Content-Type", "application/pb");
                    headerMap.put("Accept-Encoding", "gzip");
                    headerMap.put("signature", signature);
                    headerMap.put("timestamp", String.valueOf(timestamp));
                    if (needCompress) {
                        headerMap.put("Content-Encoding", "gzip");
                    }
                    NetReqParams netReqParams = new NetReqParams.Builder()
                            .setUrl(AdUtils.getContractRtListUrl(acsConfig.useHttp))
                            .setHeaderMap(headerMap)
                            .setHttpMethod("POST")
                            .setData(data)
                            .build();
                    long beginTime = System.currentTimeMillis();
                    // After this line, prepareTime holds the elapsed preparation time in
                    // milliseconds rather than a clock reading.
                    prepareTime = beginTime - prepareTime;
                    AcsLog.debug("lshxjtu", "reqAdOnlineTask prepareTotalTime=" + prepareTime);
                    try {
                        netResponse = NetEngine.getInstance(mContext).execute(pidId, netReqParams);
                        // A failure is reported with code 201 and the status, or -2 for a null
                        // response, but the response is still returned to the caller.
                        if (netResponse == null || netResponse.code != HttpURLConnection.HTTP_OK) {
                            long costTime = System.currentTimeMillis() - beginTime;
                            String code = netResponse == null ? "-2" : netResponse.code + "";
                            STManager.getInstance().reportError(
                                    mContext,
                                    ErrorContants.errorContantseMap(mContext, "1", "201",
                                            AdUtils.getContractRtListUrl(acsConfig.useHttp), code,
                                            costTime, costTime, ""));
                            AcsLog.debug("lshxjtu", "reqAdOnlineTask endTime=" + (System.currentTimeMillis() - beginTime));
                        }

                    } catch (Exception e) {
                        AcsLog.debug(TAG, "", e);
                        long costTime = System.currentTimeMillis() - beginTime;
                        STManager.getInstance().reportError(
                                mContext,
                                ErrorContants.errorContantseMap(mContext, "1", "201",
                                        AdUtils.getContractRtListUrl(acsConfig.useHttp), "-1",
                                        costTime, costTime, e.getMessage())
                        );
                        AcsLog.debug("lshxjtu", "reqAdOnlineTask endTime=" + (System.currentTimeMillis() - beginTime));
                    } 
                } else {
                    AcsLog.debug(TAG, "req data is null.");
                }
            } else {
                AcsLog.debug(TAG, "acsConfig or pid is null.");
            }
        }else{
            AcsLog.debug(TAG, "no net ,do nothing.");
        }
        return netResponse;
    }

    /**
     * A file counts as valid only if it exists at the cache path. A blank server MD5 accepts any
     * existing file. Otherwise the local MD5 must equal the server MD5 exactly, as a
     * case-sensitive string comparison.
     */
    private boolean isMatFileValid(DLFileEntity dlFileEntity) {
        if (dlFileEntity != null) {
            String storeUri = AdUtils.getAdCachePath(dlFileEntity.getUrl());
            if (!AdUtils.isBlank(storeUri) && FileUtil.isFile(storeUri)) {
                String serverMd5 = dlFileEntity.getMd5();
                if (!AdUtils.isBlank(serverMd5)) {
                    String localMd5 = AdUtils.getFileMd5(storeUri);
                    if (!serverMd5.equals(localMd5)) {
                        AcsLog.debug(TAG,
                                "isMatFileExists storeUri=" + storeUri
                                        + ",md5 !=file.getMd5,md5="
                                        + (serverMd5 == null ? "null" : serverMd5)
                                        + ",file.getMd5=" + localMd5 + ",invalid file!!!");
                        return false;
                    } else {
                        AcsLog.debug(TAG, "isMatFileExists storeUri=" + storeUri
                                + ",md5 =file.getMd5,valid file.");
                        return true;
                    }
                } else {
                    AcsLog.debug(TAG, "isMatFileExists storeUri=" + storeUri
                            + ",md5 is null.valid file.");
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * An MP4 file downloads only over Wi-Fi and is silently skipped on mobile data. Other files
     * download on any network.
     */
    private void downloadMatIfAllowed(DLFileEntity dlFileEntity) {
        if (dlFileEntity != null) {
            if (AdUtils.isMp4File(dlFileEntity.getUrl())) {
                if (!AdUtils.isWifiConnected(mContext)) {
                    AcsLog.debug(TAG, "video file,mobile net,don't download!!!");
                } else {
                    AcsLog.debug(TAG, "video file,wifi net,download!!!");
                    downloadMatWithRetry(dlFileEntity);
                }
            } else {
                downloadMatWithRetry(dlFileEntity);
            }
        }
    }

    private byte[] prepareReqAdListData(ACSConfig acsConfig) {
        return prepareReqAdData(acsConfig, false, null);
    }

    /**
     * Makes up to three attempts and stops at the first success. The attempt index in the logs
     * starts at 0.
     */
    private void downloadMatWithRetry(DLFileEntity dlFileEntity) {
        if (dlFileEntity != null) {
            for (int i = 0; i < MAX_DOWNLOAD_RETRY; i++) {
                boolean result = downloadMatOnce(dlFileEntity);
                if (result) {
                    AcsLog.debug(TAG,
                            "download mat file success.times=" + i + ",url="
                                    + dlFileEntity.getUrl());
                    break;
                } else {
                    AcsLog.debug(TAG, "download mat file fail.times=" + i + ",url="
                            + dlFileEntity.getUrl());
                }
            }
        }
    }

    /**
     * Each file gets its own pool task. The counter rises before the submit, so the waiter in
     * addDownloadFiles sees a non-zero count. The worker's finally block always lowers the
     * counter, even after an exception, so the count cannot stay stuck above zero.
     */
    private void downloadMatEntities(List<DLFileEntity> picDLFileEntities) {
        if (picDLFileEntities != null && picDLFileEntities.size() > 0) {
            for (final DLFileEntity dlFileEntity : picDLFileEntities) {
                final int count = mPicDownloadCount.incrementAndGet();
                AcsLog.debug(TAG, "download count begin=" + count);
                ThreadPoolEngine.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isConnected = AdUtils.isNetworkConnected(mContext);
                            if (isConnected) {
                                downloadMatIfAllowed(dlFileEntity);
                            } else {
                                AcsLog.debug(TAG, "has not net .don't download mat.");
                            }
                        } catch (Exception e) {
                            AcsLog.debug(TAG, "", e);
                        } finally {
                            int lastCount = mPicDownloadCount.decrementAndGet();
                            AcsLog.debug(TAG, "download count end=" + lastCount);
                            if (lastCount == 0) {
                                // The notify runs under the same lock that the waiter holds while
                                // it checks the count. That way the wake-up cannot fall between
                                // the check and the wait.
                                synchronized (DOWNLOAD_LOCK) {
                                    AcsLog.debug(TAG, "all task finish,notify.");
                                    DOWNLOAD_LOCK.notify();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Success needs both a successful transfer and a successful saveMatInfo. A downloaded file
     * whose row fails to save counts as a failure and is fetched again on the next attempt.
     */
    private boolean downloadMatOnce(DLFileEntity dlFileEntity) {
        if (dlFileEntity != null) {
            DLInfoEntity dlInfoEntity = new DLInfoEntity();
            dlInfoEntity.setUrl(dlFileEntity.getUrl());
            dlInfoEntity.setMd5(dlFileEntity.getMd5());
            dlInfoEntity.setHttpMethod("GET");
            dlInfoEntity.setData((byte[]) null);
            dlInfoEntity.setSavePath(AdUtils.getAdCachePath(dlFileEntity.getUrl()));

            // The result's success flag and content length decide whether a row is written, and
            // the length becomes the row's file size.
            DLResultEntity dlResultEntity = mFileDLEngine.convert(dlInfoEntity);
            if (dlResultEntity != null && dlResultEntity.isSuccess()) {
                MatInfoEntity matInfoEntity = createMatInfo(dlInfoEntity, dlResultEntity.getContentLength());
                boolean result = AdDao.saveMatInfo(mContext, matInfoEntity);
                if (result) {
                    AcsLog.debug(TAG, "insertMatInfo success.");
                    return true;
                } else {
                    AcsLog.debug(TAG, "insertMatInfo fail.");
                }
            } else {
                AcsLog.debug(TAG, "mIFileDLEngine.download fail=" + dlFileEntity.toString());
            }
        }
        return false;
    }

    /**
     * Makes up to three attempts and stops at the first attempt that downloads and unzips
     * successfully.
     */
    private void downloadTemplateWithRetry(DLFileEntity templateDLFileEntity) {
        if (templateDLFileEntity != null) {
            for (int i = 0; i < MAX_TEMPLATE_RETRY; i++) {
                boolean result = downloadTemplateOnce(templateDLFileEntity);
                if (result) {
                    AcsLog.debug(TAG,
                            "download template file success.times=" + i + ",url="
                                    + templateDLFileEntity.getUrl());
                    break;
                } else {
                    AcsLog.debug(TAG, "download template file fail.times=" + i + ",url="
                            + templateDLFileEntity.getUrl());
                }
            }
        }
    }

    /**
     * Works like downloadMatEntities, but uses the template counter and TEMPLATE_DOWNLOAD_LOCK and
     * has no Wi-Fi check for video files.
     */
    private void downloadTemplateEntities(List<DLFileEntity> templateDLFileEntities) {
        if (templateDLFileEntities != null && templateDLFileEntities.size() > 0) {
            for (final DLFileEntity dlFileEntity : templateDLFileEntities) {
                final int count = mTemplateDownloadCount.incrementAndGet();
                AcsLog.debug(TAG,
                        "download template count begin=" + count);
                ThreadPoolEngine.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isConnected = AdUtils.isNetworkConnected(mContext);
                            if (isConnected) {
                                downloadTemplateWithRetry(dlFileEntity);
                            } else {
                                AcsLog.debug(TAG, "has not net .don't download template.");
                            }
                        } catch (Exception e) {
                            AcsLog.debug(TAG, "", e);
                        } finally {
                            int lastCount = mTemplateDownloadCount.decrementAndGet();
                            AcsLog.debug(TAG, "download count end=" + lastCount);
                            if (lastCount == 0) {
                                synchronized (TEMPLATE_DOWNLOAD_LOCK) {
                                    AcsLog.debug(TAG, "download template all task finish,notify.");
                                    TEMPLATE_DOWNLOAD_LOCK.notify();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Zeroes the retry counter, empties both queues, drops the stored config and creates a new
     * download engine. Only the constructors call it.
     */
    private void reset() {
        mReqAdListRetryCount = 0;
        if (mPicDLFileEntities != null) {
            mPicDLFileEntities.clear();
        }
        if (mTemplateDLFileEntities != null) {
            mTemplateDLFileEntities.clear();
        }
        if (mAcsConfig != null) {
            mAcsConfig = null;
        }
        mFileDLEngine = DownloadEngineFactory.create(mContext);
    }

    /**
     * Saves the zip to the getAdFilePath location and unpacks it into the getAdFileDir folder. The
     * result is the unzip result. A blank folder or a failed transfer gives false.
     */
    private boolean downloadTemplateOnce(DLFileEntity templateDLFileEntity) {
        if (templateDLFileEntity != null) {
            DLInfoEntity dlInfoEntity = new DLInfoEntity();
            dlInfoEntity.setUrl(templateDLFileEntity.getUrl());
            dlInfoEntity.setMd5(templateDLFileEntity.getMd5());
            dlInfoEntity.setHttpMethod("GET");
            dlInfoEntity.setData((byte[]) null);
            String savePath = AdUtils.getAdFilePath(templateDLFileEntity.getUrl());
            dlInfoEntity.setSavePath(savePath);

            DLResultEntity dlResultEntity = mFileDLEngine.convert(dlInfoEntity);
            if (dlResultEntity != null && dlResultEntity.isSuccess()) {
                AcsLog.debug(TAG,
                        "mIFileDLEngine download template success=" + templateDLFileEntity.getUrl());
                String unZipFolder = AdUtils.getAdFileDir(templateDLFileEntity.getUrl());
                AcsLog.debug(TAG, "unZipFolder=" + unZipFolder);
                if (!AdUtils.isBlank(unZipFolder)) {
                    return unzipFile(savePath, unZipFolder);
                }

            } else {
                AcsLog.debug(TAG,
                        "mIFileDLEngine download template fail=" + templateDLFileEntity.getUrl());
            }
        }
        return false;
    }

    /**
     * Prunes show summaries in up to three stages. First it deletes every expired row. If more
     * than 1000 rows remain, it deletes rows created 60 or more days ago. If more than 1000 still
     * remain, it trims the oldest rows down to exactly 1000.
     */
    private void clearInvalidShowSummaries() {
        AcsLog.debug(TAG, "clearInvalidShowSummary");
        List<ShowSummaryEntity> showSummaryEntities = AdDao.queryAllShowSummary(mContext);
        if (showSummaryEntities != null && showSummaryEntities.size() > 0) {
            for (int i = 0; i < showSummaryEntities.size(); i++) {
                ShowSummaryEntity showSummaryEntity = showSummaryEntities.get(i);
                long expirationTime = showSummaryEntity.getExpirationTime();
                long currentTimeMillis = AdUtils.currentTimeMillis();
                // The expiry test includes the boundary, so an expiration time of 0, or one equal
                // to the current time, is deleted.
                if (expirationTime <= currentTimeMillis) {
                    boolean delResult = AdDao.deleteShowSummaryByMarkIdAndType(mContext, showSummaryEntity.getMarkId(), showSummaryEntity.getType());
                    if (delResult) {
                        AcsLog.debug(TAG, "deleteShowSummaryByMarkIdAndType success=" + showSummaryEntity);
                    } else {
                        AcsLog.debug(TAG, "deleteShowSummaryByMarkIdAndType fail=" + showSummaryEntity);
                    }

                }
            }
        }
        if (showSummaryEntities != null && showSummaryEntities.size() > 0) {
            showSummaryEntities.clear();
        }
        int allCount = AdDao.countShowSummary(mContext);
        AcsLog.debug(TAG, "delete all invalid show summary after count=" + allCount);
        if (allCount > 1000) {
            showSummaryEntities = AdDao.queryAllShowSummary(mContext);
            if (showSummaryEntities != null && showSummaryEntities.size() > 0) {
                for (ShowSummaryEntity showSummaryEntity : showSummaryEntities) {
                    long createTime = showSummaryEntity.getCreateTime();
                    long currentTimeMillis = AdUtils.currentTimeMillis();
                    // Sixty days is 5,184,000,000 ms, which is beyond the int range. The long cast
                    // keeps the whole product in long arithmetic.
                    if (createTime <= (currentTimeMillis - (long) 60 * 24 * 60 * 60 * 1000)) {
                        boolean delResult = AdDao.deleteShowSummaryByMarkIdAndType(mContext, showSummaryEntity.getMarkId(), showSummaryEntity.getType());
                        if (delResult) {
                            AcsLog.debug(TAG, "deleteShowSummaryByMarkIdAndType success=" + showSummaryEntity);
                        } else {
                            AcsLog.debug(TAG, "deleteShowSummaryByMarkIdAndType fail=" + showSummaryEntity);
                        }
                    }
                }
            }
            if (showSummaryEntities != null && showSummaryEntities.size() > 0) {
                showSummaryEntities.clear();
            }
            allCount = AdDao.countShowSummary(mContext);
            AcsLog.debug(TAG, "delete all over 2 months show summary after count=" + allCount);

            if (allCount > 1000) {
                showSummaryEntities = AdDao.queryAllShowSummary(mContext);
                // The excess is removed in query order. For example, 1,200 rows means the first
                // 200 returned are deleted.
                int delCount = showSummaryEntities.size() - 1000;
                if (delCount > 0) {
                    for (int i = 0; i < delCount; i++) {
                        ShowSummaryEntity showSummaryEntity = showSummaryEntities.get(i);
                        boolean delResult = AdDao.deleteShowSummaryByMarkIdAndType(mContext, showSummaryEntity.getMarkId(), showSummaryEntity.getType());
                        if (delResult) {
                            AcsLog.debug(TAG, "deleteShowSummaryByMarkIdAndType success=" + showSummaryEntity);
                        } else {
                            AcsLog.debug(TAG, "deleteShowSummaryByMarkIdAndType fail=" + showSummaryEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds "markId|count" pairs, joined by "|", for type-1 entries, then ";", then the same for
     * type-0 entries. For example, type 1 entries (A,3) and (B,5) with type 0 entry (C,1) give
     * "A|3|B|5;C|1".
     */
    private String getAdShowSummary() {
        StringBuilder builder = new StringBuilder();
        List<ShowSummaryEntity> showSummaryEntities = AdDao.queryShowSummaryByType(mContext, 1);
        if (showSummaryEntities != null && showSummaryEntities.size() > 0) {
            AcsLog.debug(TAG, "plan showSummaryEntities=" + showSummaryEntities);
            for (int i = 0; i < showSummaryEntities.size(); i++) {
                ShowSummaryEntity showSummaryEntity = showSummaryEntities.get(i);
                if (showSummaryEntity != null) {
                    builder.append(showSummaryEntity.getMarkId());
                    builder.append("|");
                    builder.append(showSummaryEntity.getCount());
                    if (i != showSummaryEntities.size() - 1) {
                        builder.append("|");
                    }
                }
            }

        }
        if (showSummaryEntities != null) {
            showSummaryEntities.clear();
        }

        // The separator is always added, so with no rows the result is just ";".
        builder.append(";");
        showSummaryEntities = AdDao.queryShowSummaryByType(mContext, 0);
        if (showSummaryEntities != null && showSummaryEntities.size() > 0) {
            AcsLog.debug(TAG, "ad showSummaryEntities=" + showSummaryEntities);
            for (int i = 0; i < showSummaryEntities.size(); i++) {
                ShowSummaryEntity showSummaryEntity = showSummaryEntities.get(i);
                if (showSummaryEntity != null) {
                    builder.append(showSummaryEntity.getMarkId());
                    builder.append("|");
                    builder.append(showSummaryEntity.getCount());
                    if (i != showSummaryEntities.size() - 1) {
                        builder.append("|");
                    }
                }
            }

        }
        return builder.toString();
    }

    /**
     * Clears two groups of ads before a successful list is stored: those removed by
     * deleteAdInfoOfType, and those stored under this app's package name. Each failure is only
     * logged.
     */
    private void deleteSplashAdInfos() {
        
        boolean delResult = AdDao.deleteAdInfoOfType(mContext);
        if (delResult) {
            AcsLog.debug(TAG, "deleteAllSplashAdInfo success");
        } else {
            AcsLog.debug(TAG, "deleteAllSplashAdInfo fail");
        }
        
        delResult = AdDao.deleteAdInfoByPkgName(mContext,AdUtils.getPackageName(mContext));
        if (delResult) {
            AcsLog.debug(TAG, "deleteAdInfoByPkgName success");
        } else {
            AcsLog.debug(TAG, "deleteAdInfoByPkgName fail");
        }
        
    }

    /**
     * Deletes the file and the row of every material created at least 3 days ago, which is
     * 259,200,000 ms. Matching is by picture URL.
     */
    private void deleteExpiredMatInfos() {
        List<MatInfoEntity> matInfoEntityList = AdDao.queryAllMatInfo(mContext);
        if (matInfoEntityList != null && matInfoEntityList.size() > 0) {
            for (MatInfoEntity matInfoEntity : matInfoEntityList) {
                long source = matInfoEntity.getCreateTime();
                // The boundary is inclusive, and the current time is read again for each row.
                if (source <= (AdUtils.currentTimeMillis() - (long) 3 * 24 * 60 * 60 * 1000)) {
                    deleteMatFile(matInfoEntity.getStoreUri());
                    boolean delResult = AdDao.deleteMatInfoByPicUrl(mContext, matInfoEntity.getPicUrl());
                    if (delResult) {
                        AcsLog.debug(TAG, "deleteMatInfoByPicUrl success.");
                    } else {
                        AcsLog.debug(TAG, "deleteMatInfoByPicUrl fail.");
                    }
                }
            }
        }
    }

    /**
     * Runs a synchronous single-position online ad request on the caller's thread. Any exception
     * becomes a null result.
     */
    @Override
    public NetResponse downloadFile(long pidId, String posId, ACSConfig acsConfig) {
        NetResponse netResponse = null;
        try {
            netResponse = requestOnlineAdData(pidId, posId, acsConfig);
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }
        return netResponse;
    }

    /**
     * Stores the config and fetches the ad list on a pool thread with file planning enabled. The
     * listener always gets code 0 with the image queue, the pre-fetch count and the template
     * queue, even after an exception. Either queue may be null.
     */
    @Override
    public void init(final ACSConfig acsConfig) {
        AcsLog.debug(TAG, "doReqAdListAsyncTask start.");
        mAcsConfig = acsConfig;
        ThreadPoolEngine.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (AD_LIST_LOCK) {
                        mReqAdListRetryCount = 0;
                        requestAdList(acsConfig, true);
                    }

                } catch (Exception e) {
                    AcsLog.debug(TAG, "", e);
                } finally {
                    if (mListener != null) {
                        // The queue lists are passed as they are, not copied, and later requests
                        // keep adding to them.
                        mListener.onFinish(0, mPicDLFileEntities, mPreFetchPicCount, mTemplateDLFileEntities);
                    }
                }
            }
        });
    }

    /**
     * Downloads the given images on pool workers, waits up to 60 seconds for them, and then
     * deletes materials at least 3 days old. The listener always gets code 1 with the same list it
     * was given.
     */
    @Override
    public void addDownloadFiles(List<DLFileEntity> picDLFileEntities) {
        AcsLog.debug(TAG, "doReqAdMatAsyncTask start.");
        final List<DLFileEntity> finalPicDLFileEntities = picDLFileEntities;
        ThreadPoolEngine.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (AD_MAT_LOCK) {
                        downloadMatEntities(finalPicDLFileEntities);
                        synchronized (DOWNLOAD_LOCK) {
                            int count = mPicDownloadCount.get();
                            // The count is read under DOWNLOAD_LOCK. If every worker has already
                            // finished, the wait is skipped instead of running the full timeout.
                            if (count > 0) {
                                try {
                                    DOWNLOAD_LOCK.wait(WAIT_TIMEOUT_MS);
                                    AcsLog.debug(TAG, "wait finish!");
                                } catch (InterruptedException e) {
                                    AcsLog.debug(TAG, "", e);
                                }
                            }
                        }
                        // Runs after the wait returns, whether that was by notify, by timeout or
                        // by interruption.
                        deleteExpiredMatInfos();
                    }
                } catch (Exception e) {
                    AcsLog.debug(TAG, "", e);
                } finally {
                    if (mListener != null) {
                        mListener.onFinish(1, finalPicDLFileEntities);
                    }
                }
            }
        });
    }

    /**
     * Fetches the ad list on the caller's thread without planning file downloads, so neither queue
     * is filled. The caller blocks for the whole request, including any retries, and exceptions
     * are only logged.
     */
    @Override
    public void updateConfig(final ACSConfig acsConfig){
        AcsLog.debug(TAG, "doReqAdListSyncTask start.");
        mAcsConfig = acsConfig;
        try {
            synchronized (AD_LIST_LOCK) {
                mReqAdListRetryCount = 0;
                requestAdList(acsConfig, false);
            }
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }
    }

    /**
     * Has no effect beyond the log line.
     */
    @Override
    public void removeDownloadFiles(List<DLFileEntity> picDLFileEntities) {
        AcsLog.debug(TAG, "doReqAdMatSyncTask start.");
    }

    /**
     * Downloads and unzips the given templates on pool workers and waits up to 30 seconds for
     * them. The listener always gets code 2 afterwards, whether or not every template finished.
     */
    @Override
    public void startDownload(List<DLFileEntity> templateDLFileEntities){
        AcsLog.debug(TAG, "doReqAdTemplateAsyncTask start.");
        final List<DLFileEntity> finalTemplateDLFileEntities = templateDLFileEntities;
        ThreadPoolEngine.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (AD_TEMPLATE_LOCK) {
                        downloadTemplateEntities(finalTemplateDLFileEntities);
                        synchronized (TEMPLATE_DOWNLOAD_LOCK) {
                            int count1 = mTemplateDownloadCount.get();
                            if (count1 > 0) {
                                try {
                                    TEMPLATE_DOWNLOAD_LOCK.wait(TEMPLATE_WAIT_TIMEOUT_MS);
                                    AcsLog.debug(TAG, "wait finish!");
                                } catch (InterruptedException e) {
                                    AcsLog.debug(TAG, "", e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AcsLog.debug(TAG, "", e);
                } finally {
                    if (mListener != null) {
                        mListener.onFinish(2);
                    }
                }
            }
        });
    }

    /**
     * Has no effect beyond the log line.
     */
    @Override
    public void cancelDownload(List<DLFileEntity> templateDLFileEntities){
        AcsLog.debug(TAG, "doReqAdTemplateSyncTask start.");

    }

}
