/*
 * Reports the outcome and duration of a channel voice request under its own action name.
 */
package com.garvato.core.statistic;

public class ChnVoiceStatistic extends CommonOptionStatistic {
    @Override
    protected String getActionName() {
        return "chn_voice";
    }
}
