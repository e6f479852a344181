/*
 * Declares the discovery module's operations: fetching module data and red-dot info, reporting
 * each fetch's success or failure, fetching a list, and signalling that the entry is hidden.
 */
package com.garvato.core.community;

import com.garvato.core.community.entity.Modules;

import java.util.List;

public interface DiscoveryApi {

    /**
     * 获取发现模块数据
     */
    void getDiscoveryInfo(boolean needReload);

    /**
     * 返回发现模块数据
     *
     * @param modulesList
     */
    void sendDiscoveryInfoSuccess(boolean refresh, List<Modules> modulesList);

    /**
     * 返回发现模块数据失败
     */
    void sendDiscoveryInfoError(boolean refresh);

    /**
     * 获取发现模块的数据红点
     */
    void getDiscoveryRedDotInfo();

    /**
     * 返回发现模块数成功
     */
    void sendDiscoveryRedDotInfoSuccess(int code);

    /**
     * 返回发现模块数据失败
     */
    void sendDiscoveryRedDotInfoError();

    /**
     * Unlike getDiscoveryInfo, this takes no reload flag and returns nothing directly.
     */
    void getDiscoveryList();

    void sendDiscoveryEntryHidden();
}
