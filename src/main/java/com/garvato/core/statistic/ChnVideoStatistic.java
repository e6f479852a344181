/*
 * Reports the outcome and duration of a channel video request under its own action name.
 */
package com.garvato.core.statistic;

public class ChnVideoStatistic extends CommonOptionStatistic {
    @Override
    protected String getActionName() {
        return "chn_video";
    }
}
