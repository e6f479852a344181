/*
 * Subclass of CostCommonStatistic whose getKey returns the fixed enter channel timecost key.
 */
package com.garvato.core.statistic.timecost;

import com.garvato.core.statistic.CostCommonStatistic;

public class EnterChannelTimecost extends CostCommonStatistic {
  @Override
  protected String getKey() {
    return "enter_channel_timecost";
  }
}
