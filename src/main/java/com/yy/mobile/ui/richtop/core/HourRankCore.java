/*
 * Declares the call that asks the server for one user's hourly rank.
 */
package com.yy.mobile.ui.richtop.core;

import com.garvato.core.CoreService;

public interface HourRankCore extends CoreService{
    public void queryHourRank(long uid);
}
