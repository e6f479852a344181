/*
 * Reports a CostChannelStatistic under the key template_component_load_timecost.
 */
package com.garvato.core.statistic;

public class TemplateComponentLoadTimecost extends CostChannelStatistic{
    @Override
    protected String getKey() {
        return "template_component_load_timecost";
    }
}
