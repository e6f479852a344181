/*
 * Builds, signs and sends the ad list request. requestAdList calls executeRequest, which checks
 * connectivity, builds the POST via buildAdListRequest and executes it. Building means encoding
 * the common request plus the last pre-fetch time, signing the raw bytes, gzipping if large, and
 * adding headers and an optional SSL socket factory. executeRequest then maps the outcome into a
 * NetResult code and message. Failed and non-200 requests are also reported to StatisticReporter
 * with the elapsed time.
 */
package com.ixtavio.acs.base.core.onlinead;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.utils.SharePrefsUtils;
import com.ixtavio.acs.base.core.CoreConstants;
import com.ixtavio.acs.base.core.model.NetResult;
import com.ixtavio.acs.proto.AdListRequest;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.net.NetExecutor;
import com.ixtavio.cmn.an.net.NetRequest;
import com.ixtavio.cmn.an.net.NetResponse;
import com.ixtavio.cmn.an.syssvc.conn.ConnMgrTool;
import com.ixtavio.cmn.biz.ext.BrandTool;
import com.ixtavio.cmn.biz.ext.RouteDataTool;
import com.ixtavio.cmn.biz.ext.SSLTool;
import com.ixtavio.cmn.biz.requeststatistic.StatisticData;
import com.ixtavio.cmn.biz.requeststatistic.StatisticReporter;
import com.ixtavio.cmn.zip.ZipUtils;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class AdListNetTask extends AdBaseNetTask implements AdListTask
{
  public AdListNetTask(Context context)
  {
    this.context = context;
  }

  /**
   * Returns null only when executeRequest itself throws, for example while encoding the request.
   * Every handled outcome comes back as a NetResult, so callers must handle both cases.
   */
  @Override
  public NetResult requestAdList(long reqTimeout) {
    CmnLogger.d("AdListNetTask", "doReqAdListTask start.");
    NetResult netResult = null;
    try {
      netResult = executeRequest(reqTimeout);
    } catch (Exception e) {
      CmnLogger.d("AdListNetTask", "", e);
    }
    return netResult;
  }

  /**
   * HTTP 200 gives code 0 with "result ok", and a null response gives 10003. Any other status
   * gives that status with the response's errMsg, and an exception during execution gives 10002.
   * With no network, or a null built request, the initial 10000 and empty message remain and
   * response stays null.
   */
  private NetResult executeRequest(long reqTimeout) {
    NetResult netResult = new NetResult();
    NetResponse response = null;
    boolean isNetAvailable = ConnMgrTool.isNetAvailable(this.context);
    int errorCode = 10000;
    String errorMessage = "";
    if (isNetAvailable) {
      NetRequest adListNetRequest = buildAdListRequest();
      if (adListNetRequest != null) {
        long reqStartTime = System.currentTimeMillis();
        try {
          response = NetExecutor.execute(this.context, reqTimeout, adListNetRequest);
          // In the statistics, a null response is reported as -2 and, in the catch below, an
          // exception as -1. A real non-200 status is reported as itself.
          if ((response == null) || (response.code != 200)) {
            long adListCostTime = System.currentTimeMillis() - reqStartTime;
            errorCode = response == null ? 10003 : response.code;
            errorMessage = response == null ? "net not callback" : response.errMsg;
            StatisticData statisticData = new StatisticData.Builder("202", getRequestUrl(), response == null ? Long.valueOf(-2L).longValue() : response.code, adListCostTime, adListCostTime, "1").setCurrentTime(System.currentTimeMillis()).build();
            StatisticReporter.getInstance().report(statisticData);
            CmnLogger.d("AdListNetTask", "reqAdListTask costTime=" + adListCostTime);
          } else {
            errorMessage = "result ok";
            errorCode = 0;
          }
        } catch (Exception e) {
          CmnLogger.d("AdListNetTask", "", e);
          long adListCostTime = System.currentTimeMillis() - reqStartTime;
          StatisticData statisticData = new StatisticData.Builder("202", getRequestUrl(), Long.valueOf(-1L), adListCostTime, adListCostTime, "1").setExt(e.getMessage()).setCurrentTime(System.currentTimeMillis()).build();
          StatisticReporter.getInstance().report(statisticData);
          CmnLogger.d("AdListNetTask", "reqAdListTask endTime=" + (System.currentTimeMillis() - reqStartTime));
          errorCode = 10002;
          errorMessage = "net error";
        }
      } else {
        CmnLogger.d("AdListNetTask", "reqAdListTask build request is null!!!");
      }
    }
    else {
      CmnLogger.d("AdListNetTask", "reqAdListTask no net ,do nothing.");
    }

    netResult.response = response;
    netResult.message = errorMessage;
    netResult.code = errorCode;

    return netResult;
  }

  /**
   * The URL depends only on CoreConstants.enabled: false selects the plain HTTP host and true the
   * HTTPS one. The brand is read only for logging.
   */
  private String getAdListUrl() {
      String brand = BrandTool.getBrand(this.context);
      CmnLogger.d("AdListNetTask", "isRelease:" + CoreConstants.enabled + ",brand:" + brand);
      String url = "http://api.ads-test.example/contract/contract-list?mn=listContract";
      if (CoreConstants.enabled) {
        url = "https://api.ads.example/contract/contract-list?mn=listContract";
      }
      return url;
  }

  private String getRequestUrl(){
    return getAdListUrl();
  }

  private NetRequest buildAdListRequest() {
    NetRequest adListNetRequest = null;
    long startTime = System.currentTimeMillis();
    // Encoding happens first, and a null payload skips the whole build so the method returns null.
    byte[] data = encodeRequestData();
    if (data != null) {
      CmnLogger.d("AdListNetTask", "data.length=" + data.length);
      long timestamp = System.currentTimeMillis();
      CmnLogger.d("AdListNetTask", "timestamp=" + timestamp);
      // The signature covers the uncompressed bytes, before the gzip step below, together with the
      // timestamp. The timestamp header therefore carries the same value that was signed.
      String sign = signWithTimestamp(data, timestamp);
      String signData = sign != null ? sign : "null";
      CmnLogger.d("AdListNetTask", "md5 sign=" + signData);
      CmnLogger.d("AdListNetTask", "md5 data.size=" + data.length);
      // Payloads of 1024 bytes or more are gzipped and flagged with Content-Encoding: gzip; e.g.
      // 1500 bytes are compressed and 800 are sent raw.
      boolean needCompressData = data.length >= 1024;
      CmnLogger.d("AdListNetTask", "neeCompress=" + needCompressData);
      if (needCompressData) {
        data = ZipUtils.zipBytes(data);
      }
      String reqUrl = getRequestUrl();
      CmnLogger.d("AdListNetTask", "Utils.getReqAdListHost()=" + reqUrl);
      Map<String, String> headers = defaultHeaders();
      headers.put("Content-Type", "application/pb");
      headers.put("Accept-Encoding", "gzip");
      headers.put("signature", sign);
      headers.put("timestamp", String.valueOf(timestamp));
      if (needCompressData) {
        headers.put("Content-Encoding", "gzip");
      }
      String secureData = RouteDataTool.getRouteDataValue(this.context);
      headers.put("Route-Data", secureData);
      NetRequest.Builder net = new NetRequest.Builder().setUrl(reqUrl).setHeaderMap(headers).setHttpMethod("POST").setData(data);
      // If the SSL factory cannot be created, the failure is logged and the request is built
      // without it rather than aborted.
      SSLSocketFactory sf = null;
      try {
        sf = SSLTool.initSSLSocketFactory(this.context);
      } catch (Exception e) {
        CmnLogger.d("AdListNetTask", "", e);
      }
      if (sf != null) {
        net.setSSLSocketFactory(sf);
      }
      try {
        // A build failure leaves adListNetRequest null, which executeRequest treats as nothing to
        // send.
        adListNetRequest = net.build();
      } catch (Exception e) {
        CmnLogger.d("AdListNetTask", "getReqAdListNetRequest fail", e);
      }
      long prepareTotalTime = System.currentTimeMillis() - startTime;
      CmnLogger.d("AdListNetTask", "getReqAdListNetRequest prepareTotalTime=" + prepareTotalTime);
    } else {
      CmnLogger.d("AdListNetTask", "req ad list data is null!!!");
    }

    return adListNetRequest;
  }

  private byte[] encodeRequestData() {
    boolean online = false;
    byte[] requestData = null;
    CmnLogger.d("AdListNetTask", "online=" + online + ".");
    AdListRequest.Builder reqBuilder = buildCommonRequest();
    // The stored last pre-fetch time is the only field added on top of the common request.
    long lastTime = SharePrefsUtils.getLastPreFetchTime(this.context);
    reqBuilder.lastPreFetchTime(Long.valueOf(lastTime));
    CmnLogger.d("AdListNetTask", "lastTime=" + lastTime);
    AdListRequest realRequest = reqBuilder.build();
    CmnLogger.d("AdListNetTask", "prepareReqAdListData=" + realRequest.toString());
    requestData = AdListRequest.ADAPTER.encode(realRequest);

    return requestData;
  }
}
