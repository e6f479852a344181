/*
 * Service contract whose two queries report back later through MiPacketInfo objects posted on the
 * event bus; getMiPacketInfo reads the latest one.
 */
package com.yy.mobile.ui.firstrecharge.core;

import com.garvato.core.CoreService;

public interface FirstRechargeCore extends CoreService {

    /**
     * 查询首次消费信息
     */
    void queryFirstConsumeInfo();

    /**
     * 首次充值
     */
    void queryFirstRechargeInfo();

    MiPacketInfo getMiPacketInfo();
}
