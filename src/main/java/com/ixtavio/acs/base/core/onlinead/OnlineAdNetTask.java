/*
 * Sends an online ad request for one placement and returns the raw outcome as a NetResult.
 * requestAdEntity wraps requestOnline, which first checks connectivity. It then has buildRequest
 * encode an AdListRequest protobuf through encodeRequestData, sign it with a timestamp, gzip it
 * when large, and attach headers and an optional TLS socket factory, before executing it with the
 * given timeout. Time spent building and executing goes into the caller's RequestTimes, and failed
 * or thrown requests are also reported as request statistics. The endpoint comes from
 * buildContractUrl, chosen by CoreConstants.enabled and the useHttp flag.
 */
package com.ixtavio.acs.base.core.onlinead;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.base.core.CoreConstants;
import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.base.core.model.NetResult;
import com.ixtavio.acs.base.core.model.RequestTimes;
import com.ixtavio.acs.proto.AdListRequest;
import com.ixtavio.acs.proto.CustomizedParam;
import com.ixtavio.acs.proto.Location;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.net.NetExecutor;
import com.ixtavio.cmn.an.net.NetRequest;
import com.ixtavio.cmn.an.net.NetResponse;
import com.ixtavio.cmn.an.syssvc.conn.ConnMgrTool;
import com.ixtavio.cmn.biz.ext.BrandTool;
import com.ixtavio.cmn.zip.ZipUtils;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class OnlineAdNetTask extends AdBaseNetTask implements AdEntityNetTask {
    private static final String TAG = "OnlineAdNetTask";

    public OnlineAdNetTask(Context context) {
        // Stores the context in the field inherited from AdBaseNetTask; connectivity checks,
        // execution, route headers, TLS setup and brand lookup all read it.
        this.context = context;
    }

    /**
     * 请求在线广告数据并返回结果
     *
     * @param pid 广告位id
     * @param reqAdOnlineParams 请求参数
     * @param requestTimes 用来返回请求广告数据的耗时
     * @param timeout 超时时间
     */
    private NetResult requestOnline(String pid,
            LoadAdEntityParams reqAdOnlineParams, RequestTimes requestTimes, long timeout) {
        // reqAdOnlineParams and requestTimes must be non-null: the first is dereferenced here, and
        // the exception this causes reaches requestAdEntity, which then returns null instead of a
        // NetResult.
        CmnLogger.d(OnlineAdNetTask.TAG, "pid=" + (pid == null ? "null" : pid) + ",loadAdEntityParams=" + reqAdOnlineParams.toString());
        NetResult netResult = new NetResult();
        NetResponse netResponse = null;
        int ecode;
        String message;
        // Without a network no request is built, and code 10004 is returned with a null response.
        if (ConnMgrTool.isNetAvailable(context)) {
            long start = System.currentTimeMillis();
            NetRequest netRequest = this.buildRequest(pid, reqAdOnlineParams);
            // sendTime covers only building and encoding the request; receiveTime below covers
            // NetExecutor.execute.
            requestTimes.sendTime = System.currentTimeMillis() - start;
            if (netRequest != null) {
                start = System.currentTimeMillis();
                try {
                    netResponse = NetExecutor.execute(super.context, timeout, netRequest);
                    requestTimes.receiveTime= System.currentTimeMillis() - start;
                    // Only HTTP 200 maps to code 0; any other status becomes the code itself, and
                    // a null response becomes 10003.
                    if (netResponse != null && netResponse.code == 200) {
                        ecode = 0;
                        message = "result ok";
                    } else {
                        ecode = netResponse == null ? 10003 : netResponse.code;
                        message = netResponse == null ? "net not callback" : netResponse.errMsg;
                        String host = getContractUrl(reqAdOnlineParams.useHttp);
                        // A failed response is reported as a request statistic carrying the
                        // endpoint, the HTTP status (or -2 when no response came back) and the
                        // elapsed execute time.
                        com.ixtavio.cmn.biz.requeststatistic.StatisticData statRequest = (new com.ixtavio.cmn.biz.requeststatistic.StatisticData.Builder("201", host,
                                netResponse == null ? Long.valueOf("-2") : netResponse.code, requestTimes.receiveTime,
                                requestTimes.receiveTime, "1")).setCurrentTime(System.currentTimeMillis())
                                .build();
                        com.ixtavio.cmn.biz.requeststatistic.StatisticReporter.getInstance().report(statRequest);
                    }
                    CmnLogger.d(OnlineAdNetTask.TAG, "reqAdOnlineTask costTime=" + requestTimes.receiveTime);
                } catch (Exception e) {
                    CmnLogger.d(OnlineAdNetTask.TAG, "", e);
                    // On an exception the elapsed time is still recorded, and a statistic with
                    // status -1 and the exception message is reported before code 10002 is set.
                    requestTimes.receiveTime= System.currentTimeMillis() - start;
                    String host = getContractUrl(reqAdOnlineParams.useHttp);
                    com.ixtavio.cmn.biz.requeststatistic.StatisticData statRequest = (new com.ixtavio.cmn.biz.requeststatistic.StatisticData.Builder("201", host,Long.valueOf("-1"), requestTimes.receiveTime,
                            requestTimes.receiveTime, "1")).setExt(e.getMessage())
                            .setCurrentTime(System.currentTimeMillis())
                            .build();
                    com.ixtavio.cmn.biz.requeststatistic.StatisticReporter.getInstance().report(statRequest);
                    CmnLogger.d(OnlineAdNetTask.TAG, "reqAdOnlineTask costTime=" + requestTimes.receiveTime);
                    ecode = 10002;
                    message = "net error";
                }
            } else {
                // buildRequest gives null for null params, an empty pid, no encoded data or a
                // builder exception, and each of these comes out as 10005.
                ecode = 10005;
                message = "build request error";
            }
        } else {
            CmnLogger.d(OnlineAdNetTask.TAG, "no net ,do nothing.");
            ecode = 10004;
            message = "no net error";
        }

        // The response is attached in every case, so callers get it even for a non-200 status; it
        // is null for the codes set before execution.
        netResult.response = netResponse;
        netResult.message = message;
        netResult.code = ecode;
        return netResult;
    }

    @Override
    public NetResult requestAdEntity(String pid,
            LoadAdEntityParams loadAdEntityParams, RequestTimes requestTimes, long timeout) {
        NetResult ret = null;
        try {
            ret = this.requestOnline(pid, loadAdEntityParams, requestTimes, timeout);
        } catch (Exception e) {
            CmnLogger.d(OnlineAdNetTask.TAG, "", e);
        }

        return ret;
    }

    /**
     * 构造NetRequest对象
     *
     * @param pid 广告位id
     * @param reqAdOnlineParams 请求参数
     */
    private NetRequest buildRequest(String pid,
            LoadAdEntityParams reqAdOnlineParams) {
        NetRequest netRequest = null;
        if (reqAdOnlineParams != null && !TextUtils.isEmpty(pid)) {
            long start = System.currentTimeMillis();
            CmnLogger.d(OnlineAdNetTask.TAG, "reqAdOnlineTask prepareTime=" + start);
            byte[] data = this.encodeRequestData(pid, reqAdOnlineParams);
            if (data != null) {
                CmnLogger.d(OnlineAdNetTask.TAG, "data.length=" + data.length);
                long timeStamp = System.currentTimeMillis();
                // The signature and timestamp are computed over the uncompressed encoded bytes,
                // before any gzip step.
                String md5 = signWithTimestamp(data, timeStamp);
                CmnLogger.d(OnlineAdNetTask.TAG, "md5 sign=" + (md5 == null ? "null" : md5));
                CmnLogger.d(OnlineAdNetTask.TAG, "md5 data.size=" + data.length);
                // Bodies of 1024 bytes or more are gzipped and marked with a Content-Encoding
                // header; for example, a 1023-byte body is sent as is and a 1024-byte one is
                // compressed.
                boolean needCompress = data.length >= 1024;
                CmnLogger.d(OnlineAdNetTask.TAG, "neeCompress=" + needCompress);
                if (needCompress) {
                    data = ZipUtils.zipBytes(data);
                }

                String AdOnlineHost = getContractUrl(reqAdOnlineParams.useHttp);
                CmnLogger.d(OnlineAdNetTask.TAG, "getReqAdOnlineHost()=" + AdOnlineHost);
                Map<String, String> headerMap = this.defaultHeaders();
                headerMap.put("Content-Type", "application/pb");
                // This gzip header is why AdListParseData checks Content-Encoding on the response.
                headerMap.put("Accept-Encoding", "gzip");
                headerMap.put("signature", md5);
                headerMap.put("timestamp", String.valueOf(timeStamp));
                if (needCompress) {
                    headerMap.put("Content-Encoding", "gzip");
                }

                headerMap.put("Route-Data", com.ixtavio.cmn.biz.ext.RouteDataTool.getRouteDataValue(this.context));
                NetRequest.Builder httpUtilsBuilder = (new NetRequest.Builder())
                        .setUrl(AdOnlineHost).setHeaderMap(headerMap).setHttpMethod("POST")
                        .setData(data);
                // A custom SSLSocketFactory is set only for HTTPS; if creating it throws or gives
                // null, the builder keeps its default.
                if (!reqAdOnlineParams.useHttp) {
                    SSLSocketFactory sslSocketFactory = null;

                    try {
                        sslSocketFactory = com.ixtavio.cmn.biz.ext.SSLTool.initSSLSocketFactory(this.context);
                    } catch (Exception e) {
                        CmnLogger.d(OnlineAdNetTask.TAG, "", e);
                    }

                    if (sslSocketFactory != null) {
                        httpUtilsBuilder.setSSLSocketFactory(sslSocketFactory);
                    }
                }

                // A builder exception leaves netRequest null, which requestOnline reports as a
                // build error.
                try {
                    netRequest = httpUtilsBuilder.build();
                } catch (Exception e) {
                    CmnLogger.d(OnlineAdNetTask.TAG, "getReqAdOnlineNetRequest fail", e);
                }

                long prepareTotalTime = System.currentTimeMillis() - start;
                CmnLogger.d(OnlineAdNetTask.TAG, "reqAdOnlineTask prepareTotalTime=" + prepareTotalTime);
            } else {
                CmnLogger.d(OnlineAdNetTask.TAG, "req data is null.");
            }

            return netRequest;
        } else {
            CmnLogger.d(OnlineAdNetTask.TAG, "loadAdEntityParams or pid is null.");
            return null;
        }
    }

    /**
     * 封装请求数据
     *
     * @param pid 广告位id
     * @param reqAdOnlineParams 请求参数
     * @return 返回请求数据
     */
    private byte[] encodeRequestData(String pid,
            LoadAdEntityParams reqAdOnlineParams) {
        CmnLogger.d(OnlineAdNetTask.TAG, "online=true,add posId.");
        // Starts from the common request fields provided by AdBaseNetTask, then adds the placement
        // id and per-call options.
        AdListRequest.Builder adListRequestBuilder = super.buildCommonRequest();
        adListRequestBuilder.posId(pid);
        CustomizedParam.Builder customizedParamBuilder = new CustomizedParam.Builder();
        // An orderTypePreferred of 0 leaves that field unset, but a CustomizedParam is still
        // attached either way.
        if (reqAdOnlineParams.orderTypePreferred != 0) {
            customizedParamBuilder.orderTypePreferred = reqAdOnlineParams.orderTypePreferred;
        }
        adListRequestBuilder.customizedParam(customizedParamBuilder.build());
        // Location is sent, as strings, only when both coordinates pass validation.
        if (Utils.isValidLatitude(reqAdOnlineParams.locationLat) && Utils.isValidLongitude(reqAdOnlineParams.locationLon)) {
            Location.Builder locationBuilder = new Location.Builder();
            locationBuilder.lat(String.valueOf(reqAdOnlineParams.locationLat));
            locationBuilder.lon(String.valueOf(reqAdOnlineParams.locationLon));
            adListRequestBuilder.location(locationBuilder.build());
        }

        // When sky-full ads are not supported the request carries a fixed creative-code map with
        // keys 1 to 4, each set to 1; when they are supported the field is left unset.
        if (!reqAdOnlineParams.isSupportSkyFullAd) {
            Map<Integer, Integer> supportCreativeCodes = new HashMap<Integer, Integer>();
            supportCreativeCodes.put(1, 1);
            supportCreativeCodes.put(2, 1);
            supportCreativeCodes.put(3, 1);
            supportCreativeCodes.put(4, 1);
            adListRequestBuilder.supportCreativeCodes(supportCreativeCodes);
        }

        if (!TextUtils.isEmpty(reqAdOnlineParams.requestId)) {
            adListRequestBuilder.requestId(reqAdOnlineParams.requestId);
        }

        AdListRequest adListRequest = adListRequestBuilder.build();
        CmnLogger.d(OnlineAdNetTask.TAG, "prepareReqAdOnlineData=" + adListRequest.toString());
        return AdListRequest.ADAPTER.encode(adListRequest);
    }

    /**
     * 返回广告请求url
     *
     */
    private String buildContractUrl(boolean useHttp) {
        // brand is read only for the log line and does not affect the URL.
        String brand = BrandTool.getBrand(context);

        CmnLogger.d("configTest", "isRelease:" + CoreConstants.enabled + ",brand:" + brand);
        // When CoreConstants.enabled is true the scheme follows useHttp; otherwise a single
        // plain-HTTP test endpoint is returned whatever useHttp says.
        if (CoreConstants.enabled) {
            if (useHttp) {
                return "http://bdapi.ads.example/contract/contract-rt-list?mn=listContract";
            } else {
                return "https://bdapi.ads.example/contract/contract-rt-list?mn=listContract";
            }
        } else {
            return "http://bdapi.ads-test.example/contract/contract-rt-list?mn=listContract";
        }
    }

    /**
     * Used both to build the request and to label failure statistics, so both see the same
     * endpoint.
     */
    private String getContractUrl(boolean useHttp) {
        return buildContractUrl(useHttp);
    }
}
