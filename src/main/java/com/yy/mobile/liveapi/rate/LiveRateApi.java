/*
 * Service contract that reads and sets a float rate and an int rate level.
 */
package com.yy.mobile.liveapi.rate;

import com.garvato.core.CoreService;

public interface LiveRateApi extends CoreService {
    void setRate(float rate);
    int getRateLevel();
    float getRate();
    void setRateLevel(int level);
}
