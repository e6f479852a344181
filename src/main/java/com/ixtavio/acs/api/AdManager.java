/*
 * Implements the ad service: cached lookups go to a local ad source, while getAdEntityWithTimeout
 * fetches one ad online through a download repository on its own thread and waits up to the
 * caller's timeout minus 50 ms. It then parses and validates the ad and checks its picture file
 * before returning it. Each online attempt ends with a stat event built from a log map of result
 * codes and timing. Config refreshes and picture and template downloads are handed to AdService as
 * intents whose taskType is 0, 1 or 2, and the splash, carousel and banner factories only
 * construct ad objects.
 */
package com.ixtavio.acs.api;

import android.content.Context;
import android.content.Intent;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.ad.CarouselAd;
import com.ixtavio.acs.ad.ICarouselAd;
import com.ixtavio.acs.ad.IInlineBannerAd;
import com.ixtavio.acs.ad.ISplashAd;
import com.ixtavio.acs.ad.InlineBannerAd;
import com.ixtavio.acs.ad.SplashAd;
import com.ixtavio.acs.common.ACSCommonManager;
import com.ixtavio.acs.common.engine.NetEngine;
import com.ixtavio.acs.common.engine.ThreadPoolEngine;
import com.ixtavio.acs.common.ext.INetExecutor;
import com.ixtavio.acs.common.ext.NetResponse;
import com.ixtavio.acs.common.ext.ThreadPoolParams;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.entity.AdStatEntity;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;
import com.ixtavio.acs.listener.IAdEntityFilter;
import com.ixtavio.acs.model.AdInfo;
import com.ixtavio.acs.model.AdListResponse;
import com.ixtavio.acs.service.AdService;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.BuildConfig;
import com.ixtavio.acs.util.DeepLinkLauncher;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdManager implements AdService2 {
    private static final String TAG = "a";
    private static final String KEY_RET = "ret";
    private static final String KEY_EXP = "exp";
    private static final String KEY_COST_TIME = "costTime";
    private static final String DEFAULT_VALUE = "0";
    private static final String INVALID_VALUE = "-1";
    private static final String VALUE_ZERO = "0";
    private static final String VALUE_ONE = "1";

    /**
     * Answers every lookup that reads locally stored ads, with or without a filter.
     */
    private LocalAdSource adLoader;
    private Context context;
    /**
     * Performs the online download for a single position and receives config updates on realtime
     * lookups.
     */
    private DownloadFileRepository adRequester;

    public AdManager(Context context) {
        this.context = context;
        adLoader = new AdEntityQueryImpl(context);
        adRequester = new AdRequestManager(context);
    }

    @Override
    public AdEntity getAdEntity(String posId) throws Exception {
        return adLoader.getLocalAdEntity(posId);
    }

    /**
     * Fetches one ad online within the timeout and returns it only if it passes every check in
     * requestAdEntity; any failure or timeout gives null, and a stat event is sent in every case.
     */
    @Override
    public AdEntity getAdEntityWithTimeout(final String posId, final ACSConfig config, long timeout, IAdEntityFilter adEntityFilter) throws Exception {
        //step 1、定义log map，用于统计上报
        Map<String, String> logMap = new HashMap<>();
        // The log map collects adposId, costTime, ret and adId over the call and is finally sent
        // by reportShow.
        logMap.put("adposId", posId);

        //step 2：定义Callable任务
        final long taskCode = NetEngine.getInstance(context).getTaskCode();
        // The task code fetched just above ties the download to a NetEngine task, which
        // requestAdEntity shuts down in its finally block.
        FutureTask<NetResponse> futureTask = new FutureTask(new Callable<NetResponse>() {
            @Override
            public NetResponse call() throws Exception {
                return requestOnline();
            }

            private NetResponse requestOnline() {
                NetResponse netResponse = null;
                try {
                    // A failed download is logged and becomes a null response, which
                    // requestAdEntity records as ret 1.
                    netResponse = adRequester.downloadFile(taskCode, posId, config);
                } catch (Exception e) {
                    AcsLog.debug(TAG, "", e);
                }
                return netResponse;
            }
        });

        //step 3：启动futureTask任务
        Thread thread = new Thread(futureTask, "acs_thread_obtainAdDataOnline_" + posId);
        // Each call starts a new thread rather than using the shared pool, and that thread keeps
        // running if the wait below times out.
        thread.start();

        NetResponse netResponse = null;
        long beginTime = System.currentTimeMillis();
        AcsLog.debug(TAG, "obtainAdDataOnline::startTime=" + beginTime);

        //step 4：获取adData
        long localTimeout = timeout - 50;//预留50ms，用于后续的处理
        try {
            // Example: a timeout of 300 waits 250 ms; a timeout of 30 gives -20, which is clamped
            // to 0 so get only returns a result that is already finished.
            localTimeout = localTimeout <= 0 ? 0 : localTimeout;
            // On timeout or failure netResponse stays null and the task is not cancelled; the null
            // is then reported as ret 1.
            netResponse = futureTask.get(localTimeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            AcsLog.debug(TAG, "", e);
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }

        //统计耗时
        long costTime = System.currentTimeMillis() - beginTime;
        AcsLog.debug(TAG, "obtainAdDataOnline::endTime=" + System.currentTimeMillis());
        // costTime spans only the wait for the result, measured from just after the thread
        // started, not the parsing that follows.
        logMap.put(KEY_COST_TIME, String.valueOf(costTime));
        AcsLog.debug("acs_timing", "obtainAdDataOnline::costTime=" + costTime);

        //结果处理
        AdEntity adEntity = null;
        try {
            // Called even when netResponse is null so the ret code is filled in and the NetEngine
            // task is shut down.
            adEntity = requestAdEntity(taskCode, posId, adEntityFilter, netResponse, logMap);

            if (adEntity != null) {
                // adId is logged only when an ad is returned; the stat report is sent afterwards
                // either way.
                logMap.put("adId", "" + adEntity.adId);
            }
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        }

        //上报统计——广告位维度
        reportShow(logMap);

        return adEntity;
    }

    /**
     * Runs the checks in order: response present, HTTP 200, gzip header, parse, filter and target
     * app, then the picture file. The first failing check writes its ret code and returns null,
     * and only a fully valid ad sets ret 0.
     */
    private AdEntity requestAdEntity(long taskCode, String posId, IAdEntityFilter adEntityFilter, NetResponse netResponse, Map<String, String> logMap) {
        AdEntity adEntity = null;
        try {
            //ret =
            // 0 ad valid
            // 1 netResponse is null
            // 2 ad entity is null
            // 3 ad mat file not exists
            // 4 not valid adEntity
            // other: http response code

            //step 1：处理请求返回的结果
            if (netResponse == null) {
                // Covers both a download exception and a wait that timed out.
                logMap.put(KEY_RET, VALUE_ONE);
                AcsLog.debug(TAG, "netResponse is null");
                return adEntity;
            }

            // Any other status, for example 404 or 500, is stored as the ret value itself.
            if (HttpURLConnection.HTTP_OK != netResponse.code) {
                int code = netResponse.code;
                logMap.put(KEY_RET, String.valueOf(code));
                AcsLog.debug(TAG, "netResponse.code=" + code);
                return adEntity;
            }

            //step 2：处理Header，判断是否需要解压
            boolean isWithGzip = false;
            Map<String, String> headerMap = netResponse.headerMap;
            // With no headers the body is read as not compressed.
            if (headerMap != null && headerMap.size() > 0) {
                String contentEncoding = headerMap.get("Content-Encoding");
                isWithGzip = "gzip".equalsIgnoreCase(contentEncoding);
                AcsLog.debug(TAG, "needUnCompress=" + isWithGzip);
                String setCookie = headerMap.get("Set-Cookie");
                // Only whether a cookie was set is logged; its value is masked.
                AcsLog.debug(TAG, "setCookie=" + (setCookie == null ? "null" : "***"));
            }

            //step 3：处理body，返回数据实体
            adEntity = parseAdEntity(netResponse, isWithGzip);
            AcsLog.debug(TAG, "parseAndGetAdEntity=" + (adEntity == null ? "null" : adEntity.toString()));
            if (adEntity != null) {
                // Checked before the file so that an ad rejected by the filter or target app never
                // starts a download.
                if (!isAdEntityValid(adEntity, adEntityFilter)) {
                    logMap.put(KEY_RET, "4");
                    AcsLog.debug(TAG, "not valid adEntity=" + adEntity.toString());
                    return null;
                }
                AcsLog.debug(TAG, "adEntity valid=" + adEntity.toString());
                // The ad counts as usable only when its picture already sits at storeUri on the
                // device.
                if (!isAdFileValid(adEntity)) {
                    AcsLog.debug(TAG, "ad mat file not exists,try download mat file sync,req ad data online fail!=" + adEntity.toString());
                    logMap.put(KEY_RET, "3");
                    // Downloads start in the background and this request still returns null,
                    // whatever their outcome.
                    downloadMaterialIfNeeded(adEntity);
                    return null;
                }
                AcsLog.debug(TAG, "ad mat file valid,req ad data online success!=" + adEntity.toString());
                logMap.put(KEY_RET, VALUE_ZERO);
            } else {
                // Parsing produced no ad: empty body, non-zero server code, empty list or a decode
                // error.
                logMap.put(KEY_RET, "2");
                AcsLog.debug(TAG, "ret adEntity= null");
            }
        } catch (Exception e) {
            AcsLog.debug(TAG, "", e);
        } finally {
            try {
                // Runs on every path, including the early returns, so each request shuts down its
                // NetEngine task once.
                NetEngine.getInstance(context).shutDown(taskCode);
            } catch (Exception e) {
                AcsLog.debug(TAG, "", e);
            }
        }
        return adEntity;

    }

    /**
     * Reads the whole body, gunzips it if the header asked for that, decodes an AdListResponse,
     * and converts only its first AdInfo; every failure logs and returns null.
     */
    private AdEntity parseAdEntity(NetResponse netResponse, boolean isWithGzip) {
        AdEntity adEntity = null;
        if (netResponse.inputStream != null) {
            // The stream is read completely into memory before decoding.
            byte[] responseData = AdUtils.readStreamToBytes(netResponse.inputStream);
            if (isWithGzip) {
                responseData = AdUtils.gzipDecompress(responseData);
            }
            try {
                // A decompression that yields null or zero bytes is treated like an empty body.
                if (responseData != null && responseData.length != 0) {
                    AdListResponse adListResponse = AdListResponse.ADAPTER.decode(responseData);
                    if (adListResponse != null) {
                        //仅仅考虑错误码为0的情况，其他情况暂不考虑
                        int code = adListResponse.code != null ? adListResponse.code : AdListResponse.DEFAULT_CODE;
                        if (code != 0) {
                            String msg = adListResponse.msg != null ? adListResponse.msg : "";
                            AcsLog.warn(TAG, "ret=" + code + ",msg=" + msg);
                            return adEntity;
                        }
                        List<AdInfo> adInfos = adListResponse.adList;
                        if (adInfos != null && adInfos.size() > 0) {
                            // With several ads in the list, only index 0 is used; the rest are
                            // ignored.
                            AdInfo adInfo = adInfos.get(0);
                            if (adInfo != null) {
                                AcsLog.debug(TAG, "adInfo=" + adInfo.toString());
                                //model =》 entity
                                adEntity = convertToAdEntity(adInfo);
                            }

                        } else {
                            AcsLog.debug(TAG, "ad list is null.");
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
        return adEntity;
    }

    /**
     * Copies AdInfo into an AdEntity, replacing each null scalar with 0, an empty string or an
     * AdInfo default, so the entity gets no null for those fields; URL lists are passed through
     * unchanged.
     */
    private AdEntity convertToAdEntity(AdInfo adInfo) {
        //AdInfo =》 AdEntity
        AdEntity.Builder builder = new AdEntity.Builder();

        builder.setAdId(adInfo.adId != null ? adInfo.adId : 0);
        builder.setPlanId(adInfo.planId != null ? adInfo.planId : 0);
        builder.setTypeCode(adInfo.typeCode == null ? "" : adInfo.typeCode);
        builder.setCreativeCode(adInfo.creativeCode == null ? "" : adInfo.creativeCode);
        builder.setTitle(adInfo.title == null ? "" : adInfo.title);
        builder.setDesc(adInfo.desc == null ? "" : adInfo.desc);
        builder.setTargetUrl(adInfo.targetUrl == null ? "" : adInfo.targetUrl);


        //处理picUrls、picMd5s，目前只取第一组信息
        //当picUrl合法的时候才处理相关的信息
        List<String> picUrls = adInfo.picUrls;
        List<String> picMd5s = adInfo.picMd5s;
        // Only the first picture URL and MD5 are used, and only when both lists are non-empty and
        // of equal size; for example, two URLs with one MD5 leave picUrl and storeUri unset, so
        // the file check later fails.
        if (picUrls != null && picUrls.size() > 0 && picMd5s != null && picMd5s.size() > 0) {
            if (picUrls.size() == picMd5s.size()) {
                String picUrl = picUrls.get(0);
                String picMd5 = picMd5s.get(0);
                // A blank first URL also leaves the picture fields unset.
                if (!AdUtils.isBlank(picUrl)) {
                    builder.setPicUrl(picUrl);
                    builder.setPicMd5(picMd5);
                    // storeUri is the local cache path derived from the URL, where isAdFileValid
                    // later looks for the file.
                    builder.setStoreUri(AdUtils.getAdCachePath(picUrl));
                }
            }
        }

        // These URL lists may stay null when the server omitted them.
        builder.setExposeBeginUrls(adInfo.exposeBeginUrls);
        builder.setExposeEndUrls(adInfo.exposeEndUrls);
        builder.setClickUrls(adInfo.clickUrls);
        builder.setTransparent(adInfo.transparent == null ? "" : adInfo.transparent);

        builder.setShowTime(adInfo.showTime != null ? adInfo.showTime : 0);
        builder.setAdExpirationTime(adInfo.adExpirationTime != null ? adInfo.adExpirationTime : 0);
        builder.setPlanExpirationTime(adInfo.planExpirationTime != null ? adInfo.planExpirationTime : 0);
        boolean isBool = adInfo.showLogo != null ? adInfo.showLogo : AdInfo.DEFAULT_SHOW_LOGO;
        builder.setShowLogo(isBool);
        //templateUrl
        String templateUrl = adInfo.templateUrl != null ? adInfo.templateUrl : "";
        // The template store directory is set only for a non-blank URL, while the template MD5 and
        // data are always set.
        if (!AdUtils.isBlank(templateUrl)) {
            builder.setTemplateUrl(templateUrl);
            builder.setTemplateStoreUri(AdUtils.getAdFileDir(templateUrl));
        }
        builder.setTemplateMd5(adInfo.templateMd5 != null ? adInfo.templateMd5 : "");
        builder.setTemplateData(adInfo.templateData != null ? adInfo.templateData : "");
        builder.setOrderType(adInfo.orderType != null ? adInfo.orderType : AdInfo.DEFAULT_ORDER_TYPE);
        builder.setColorType(adInfo.colorType != null ? adInfo.colorType : AdInfo.DEFAULT_COLOR_TYPE);

        //set ext
        builder.setExt(adInfo.ext != null ? adInfo.ext : "");

        //set targetPkgName
        builder.setTargetPkgName(adInfo.pkgName != null ? adInfo.pkgName : "");

        //set targetMinAppVer
        builder.setTargetMinAppVer(adInfo.minAppVer != null ? adInfo.minAppVer : AdInfo.DEFAULT_MIN_APP_VER);

        //set targetMaxAppVer
        builder.setTargetMaxAppVer(adInfo.maxAppVer != null ? adInfo.maxAppVer : AdInfo.DEFAULT_MAX_APP_VER);

        //set deeplink
        builder.setDeeplinkUrl(adInfo.deeplink != null ? adInfo.deeplink : "");

        return builder.build();

    }

    /**
     * Reports in exp whether an entity exists and has its picture file on disk; unlike
     * requestAdEntity it applies no filter or target app check.
     */
    private AdEntity filterValidAd(AdEntity adEntity, Map<String, String> logMap) {
        //exp
        //0 ad valid
        //1 ad entity is null
        //2 invalid ad entity
        if (adEntity == null) {
            logMap.put(KEY_EXP, VALUE_ONE);
            return null;
        }

        //校验广告素材文件是否有效
        if (isAdFileValid(adEntity)) {
            logMap.put(KEY_EXP, VALUE_ZERO);
            return adEntity;
        }
        logMap.put(KEY_EXP, "2");
        return null;
    }

    /**
     * With isRealtime true, the new config goes to the requester first; the entity itself always
     * comes from the local source, which also receives the flag.
     */
    @Override
    public AdEntity getAdEntityWithFilter(String posId, boolean isRealtime, ACSConfig config, IAdEntityFilter adEntityFilter) throws Exception {
        AcsLog.warn(TAG, "obtainAdData:" + posId + ",realtime=" + isRealtime + ",acsConfig=" + (config == null ? "" : config.toString()));
        //realtime为true时更新ACSConfig
        if (isRealtime) {
            adRequester.updateConfig(config);
        }
        return adLoader.getLocalAdEntityWithFilter(posId, isRealtime, adEntityFilter);
    }

    /**
     * Same local lookup with the realtime flag forced off, so no config is pushed.
     */
    private AdEntity loadCachedAd(final String posId, final IAdEntityFilter adEntityFilter) {
        return adLoader.getLocalAdEntityWithFilter(posId, false, adEntityFilter);
    }

    /**
     * Batch form of the filtered lookup; the local source builds the returned map, and a realtime
     * call updates the requester config once for the whole list.
     */
    @Override
    public LinkedHashMap<String, AdEntity> getAdEntities(List<String> posIdList, boolean isRealtime, ACSConfig config, IAdEntityFilter adEntityFilter) throws Exception {
        AcsLog.warn(TAG, "obtainAdData:pIdSet=" + posIdList + ",realtime=" + isRealtime + ",acsConfig=" + (config == null ? "" : config.toString()));
        //realtime为true时更新ACSConfig
        if (isRealtime) {
            adRequester.updateConfig(config);
        }
        return adLoader.getLocalAdEntitiesWithFilter(posIdList, isRealtime, adEntityFilter);
    }

    /**
     * Sends fileType as taskType and the list under extraName; a null list starts nothing. Type 1
     * carries pictures and type 2 templates, while type 0 is used by startReqAdList.
     */
    private void startDownloadService(final int fileType, final String extraName, final ArrayList<DLFileEntity> list) {
        //开启service进行下载
        if (list != null) {
            Intent intent = new Intent(context, AdService.class);
            intent.putExtra("taskType", fileType);
            intent.putParcelableArrayListExtra(extraName, list);
            context.startService(intent);
        }
    }

    /**
     * Adds fixed dataType and sdkVersion entries to the caller's map and sends it; a reporting
     * failure is only logged, so the ad result is not affected.
     */
    private void reportShow(Map<String, String> logMap) {
        logMap.put("dataType", "bd-show");
        logMap.put("sdkVersion", "172");
        try {
            STManager.getInstance().onEvent(context, logMap);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }

    }

    /**
     * Turns on logging for this module and for the common manager.
     */
    @Override
    public void init() throws Exception {
        if (!AcsLog.enabled) {
            AcsLog.enabled = true;
        }
        ACSCommonManager.getInstance().enableDebugLog();
    }

    @Override
    public void destroy() throws Exception {
    }

    @Override
    public String getSdkVersion() throws Exception {
        return "172";
    }

    /**
     * The config is not stored here; it is only sent with an ad list request.
     */
    @Override
    public void setConfig(ACSConfig config) throws Exception {
        startReqAdList(config);
    }

    /**
     * A null entity or a missing file at storeUri gives false; the template folder is not checked
     * here.
     */
    private boolean isAdFileValid(AdEntity adEntity) {
        boolean isValid = adEntity == null || !AdUtils.isMatInfoExists(adEntity.storeUri) ? false : true;
        AcsLog.debug(TAG, "isValidAdFile=" + isValid);
        return isValid;
    }

    /**
     * The ext value must pass the caller's filter, and the target app must match typeCode, package
     * and version range; if the filter fails, the target is not checked.
     */
    private boolean isAdEntityValid(AdEntity adEntity, IAdEntityFilter adEntityFilter) {
        boolean isValid = adEntity != null && AdUtils.filterAdEntity(adEntity.ext, adEntityFilter) && AdUtils.isValidAdTarget(context, adEntity.typeCode, adEntity.targetPkgName, adEntity.targetMinAppVer, adEntity.targetMaxAppVer) ? true : false;
        AcsLog.debug(TAG, "isValidAdEntity=" + isValid);
        return isValid;
    }

    /**
     * Without a network connection the request is dropped; nothing here queues it for later.
     */
    private void startReqAdList(ACSConfig config) {
        AcsLog.debug(TAG, "startReqAdListTask.");
        //判断网络连接状态
        boolean isNetworkConnected = AdUtils.isNetworkConnected(context);
        if (isNetworkConnected) {
            AcsLog.debug(TAG, "has net,do task.");
            Intent intent = new Intent(context, AdService.class);
            intent.putExtra("taskType", 0);
            intent.putExtra("acsConfig", config);
            context.startService(intent);
        } else {
            AcsLog.debug(TAG, "has no net,do nothing.");
        }
    }

    /**
     * Replaces the network executor on the shared NetEngine instance, which affects every later
     * download.
     */
    @Override
    public void setNetExecutor(INetExecutor commonNetExecutor) throws Exception {
        NetEngine.getInstance(context).setINetExecutor(commonNetExecutor);
    }

    /**
     * Hands the stat to the shared show-stat manager.
     */
    @Override
    public void reportAdStat(AdStatEntity adStat) throws Exception {
        ShowStatManager.getInstance(context).recordShow(adStat);
    }

    /**
     * Blank type or data is ignored. "21" opens data as a web page, "23" passes it to the deep
     * link launcher, "24" is only logged, and any other code does nothing.
     */
    @Override
    public void reportEvent(String typeCode, String data) throws Exception {
        if (AdUtils.isBlank(typeCode) || AdUtils.isBlank(data)) {
            return;
        }

        if ("21".equals(typeCode)) {
            AdUtils.openAdWebPage(context, data);
        } else if ("23".equals(typeCode)) {
            DeepLinkLauncher.tryLaunch(context, data);
        } else if ("24".equals(typeCode)) {
            AcsLog.debug(TAG, "TYPE_CODE_JUMP_PAGE_IN_SELF_APP,this should't happened.");
        }
    }

    /**
     * A null or empty list returns at once; otherwise the list is passed with "1" to the stat
     * manager's monitor-link trigger.
     */
    @Override
    public void preloadAds(List<String> posIdList) throws Exception {
        if (posIdList == null || posIdList.size() <= 0) {
            return;
        }

        STManager.getInstance().triggerMonitorLinkUrls(context, "1", posIdList);
    }

    /**
     * Replaces the executor on the shared ThreadPoolEngine, which also runs
     * downloadMaterialIfNeeded.
     */
    @Override
    public void setExecutor(ExecutorService executorService) throws Exception {
        ThreadPoolEngine.getInstance().setThreadPoolExecutor(executorService);
    }

    /**
     * Only constructs the ad; no data is loaded until the caller passes an entity to buildAdView.
     */
    @Override
    public ISplashAd loadSplashAd(String pid, ACSConfig config) throws Exception {
        AcsLog.warn(TAG, "obtainSplashAdWithConfig:pId=" + pid + ",acsConfig=" + (config == null ? "" : config.toString()));
        return new SplashAd(context, pid, config);
    }

    /**
     * Only constructs the carousel; its view is built later from a map of entities.
     */
    @Override
    public ICarouselAd loadCarouselAd(List<String> pIds, ACSConfig config) throws Exception {
        AcsLog.warn(TAG, "obtainCarouselAdWithConfig:pIdSet=" + pIds + ",acsConfig=" + (config == null ? "" : config.toString()));
        return new CarouselAd(context, pIds, config);
    }

    /**
     * Only constructs the banner; its view is built later from an entity.
     */
    @Override
    public IInlineBannerAd loadInlineBannerAd(String pid, ACSConfig config) throws Exception {
        AcsLog.warn(TAG, "obtainInlineBannerAdWithConfig:pId=" + pid + ",acsConfig=" + (config == null ? "" : config.toString()));
        return new InlineBannerAd(context, pid, config);
    }

    /**
     * Plain local lookup for several positions, with no filter and no config update.
     */
    @Override
    public LinkedHashMap<String, AdEntity> queryAdEntities(List<String> pIds) throws Exception {
        return adLoader.getLocalAdEntities(pIds);
    }

    @Override
    public boolean isAdEnabled() throws Exception {
        return BuildConfig.debugEnabled;
    }

    /**
     * Returns the parameters of the shared thread pool.
     */
    @Override
    public ThreadPoolParams getThreadPoolParams2() throws Exception {
        return ThreadPoolEngine.getInstance().getThreadPoolParams();
    }

    /**
     * On a pool thread, checks the picture and the template folder separately and starts one
     * download service intent for each missing item, each with a one-element list.
     */
    private void downloadMaterialIfNeeded(final AdEntity adEntity) {
        //通过线程池去切换到子线程，检查获取广告文件，
        //广告物料为：【元数据广告图片、素材模板】
        ThreadPoolEngine.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AcsLog.debug(TAG, "doDownloadTaskIfNeeded=" + (adEntity == null ? "null" : adEntity.toString()));
                    if (adEntity != null) {
                        //检查：本地是否存在物料图片文件
                        boolean isExists = AdUtils.isMatInfoExists(adEntity.picUrl);
                        if (!isExists) {
                            ArrayList<DLFileEntity> list = new ArrayList<DLFileEntity>();
                            DLFileEntity dlFileEntity = new DLFileEntity();
                            dlFileEntity.setUrl(adEntity.picUrl);
                            dlFileEntity.setMd5(adEntity.picMd5);
                            list.add(dlFileEntity);
                            startDownloadService(1, "picUrls", list);//开启子Service下载广告图片
                        }
                        //检查：本地是否存在模板文件
                        boolean isTempExists = AdUtils.isValidTemplateFolder(adEntity.templateStoreUri);
                        // Template presence is checked on templateStoreUri, which is set only when
                        // the ad had a non-blank template URL.
                        if (!isTempExists) {
                            ArrayList<DLFileEntity> list = new ArrayList<DLFileEntity>();
                            DLFileEntity dlFileEntity = new DLFileEntity();
                            dlFileEntity.setUrl(adEntity.templateUrl);
                            dlFileEntity.setMd5(adEntity.templateMd5);
                            list.add(dlFileEntity);
                            startDownloadService(2, "templateUrls", list);//开启子Service下载模版文件
                        }
                    }
                } catch (Exception e) {
                    AcsLog.debug(TAG, "", e);
                }
            }
        });
    }
}
