/*
 * Serves as the process-wide entry point to the ad service: one lazily created instance holds an
 * AdService2, built as an AdManager from the context given on the first call, and each instance
 * method forwards to it. Each forwarding method catches any Exception the service throws, logs it
 * as a warning and turns it into a neutral result: null for object results, nothing for void calls
 * and true for isAdEnabled. Only the context and the service are kept here, so ordering between
 * init, setConfig and the load calls is left to the service.
 */
package com.ixtavio.acs.api;

import android.content.Context;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.ad.ICarouselAd;
import com.ixtavio.acs.ad.IInlineBannerAd;
import com.ixtavio.acs.ad.ISplashAd;
import com.ixtavio.acs.common.ext.INetExecutor;
import com.ixtavio.acs.common.ext.ThreadPoolParams;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.entity.AdStatEntity;
import com.ixtavio.acs.listener.IAdEntityFilter;
import com.ixtavio.acs.util.AcsLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 物料广告-管理类 1. 获取物料广告实例 2. 设置ACSConfig 3. 设置NetExecutor
 * 4.加载轮播广告 5.加载开屏广告 6.获取广告 7.上报广告投放数据 8.销毁
 */
public final class AdManager2 {

    private static final String TAG = "l";
    private Context context = null;

    /**
     * Set once in the constructor and never replaced, so every call goes to the same service
     * object for as long as the singleton lives.
     */
    private AdService2 service = null;

    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * volatile so that a thread reading a non-null value outside the lock sees a fully constructed
     * instance.
     */
    private static volatile AdManager2 instance = null;

    private AdManager2(Context context) {
        this.context = context;
        this.service = new AdManager(this.context);
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
     * under LOCK stops two racing first callers from both constructing. Only the first caller's
     * context is used; the context passed on later calls is ignored, since instance is never
     * cleared.
     */
    public static AdManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AdManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取轮播广告
     */
    public ICarouselAd loadCarouselAd(List<String> adPosIds, ACSConfig acsConfig) {
        // A null result can mean either that the service returned null or that it threw; the two
        // cases are not told apart here, and the same holds for every object-returning method
        // below.
        try {
            return this.service.loadCarouselAd(adPosIds, acsConfig);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 获取开屏广告
     */
    public ISplashAd loadSplashAd(String adPosId, ACSConfig acsConfig) {
        try {
            return this.service.loadSplashAd(adPosId, acsConfig);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 获取广告实体
     */
    public AdEntity getAdEntity(String adPosId) {
        try {
            return this.service.getAdEntity(adPosId);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 获取广告实体
     */
    public AdEntity getAdEntityWithTimeout(String adPosId, ACSConfig acsConfig, long timeout,
            IAdEntityFilter adEntityFilter) {
        try {
            return this.service.getAdEntityWithTimeout(adPosId, acsConfig, timeout, adEntityFilter);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 获取广告实体
     */
    public AdEntity getAdEntityWithFilter(String adPosId, boolean needReportShow,
            ACSConfig acsConfig, IAdEntityFilter adEntityFilter) {
        try {
            return this.service.getAdEntityWithFilter(adPosId, needReportShow, acsConfig, adEntityFilter);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 获取广告实体
     */
    public LinkedHashMap<String, AdEntity> getAdEntities(List<String> adPosIds,
            boolean needReportShow, ACSConfig acsConfig, IAdEntityFilter adEntityFilter) {
        try {
            // null here stands for a failure, as distinct from any empty map the service itself
            // may return.
            return this.service.getAdEntities(adPosIds, needReportShow, acsConfig, adEntityFilter);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 做一些初始化工作
     */
    public void init() {
        // Failures are only logged, so a caller cannot tell whether initialization succeeded;
        // later calls still go to the same service.
        try {
            this.service.init();
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 设置ACS配置
     */
    public void setConfig(ACSConfig acsConfig) {
        try {
            this.service.setConfig(acsConfig);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 设置NetExecutor
     */
    public void setNetExecutor(INetExecutor netExecutor) {
        try {
            this.service.setNetExecutor(netExecutor);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 上报广告投放数据
     */
    public void reportAdStat(AdStatEntity adStatEntity) {
        try {
            // A failed report is dropped after logging; nothing is retried or queued at this
            // level.
            this.service.reportAdStat(adStatEntity);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 上报自定义事件
     */
    public void reportEvent(String eventName, String eventLabel) {
        try {
            this.service.reportEvent(eventName, eventLabel);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 预请求广告
     */
    public void preloadAds(List<String> adPosIds) {
        try {
            this.service.preloadAds(adPosIds);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 自定义线程池
     */
    public void setExecutor(ExecutorService executorService) {
        try {
            this.service.setExecutor(executorService);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 获取native banner广告
     */
    public IInlineBannerAd loadInlineBannerAd(String adPosId, ACSConfig acsConfig) {
        try {
            return this.service.loadInlineBannerAd(adPosId, acsConfig);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 查询指定广告位的广告实体
     */
    public LinkedHashMap<String, AdEntity> queryAdEntities(List<String> adPosIds) {
        try {
            return this.service.queryAdEntities(adPosIds);
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // The singleton survives destroy, so a later getInstance returns this same wrapper holding
        // the destroyed service.
        try {
            this.service.destroy();
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
        }
    }

    /**
     * 获取SDK版本号
     */
    public String getSdkVersion() {
        try {
            return this.service.getSdkVersion();
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }

    public boolean isAdEnabled() {
        try {
            return this.service.isAdEnabled();
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            //如果检查异常默认广告是开启的
            return true;
        }
    }

    /**
     * Callers must handle null before reading pool settings, since it is returned both when the
     * service throws and when it has none.
     */
    public ThreadPoolParams getThreadPoolParams() {
        try {
            return this.service.getThreadPoolParams();
        } catch (Exception e) {
            AcsLog.warn(TAG, "", e);
            return null;
        }
    }
}
