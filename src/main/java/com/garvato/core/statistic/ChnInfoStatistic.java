/*
 * Reports the outcome and duration of a channel info request under its own action name.
 */
package com.garvato.core.statistic;

public class ChnInfoStatistic extends CommonOptionStatistic {

    @Override
    protected String getActionName() {
        return "chn_info";
    }
}
