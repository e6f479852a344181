package com.garvato.core.adposmintor;

/**
 * Implemented by AdPosMonitorImp, which is registered against this interface.
 */
public interface ReportCallback {
    /**
     * 上报三方广告
     *
     * @param adId         三方广告id
     * @param actionFlag   行为标志:true曝光，false点击
     * @param reportUrlFlag 是否上报url
     * @param position     广告位位置
     */
    public void report(String adId, boolean actionFlag, boolean reportUrlFlag, String position);
}
