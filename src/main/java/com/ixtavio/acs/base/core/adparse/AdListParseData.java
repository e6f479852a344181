/*
 * Handles the network result of an ad-list request. For an HTTP 200 response it records the
 * Set-Cookie header, reads the body and gunzips it if needed, then decodes it as an AdListResponse
 * protobuf. On a zero result code it passes the ad list to the inherited preFetchMaterials and
 * stores lastPreFetchTime, and a returned interval is applied through SDKTools whatever the code.
 * Every failure is logged and swallowed, so onResult never throws.
 */
package com.ixtavio.acs.base.core.adparse;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.SDKTools;
import com.ixtavio.acs.base.ad.api.utils.SharePrefsUtils;
import com.ixtavio.acs.base.core.model.NetResult;
import com.ixtavio.acs.proto.AdInfo;
import com.ixtavio.acs.proto.AdListResponse;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.net.NetResponse;
import com.ixtavio.cmn.zip.ZipUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AdListParseData extends AdBaseParseData implements AdListCallback {
    private static final String TAG = "AdListParseData";

    public AdListParseData(Context context) {
        super(context);
    }

    @Override
    public void onResult(NetResult netResult) {
        try {
            // A null result or response, or any status other than 200, is ignored without logging.
            if (netResult != null && netResult.response != null) {
                NetResponse response = netResult.response;
                if (200 == response.code) {
                    boolean isNeedUnZipResponse = false;
                    Map<String, String> eno = response.eno;
                    // Headers are read only from a non-empty map; the gzip check is a
                    // case-insensitive match on the whole Content-Encoding value.
                    if (eno != null && eno.size() > 0) {
                        String contentEncoding = eno.get("Content-Encoding");
                        isNeedUnZipResponse = "gzip".equalsIgnoreCase(contentEncoding);
                        CmnLogger.d(AdListParseData.TAG, "needUnCompress=" + isNeedUnZipResponse);
                        String setCookie = eno.get("Set-Cookie");
                        CmnLogger.d(AdListParseData.TAG, "setCookie=" + (setCookie == null ? "null" : "<hidden>"));
                        // The cookie value is passed on even when the header is absent, in which
                        // case null is passed.
                        SharePrefsUtils.setLastReqAdCookie(context, setCookie);
                    }

                    parseResponse(response, isNeedUnZipResponse);
                }
            }
        } catch (Exception e) {
            CmnLogger.d(AdListParseData.TAG, "", e);
        }
    }

    private void parseResponse(NetResponse response, boolean isNeedUnZipResponse) {
        InputStream inputStream = response.inputStream;
        if (inputStream != null) {
            byte[] responseData = AdListParseData.readStream(inputStream);
            // A null result from readStream or from unzipping falls through to the empty-data
            // branch below.
            if (isNeedUnZipResponse) {
                responseData = ZipUtils.unzipBytes(responseData);
            }

            try {
                if (responseData != null && responseData.length != 0) {
                    AdListResponse adListResponse = (AdListResponse) AdListResponse.ADAPTER.decode(responseData);
                    if (adListResponse != null) {
                        // A missing code field is read as the message's DEFAULT_CODE, and only 0
                        // counts as success.
                        int code = adListResponse.code != null ? adListResponse.code
                                : AdListResponse.DEFAULT_CODE.intValue();
                        if (code == 0) {
                            List<AdInfo> adInfoList = adListResponse.adList;
                            // An absent preFetchPicCnt becomes -1, which preFetchMaterials treats
                            // as no limit.
                            int preFetchPicCnt = adListResponse.preFetchPicCnt != null ? adListResponse.preFetchPicCnt
                            : -1;
                            CmnLogger.d(AdListParseData.TAG, "preFetchPicCnt=" + preFetchPicCnt);
                            if (adInfoList != null && adInfoList.size() > 0) {
                                this.preFetchMaterials(adInfoList, preFetchPicCnt);
                            } else {
                                CmnLogger.d(AdListParseData.TAG, "ad list is null.");
                            }

                            // lastPreFetchTime is saved even when the ad list is empty, and is 0
                            // when absent.
                            long lastPreFetchTime = adListResponse.lastPreFetchTime != null ? adListResponse.lastPreFetchTime
                            : 0L;
                            CmnLogger.d(AdListParseData.TAG, "lastPreFetchTime=" + lastPreFetchTime);
                            SharePrefsUtils.setLastPreFetchTime(context, lastPreFetchTime);
                        } else {
                            String msg = adListResponse.msg != null ? adListResponse.msg
                            : "";
                            CmnLogger.w(AdListParseData.TAG, "ret=" + code + ",msg=" + msg);
                        }

                        if (adListResponse.interval != null) {
                            SDKTools.setAdListInterval(adListResponse.interval);
                        }
                    }
                } else {
                    CmnLogger.d(AdListParseData.TAG, "responseData is null.");
                }
            } catch (Exception e) {
                CmnLogger.d(AdListParseData.TAG, "", e);
            }
        } else {
            CmnLogger.d(AdListParseData.TAG, "inputStream is null.");
        }
    }
}
