package com.ixtavio.acs.listener;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;

import java.util.LinkedHashMap;

/**
 * @Description : 广告数据元素加载监听接口
 */
public interface IAdDataListener {

    /**
     * 获取到广告数据回调
     */
    void onLoadAdData(String pid, AdEntity adEntity);

    /**
     * 获取到广告数据回调
     * @param adEntityMap(key为pid,value为AdEntity)
     */
    void onLoadAdData(LinkedHashMap<String,AdEntity> adEntityMap);
}
