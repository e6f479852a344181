/*
 * Turns the network result of an ad request into at most one AdEntity, recording a "ret" code in
 * params and, on failure, an error code and message on the NetResult. fetchAdEntity checks the
 * HTTP status and reads Content-Encoding from the eno headers. It then calls parseResponse, which
 * reads the body, unzips it when needed and decodes it as an AdListResponse. parseResponse builds
 * the entity from the first AdInfo through buildAdEntity and schedules picture prefetching.
 * fetchAdEntity then keeps the entity only if validateEntity and isValidAdFile both accept it.
 * Prefetching runs at once on the biz thread pool, or is posted to mainHandler until a
 * server-given interval after SDK init has passed.
 */
package com.ixtavio.acs.base.core.adparse;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.SDKTools;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.base.core.model.NetResult;
import com.ixtavio.acs.proto.AdInfo;
import com.ixtavio.acs.proto.AdListResponse;
import com.ixtavio.acs.proto.SdkAdConfig;
import com.ixtavio.acs.proto.SdkRespConfig;
import com.ixtavio.acs.proto.Tracking;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.net.NetResponse;
import com.ixtavio.cmn.an.threadpool.ThreadPoolTool;
import com.ixtavio.cmn.zip.ZipUtils;
import com.ixtavio.monitor.own.api.AdMonitor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineAdParser extends AdBaseParseData implements AdEntityFetcher {
    public OnlineAdParser(Context context) {
        super(context);
    }

    /**
     * Hands the ads and the count to a ParseTask on the biz thread pool, so the caller does not
     * wait for the work. The count is -1 when the server sent none. The log line also records
     * whether the process is in the background.
     */
    final void prefetchPics(List<AdInfo> ads, int preFetchPicCnt) {
        CmnLogger.d("OnlineAdParseData", "preFetchPicCnt=" + preFetchPicCnt + " " + SDKTools.getIsProcessBackground());
        ThreadPoolTool.executeBizTask(new ParseTask(this, ads, preFetchPicCnt));
    }

    /**
     * Each path leaves one "ret" in params. It is "1" when there is no result or response, and the
     * HTTP status when that is not 200. It is "2" when parsing gave no entity, "4" when validation
     * failed, "3" when the material file is missing, and "0" on success. The result is non-null
     * only for "0", or when an exception comes after parsing.
     */
    @Override
    public AdEntity fetchAdEntity(NetResult netResult, Map<String, String> params, String posId) {
        AdEntity adEntity = null;
        try {
            boolean isValidAdEntity = false;
            if (netResult != null && netResult.response != null) {
                NetResponse netResponse = netResult.response;
                // A non-200 status is stored as ret itself, for example 404 gives "404", and the
                // body is never read.
                if (netResponse.code != 200) {
                    int code = netResponse.code;
                    params.put("ret", String.valueOf(code));
                    CmnLogger.d("OnlineAdParseData", "netResponse.code=" + code);
                } else {
                    boolean needUnCompress = false;
                    // With no eno headers at all, the body is taken as uncompressed. Both branches
                    // call parseResponse; the header branch differs only in gzip detection and
                    // logging.
                    if (netResponse.eno == null || netResponse.eno.size() <= 0) {
                        adEntity = parseResponse(netResult, netResponse, needUnCompress, posId);
                    } else {
                        String value = netResponse.eno.get("Content-Encoding");
                        // Only an exact "gzip" in any case turns on unzipping. A value such as
                        // "gzip, deflate" does not, and a missing header gives false because
                        // equalsIgnoreCase(null) returns false.
                        needUnCompress = "gzip".equalsIgnoreCase(value);
                        CmnLogger.d("OnlineAdParseData", "needUnCompress=" + needUnCompress);

                        String setCookie = netResponse.eno.get("Set-Cookie");
                        // the cookie value itself is not written to the log
                        CmnLogger.d("OnlineAdParseData", "setCookie=" + (setCookie == null ? "null" : "<present>"));
                        adEntity = parseResponse(netResult, netResponse, needUnCompress, posId);
                    }
                    CmnLogger.d("OnlineAdParseData", "parseAndGetAdEntity=" + (adEntity != null ? adEntity.toString() : "null"));
                    if (adEntity != null) {
                        // An entity that fails validateEntity is dropped and reported as ret "4".
                        // The material file check below is reached only for valid entities.
                        isValidAdEntity = validateEntity(netResult, adEntity);
                        if (!isValidAdEntity) {
                            params.put("ret", "4");
                            CmnLogger.d("OnlineAdParseData", "not valid adEntity=" + adEntity.toString());
                            adEntity = null;
                        } else {
                            CmnLogger.d("OnlineAdParseData", "adEntity valid=" + adEntity.toString());
                            // Valid data with no usable material file still fails the request. It
                            // gets ret "3" and netResult.code 10012, so the caller sees a failure
                            // rather than an ad without its file.
                            boolean isValidAdFile = isValidAdFile(adEntity);
                            if (!isValidAdFile) {
                                CmnLogger.d("OnlineAdParseData", "ad mat file not exists,try download mat file sync,req ad data online fail!=" + adEntity.toString());
                                params.put("ret", "3");
                                netResult.code = 10012;
                                netResult.message = "ad file not exit";
                                adEntity = null;
                            } else {
                                CmnLogger.d("OnlineAdParseData", "ad mat file valid,req ad data online success!=" + adEntity.toString());
                                params.put("ret", "0");
                            }
                        }
                    } else {
                        params.put("ret", "2");
                        CmnLogger.d("OnlineAdParseData", "ret adEntity= null");
                    }
                }
                // Every path with a non-null response returns here, so a null here always comes
                // with a ret other than "0".
                return adEntity;
            }
            // Reached only when netResult or its response is null.
            params.put("ret", "1");
            CmnLogger.d("OnlineAdParseData", "netResponse is null");
            return adEntity;
        } catch (Exception ex) {
            CmnLogger.d("OnlineAdParseData", "", ex);
            // an entity that was already parsed is still returned
            return adEntity;
        }
    }

    /**
     * Sets netResult.code on each failure. 10008 means no stream, 10011 an empty body or a null
     * unzip result, and 10014 a decode failure. 10010 means a non-zero server code, 10009 an empty
     * list or a null first entry, and 10001 any other exception inside the try.
     */
    private AdEntity parseResponse(NetResult netResult, NetResponse netResponse, boolean needUnCompress, String posId) {
        InputStream inputStream = netResponse.inputStream;
        AdEntity adEntity = null;
        if (inputStream != null) {
            // The whole body is read into memory. readStream and unzipBytes sit outside the try
            // below, so an exception from them reaches fetchAdEntity's catch with no
            // netResult.code set here.
            byte[] responseBytesData = readStream(inputStream);

            if (needUnCompress) {
                responseBytesData = ZipUtils.unzipBytes(responseBytesData);
            }
            try {
                if (responseBytesData != null && responseBytesData.length != 0) {
                    AdListResponse response = null;

                    // Decoding has its own catch so that 10014 is kept apart from 10001. The
                    // response then stays null, and the method returns null without setting 10011.
                    try {
                        response = AdListResponse.ADAPTER.decode(responseBytesData);
                    } catch (Exception ex) {
                        CmnLogger.d("OnlineAdParseData", "", ex);
                        netResult.code = 10014;
                        netResult.message = ex.getMessage();
                    }
                    if (response != null) {
                        // A missing code field counts as AdListResponse.DEFAULT_CODE, so only an
                        // explicit or default 0 is treated as success.
                        int ret = response.code != null ? response.code : AdListResponse.DEFAULT_CODE;
                        if (ret == 0) {
                            List<AdInfo> ads = response.adList;
                            if (ads != null && ads.size() > 0) {
                                // Only the first entry becomes the returned entity. The rest of
                                // the list is used only for prefetching.
                                AdInfo adInfo = ads.get(0);
                                if (adInfo != null) {
                                    CmnLogger.d("OnlineAdParseData", "adInfo=" + adInfo.toString());
                                    adEntity = buildAdEntity(adInfo, posId);
                                } else {
                                    CmnLogger.d("OnlineAdParseData", "ad list is null.");
                                    netResult.code = 10009;
                                    netResult.message = "server return ad is null";
                                }
                                // Prefetching is scheduled for any non-empty list, even when the
                                // first entry was null and no entity was built.
                                int preFetchPicCnt = -1;
                                if (response.preFetchPicCnt != null) {
                                    preFetchPicCnt = response.preFetchPicCnt.intValue();
                                }

                                // Both the default and the server value are read as int and then
                                // widened to long. The result is compared with millisecond time
                                // differences in schedulePrefetch.
                                long coldStartPullMatInterval = SdkRespConfig.DEFAULT_COLDSTARTPULLMATINTERVAL.intValue();
                                if (response.sdkRespConfig != null && response.sdkRespConfig.coldStartPullMatInterval != null) {
                                    coldStartPullMatInterval = response.sdkRespConfig.coldStartPullMatInterval.intValue();
                                }
                                schedulePrefetch(ads, preFetchPicCnt, coldStartPullMatInterval);
                            } else {
                                CmnLogger.d("OnlineAdParseData", "ad list is null.");
                                netResult.code = 10009;
                                netResult.message = "server return ad is null";
                            }
                        } else {
                            // A non-zero code is logged with the server message, but the message
                            // stored on netResult is fixed text.
                            String msg = response.msg != null ? response.msg : "";
                            CmnLogger.w("OnlineAdParseData", "ret=" + ret + ",msg=" + msg);
                            netResult.code = 10010;
                            netResult.message = "server return ret is error";
                        }
                    }
                } else {
                    CmnLogger.d("OnlineAdParseData", "responseData is null.");
                    netResult.code = 10011;
                    netResult.message = "server response data is null";
                }
            } catch (Exception ex) {
                CmnLogger.d("OnlineAdParseData", "", ex);
                netResult.code = 10001;
                netResult.message = ex.getMessage();
            }
        } else {
            netResult.code = 10008;
            netResult.message = "input stream is null";
            CmnLogger.d("OnlineAdParseData", "inputStream is null.");
        }
        return adEntity;
    }

    /**
     * Every missing field becomes "", 0L, 0 or an AdInfo.DEFAULT_* constant, so the builder never
     * gets a null for these fields. The tracking URL lists are the exception and are passed
     * through as given.
     */
    private AdEntity buildAdEntity(AdInfo adInfo, String posId) {
        AdEntity.Builder builder = new AdEntity.Builder();

        // 主图
        List<String> picUrls = adInfo.picUrls;
        List<String> picMd5s = adInfo.picMd5s;
        List<Integer> picIds = adInfo.picIds;
        // The picture is set only when the URL and MD5 lists are non-empty and the same size, and
        // their first entries are not empty. A picId is taken only when picIds matches that size
        // too. For example, 2 URLs, 2 MD5s and 1 id give picId 0.
        if (picUrls != null && picUrls.size() > 0 && picMd5s != null && picMd5s.size() > 0 && picUrls.size() == picMd5s.size()) {
            String picUrl = picUrls.get(0);
            String picMd5 = picMd5s.get(0);

            Integer picId = 0;
            if (picIds != null && picIds.size() > 0 && picIds.size() == picUrls.size()) {
                picId = picIds.get(0);
            }
            if (!TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(picMd5)) {
                builder.setPicUrl(picUrl);
                builder.setPicMd5(picMd5);
                // A null element in picIds becomes 0 for setPicId, but getMaterialSavePath gets
                // the element as read.
                builder.setPicId(picId != null ? picId : 0);
                builder.setStoreUri(Utils.getMaterialSavePath(picUrl, picId));
            }
        }
        // 各种ID
        Long adId = adInfo.adId;
        builder.setAdId(adId != null ? adId : 0L);
        builder.setPosId(posId);
        Long creativeId = adInfo.creativeId;
        builder.setCreativeId(creativeId != null ? creativeId : 0L);
        Long planId = adInfo.planId;
        builder.setPlanId(planId != null ? planId : 0L);
        String typeCode = adInfo.typeCode;
        builder.setTypeCode(typeCode != null ? typeCode : "");
        String creativeCode = adInfo.creativeCode;
        builder.setCreativeCode(creativeCode != null ? creativeCode : "");
        // 文案信息
        String title = adInfo.title;
        builder.setTitle(title != null ? title : "");
        String description = adInfo.desc;
        builder.setDesc(description != null ? description : "");
        // 跳转信息
        String targetUrl = adInfo.targetUrl;
        // The target URL, or "" when absent, goes through AdMonitor's macro replacement with this
        // parser's context before it is stored.
        builder.setTargetUrl(AdMonitor.getInstance().macroReplaceUrl(context, targetUrl != null ? targetUrl : ""));

        // 监播urls
        builder.setExposeBeginUrls(adInfo.exposeBeginUrls);
        builder.setExposeEndUrls(adInfo.exposeEndUrls);
        builder.setClickUrls(adInfo.clickUrls);

        String transparent = adInfo.transparent;
        builder.setTransparent(transparent != null ? transparent : "");
        Integer showTime = adInfo.showTime;
        builder.setShowTime(showTime != null ? showTime : 0);

        Long adExpirationTime = adInfo.adExpirationTime;
        builder.setAdExpirationTime(adExpirationTime != null ? adExpirationTime : 0L);
        Long planExpirationTime = adInfo.planExpirationTime;
        builder.setPlanExpirationTime(planExpirationTime != null ? planExpirationTime : 0L);

        Integer showLogo = adInfo.showLogo;
        builder.setShowLogo(showLogo != null ? showLogo : AdInfo.DEFAULT_SHOWLOGO);
        Integer orderType = adInfo.orderType;
        builder.setOrderType(orderType != null ? orderType : AdInfo.DEFAULT_ORDERTYPE);
        Integer colorType = adInfo.colorType;
        builder.setColorType(colorType != null ? colorType : AdInfo.DEFAULT_COLORTYPE);
        String ext = adInfo.ext;
        builder.setExt(ext != null ? ext : "");
        // 目标应用的包信息
        String pkgName = adInfo.pkgName;
        builder.setTargetPkgName(pkgName != null ? pkgName : "");
        Integer minAppVer = adInfo.minAppVer;
        builder.setTargetMinAppVer(minAppVer != null ? minAppVer : AdInfo.DEFAULT_MINAPPVER);
        Integer maxAppVer = adInfo.maxAppVer;
        builder.setTargetMaxAppVer(maxAppVer != null ? maxAppVer : AdInfo.DEFAULT_MAXAPPVER);
        // 最低SDK版本及deeplink
        String minSdkVersion = adInfo.minSdkVersion;
        builder.setMinSdkVersion(minSdkVersion != null ? minSdkVersion : "");

        String deeplink = adInfo.deeplink;
        builder.setDeeplinkUrl(deeplink != null ? deeplink : "");
        // 跳过文字
        String skipText = adInfo.skipText;
        builder.setSkipText(skipText != null ? skipText : "");
        // 自定义广告文案
        String adText = adInfo.adText;
        builder.setAdText(adText != null ? adText : "");
        // 自定义点击文案
        String clickText = adInfo.clickText;
        builder.setClickText(clickText != null ? clickText : "");

        String dspShowName = adInfo.dspShowName;
        builder.setDspShowName(dspShowName != null ? dspShowName : "");
        String instantAppUrl = adInfo.instantAppUrl;
        builder.setInstantAppUrl(instantAppUrl != null ? instantAppUrl : "");

        // These two values default to 0, not to proto defaults, when sdkAdConfig or either of its
        // fields is missing.
        int h5OpenMethod = 0;
        int videoLteCacheable = 0;
        SdkAdConfig sdkAdConfig = adInfo.sdkAdConfig;
        if (sdkAdConfig != null) {
            if (sdkAdConfig.h5OpenMethod != null) {
                h5OpenMethod = sdkAdConfig.h5OpenMethod;
            }

            if (adInfo.sdkAdConfig.videoLteCacheable != null) {
                videoLteCacheable = adInfo.sdkAdConfig.videoLteCacheable;
            }
        }

        builder.setH5OpenMethod(h5OpenMethod);
        builder.setVideoLteCacheable(videoLteCacheable);
        // 可视化曝光相关
        Integer visibleTrack = adInfo.visibleTrack;
        builder.setVisibleTrack(visibleTrack != null ? visibleTrack : AdInfo.DEFAULT_VISIBLETRACK);

        // 监测埋点
        List<String> viewabilityExposeUrls = new ArrayList<>();
        List<AdEntity.Tracking> trackInfos = new ArrayList<>();
        // Each tracking entry with a type and a non-empty URL list goes into trackInfos, with the
        // type turned into a string. Type 101 URLs are also copied into the viewability list. For
        // example, 101 with [a,b] and 5 with [c] give two trackInfos and viewability URLs [a,b].
        if (adInfo.tracking != null && adInfo.tracking.size() > 0) {
            for (Tracking tracking : adInfo.tracking) {
                if (tracking != null) {
                    if (tracking.type != null && String.valueOf(tracking.type).contentEquals("101") && tracking.urls != null && tracking.urls.size() > 0) {
                        viewabilityExposeUrls.addAll(tracking.urls);
                    }

                    if (tracking.type != null && tracking.urls != null && tracking.urls.size() > 0) {
                        AdEntity.Tracking trackingData = new AdEntity.Tracking(String.valueOf(tracking.type), tracking.urls);
                        trackInfos.add(trackingData);
                    }
                }
            }
        }
        builder.setTrackInfos(trackInfos);
        builder.setVideoViewabilityExposeUrl(viewabilityExposeUrls);

        // 天降落屏
        if (!TextUtils.isEmpty(adInfo.creativeCode) && "17".contentEquals(adInfo.creativeCode)) {
            builder.setIsSkyFallAd(true);
            if (adInfo.extMap != null) {
                // A non-numeric value makes Integer.valueOf throw NumberFormatException, which is
                // caught once for the whole block. Every key after the bad one is skipped. For
                // example, a videoPlayStartX of "abc" leaves the height, width and playValidTime
                // fields unset.
                try {
                    if (adInfo.extMap.containsKey("coverPicUrl")) {
                        builder.setCoverPicUrl(adInfo.extMap.get("coverPicUrl"));
                    }

                    if (adInfo.extMap.containsKey("coverPicMd5")) {
                        builder.setCoverPicMd5(adInfo.extMap.get("coverPicMd5"));
                    }

                    if (adInfo.extMap.containsKey("videoPlayStartX")) {
                        builder.setVideoPlayStartX(Integer.valueOf(adInfo.extMap.get("videoPlayStartX")));
                    }

                    if (adInfo.extMap.containsKey("videoPlayStartY")) {
                        builder.setVideoPlayStartY(Integer.valueOf(adInfo.extMap.get("videoPlayStartY")));
                    }

                    if (adInfo.extMap.containsKey("videoPlayHeight")) {
                        builder.setVideoPlayHeight(Integer.valueOf(adInfo.extMap.get("videoPlayHeight")));
                    }

                    if (adInfo.extMap.containsKey("videoPlayWidth")) {
                        builder.setVideoPlayWidth(Integer.valueOf(adInfo.extMap.get("videoPlayWidth")));
                    }

                    if (adInfo.extMap.containsKey("videoWidth")) {
                        builder.setVideoWidth(Integer.valueOf(adInfo.extMap.get("videoWidth")));
                    }

                    if (adInfo.extMap.containsKey("videoHeight")) {
                        builder.setVideoHeight(Integer.valueOf(adInfo.extMap.get("videoHeight")));
                    }

                    // playValidTime falls back to 4000 only when the key is absent and no earlier
                    // parse failed.
                    if (adInfo.extMap.containsKey("playValidTime")) {
                        builder.setPlayValidTime(Integer.valueOf(adInfo.extMap.get("playValidTime")));
                    } else {
                        // 设置默认值
                        builder.setPlayValidTime(4000);
                    }

                    if (adInfo.extMap.containsKey("skyFullTransparent")) {
                        builder.setSkyFullTransparent(adInfo.extMap.get("skyFullTransparent"));
                    }
                } catch (Exception e) {
                    CmnLogger.d("OnlineAdParseData", "parse sky fall ad data error:", e);
                }
            }
        } else {
            builder.setIsSkyFallAd(false);
        }

        // 视频时长
        Integer videoDuration = adInfo.videoDuration;
        // The video duration is set for every ad, sky-fall or not.
        builder.setVideoDuration(videoDuration != null ? videoDuration : AdInfo.DEFAULT_VIDEODURATION);

        return builder.build();
    }

    /**
     * The delay is the interval minus the time since SDK init. With an interval of 5000 and init
     * 2000 ms ago, a PreFetchTask is posted with a 3000 ms delay. At 6000 ms the delay is -1000,
     * so prefetchPics runs at once.
     */
    private void schedulePrefetch(List<AdInfo> ads, int preFetchPicCnt, long coldStartPullMatInterval) {
        if (ads != null && ads.size() > 0) {
            long delay = coldStartPullMatInterval - (System.currentTimeMillis() - SDKTools.getInitTime());
            if (delay <= 0) {
                prefetchPics(ads, preFetchPicCnt);
            } else {
                mainHandler.postDelayed(new PreFetchTask(this, ads, preFetchPicCnt), delay);
            }
        }
    }
}
