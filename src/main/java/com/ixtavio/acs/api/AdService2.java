/*
 * Declares the full set of ad operations that AdManager2 forwards to, each allowed to throw so the
 * caller decides how failures are handled. It covers setup (configuration, network executor,
 * thread pool), loading of carousel, splash and inline banner ads, fetching ad entities for one or
 * many positions with optional filtering and timeout, reporting of statistics and events,
 * preloading, lookup of stored entities, and teardown.
 */
package com.ixtavio.acs.api;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.ad.ICarouselAd;
import com.ixtavio.acs.ad.IInlineBannerAd;
import com.ixtavio.acs.ad.ISplashAd;
import com.ixtavio.acs.common.ext.INetExecutor;
import com.ixtavio.acs.common.ext.ThreadPoolParams;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.entity.AdStatEntity;
import com.ixtavio.acs.listener.IAdEntityFilter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Implemented by AdManager, which AdManager2 creates and calls through this type; the timeout of
 * getAdEntityWithTimeout is a plain long whose unit is not fixed here, and AdManager2 passes its
 * needReportShow flag into the parameter named preload.
 */
public interface AdService2 {

    /**
     * 执行一些初始化操作
     */
    void init() throws Exception;

    /**
     * 设置Acs配置
     */
    void setConfig(ACSConfig config) throws Exception;

    /**
     * 设置NetExecutor
     */
    void setNetExecutor(INetExecutor netExecutor) throws Exception;

    /**
     * 获取轮播广告
     */
    ICarouselAd loadCarouselAd(List<String> posIds, ACSConfig config) throws Exception;

    /**
     * 获取开屏广告
     */
    ISplashAd loadSplashAd(String adPosId, ACSConfig acsConfig) throws Exception;

    /**
     * 获取广告实体
     */
    AdEntity getAdEntity(String adPosId) throws Exception;

    /**
     * 获取广告实体（带超时时间和广告过滤器）
     */
    AdEntity getAdEntityWithTimeout(String adPosId, ACSConfig acsConfig, long timeout, IAdEntityFilter adEntityFilter)
            throws Exception;

    /**
     * 获取广告实体，并通过广告过滤器进行过滤
     */
    AdEntity getAdEntityWithFilter(String adPosId, boolean preload, ACSConfig acsConfig,
            IAdEntityFilter adEntityFilter) throws Exception;

    /**
     * 获取多个广告位的广告实体
     */
    LinkedHashMap<String, AdEntity> getAdEntities(List<String> adPosIds, boolean needReportShow,
            ACSConfig acsConfig, IAdEntityFilter adEntityFilter) throws Exception;

    /**
     * 上报广告投放数据
     */
    void reportAdStat(AdStatEntity adStatEntity) throws Exception;

    /**
     * 上报自定义事件
     */
    void reportEvent(String eventName, String eventLabel) throws Exception;

    /**
     * 预请求广告
     */
    void preloadAds(List<String> adPosIds) throws Exception;

    /**
     * 自定义线程池
     */
    void setExecutor(ExecutorService executorService) throws Exception;

    /**
     * 获取native banner广告
     */
    IInlineBannerAd loadInlineBannerAd(String adPosId, ACSConfig acsConfig) throws Exception;

    /**
     * 查询返回指定广告位的广告实体
     */
    LinkedHashMap<String, AdEntity> queryAdEntities(List<String> adPosIds) throws Exception;

    /**
     * 资源回收
     */
    void destroy() throws Exception;

    /**
     * 获取sdk版本号
     */
    String getSdkVersion() throws Exception;

    /**
     * 广告是否开启
     */
    boolean isAdEnabled() throws Exception;

    /**
     * 获取线程池的参数
     */
    ThreadPoolParams getThreadPoolParams() throws Exception;
}
