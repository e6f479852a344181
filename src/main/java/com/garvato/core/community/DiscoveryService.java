/*
 * Contract for loading discovery modules and red-dot state, with success and error callbacks for
 * each result, plus configuration loading and clearing of all red dots.
 */
package com.garvato.core.community;

import com.garvato.core.community.entity.Modules;

import java.util.List;

public interface DiscoveryService {

    void getDiscoveryInfo(boolean refresh);//获取发现页列表信息

    void sendDiscoveryInfoSuccess(boolean refresh, List<Modules> entities);

    void sendDiscoveryInfoError(boolean refresh);

    void getDiscoveryRedDotInfo();//获取发现页红点信息

    void sendDiscoveryRedDotInfoSuccess(int data);

    void sendDiscoveryRedDotInfoError();

    void reqDiscoveryConf();

    void clearAllDiscoveryRedDot();
}
