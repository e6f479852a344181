/*
 * Service contract for the two week-card requests that WeekCardImpl sends.
 */
package com.garvato.core.weekcard;

import com.garvato.core.CoreService;

public interface IWeekCardCore extends CoreService {
    /**
     * 查询周卡
     */
    void queryPWeekCard();

    /**
     * 周卡领取奖励
     */
    void queryPWeekCardGetGift();
}
