/*
 * Declares lookups of ad entities by ad position, singly or for a list; the query methods also
 * take the isCommerAgent flag and an IAdEntityFilter, and multi-position results come back in a
 * LinkedHashMap.
 */
package com.ixtavio.acs.api;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.listener.IAdEntityFilter;

import java.util.LinkedHashMap;
import java.util.List;

public interface LocalAdSource {
    /**
     * 获取广告实体
     */
    AdEntity getAdEntity(String adPosId);

    /**
     * 获取多个广告位的广告实体
     */
    LinkedHashMap<String, AdEntity> getAdEntities(List<String> adPosIds);

    /**
     * 查询指定广告位的广告实体
     */
    AdEntity queryAdEntity(String adPosId, boolean isCommerAgent, IAdEntityFilter adEntityFilter);

    /**
     * 查询返回指定广告位的广告实体
     */
    LinkedHashMap<String, AdEntity> queryAdEntities(List<String> adPosIds, boolean isCommerAgent,
                                      IAdEntityFilter adEntityFilter);
}
