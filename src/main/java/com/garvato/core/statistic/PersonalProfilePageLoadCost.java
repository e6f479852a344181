package com.garvato.core.statistic;

/**
 * Only the key returned by getKey sets this apart from the other CostCommonStatistic subclasses
 * shown.
 */
public class PersonalProfilePageLoadCost extends CostCommonStatistic {

    @Override
    protected String getKey() {
        return "personal_profile_page_load_timecost";
    }
}
