/*
 * Resolves the host for one upload step and stores that host, with the chosen IP, on an
 * UploadBS2Info before calling back. Callers call configure or configureWithTimings and
 * setTypeIndexMap before run. run maps the step type to a step name and uses that step's count in
 * typeIndexMap to pick one of GslbDnsManager's IPs. It keeps the host itself when the lookup fails
 * or the index falls outside the list. It then writes the fields for that step and passes the info
 * and the timings to onResolved.
 */
package com.garvato.core.logupload;

import com.yy.mobile.http.dns.GslbDnsManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.CollectionUtils;

import java.util.List;
import java.util.Map;

public class SmartDnsTask implements Runnable {

    public static final String TAG = "SmartDNSTask";
    public static final int DNS_TIMEOUT_MS = 10 * 1000;

    public static final int TYPE_GET_STATE = 0;
    public static final int TYPE_GET_UPLOAD_ID = 1;
    public static final int TYPE_GET_PART_NUMBER = 2;
    public static final int TYPE_START_CHUNK = 3;

    /**
     * Set only by configureWithTimings. configure alone leaves the earlier value, or 0 at first,
     * and run still passes it to the callback.
     */
    private long uploadCost;
    private long compressTime;

    private Map<String, Integer> typeIndexMap;
    private String host;
    private int type;
    private UploadBS2Info uploadBS2Info;
    private SmartDnsCallback callback;

    public interface SmartDnsCallback {
        void onResolved(UploadBS2Info info, int type, long uploadCost, long compressTime);
    }

    public SmartDnsTask(SmartDnsCallback uploadCallback) {
        callback = uploadCallback;
    }

    public void setTypeIndexMap(Map<String, Integer> typeMap) {
        typeIndexMap = typeMap;
    }

    public void configureWithTimings(String url, int t, long cost, UploadBS2Info info, long compress) {
        uploadCost = cost;
        compressTime = compress;
        configure(url, t, info);
    }

    public void configure(String url, int t, UploadBS2Info info) {
        host = url;
        type = t;
        uploadBS2Info = info;
        // The info's host is replaced only when the info is non-null and the url is non-empty.
        if (!CollectionUtils.isNull(info) && !CollectionUtils.isEmpty(host)) {
            uploadBS2Info.host = host;
        }
    }

    @Override
    public void run() {
        // Stays the host itself unless the lookup below yields a usable IP.
        String ip = host;
        String typeTemp = "";
        switch (type) {
            case TYPE_GET_STATE:
                typeTemp = "getBSFileState";
                break;
            case TYPE_GET_UPLOAD_ID:
                typeTemp = "getUploadid";
                break;
            case TYPE_GET_PART_NUMBER:
                typeTemp = "getBS2UploadPartNumber";
                break;
            case TYPE_START_CHUNK:
                typeTemp = "startChunkUpload";
                break;
            default:
                break;
        }

        // Pick the resolved IP by the retry count recorded for this step
        int currentIndex = typeIndexMap.get(typeTemp) == null ? 0 : (typeIndexMap.get(typeTemp) - 1);
        // A count c for the step gives index c-1. With no entry or a count of 1 the first IP is
        // used, and with 2 the second. A count of 0 gives -1, and the range check below keeps the
        // host. For example, two IPs and a count of 3 give index 2, out of range, so the host
        // stays. typeIndexMap must be set, since it is read outside this try.
        try {
            List<String> listString = GslbDnsManager.inst().getIps(host);
            if (listString != null) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anwei-SmartDNSTask successful IPList=" + listString);
                }
                if (listString != null && currentIndex >= 0 && currentIndex < listString.size()) {
                    ip = listString.get(currentIndex);
                }
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "anwei-SmartDNSTask successful host=" + host + ",ip=" + ip + ",type=" + type);
                }
            }
        } catch (Exception e) {
            MLog.error(TAG, "anwei-SmartDNSTask GetDNSTask error=" + e);
        }

        // Each step records its own host and IP pair. Both chunk steps write the same uploadChunk
        // fields and use zone in place of the resolved IP when zone is non-empty.
        switch (type) {
            case TYPE_GET_STATE:
                uploadBS2Info.getStateHost = host;
                uploadBS2Info.getStateIp = ip;
                break;
            case TYPE_GET_UPLOAD_ID:
                uploadBS2Info.getUploadidHost = host;
                uploadBS2Info.getUploadidIp = ip;
                break;
            case TYPE_GET_PART_NUMBER:
                uploadBS2Info.uploadChunkHost = host;
                uploadBS2Info.uploadChunkIp = CollectionUtils.isEmpty(uploadBS2Info.zone) ? ip : uploadBS2Info.zone;
                break;
            case TYPE_START_CHUNK:
                uploadBS2Info.uploadChunkHost = host;
                if (CollectionUtils.isEmpty(uploadBS2Info.zone)) {
                    uploadBS2Info.uploadChunkIp = ip;
                } else {
                    uploadBS2Info.uploadChunkIp = uploadBS2Info.zone;
                }
                break;
            default:
                break;
        }
        // Called even when resolution threw, with the host as the IP, on whatever thread runs this
        // task.
        callback.onResolved(uploadBS2Info, type, uploadCost, compressTime);
    }
}
