/*
 * Contract that takes a NetResult, header map and placement id and returns an AdEntity.
 */
package com.ixtavio.acs.base.core.adparse;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.core.model.NetResult;

import java.util.Map;

public interface AdEntityFetcher {

    /**
     * 获取广告实体
     *
     */
    AdEntity fetchAdEntity(NetResult result, Map<String, String> headerMap, String posId);
}
