/*
 * Holds the string category and event ids used by LaunchTimeStat.
 */
package com.heytap.mid_kit.common.stat_impl.ids;

public interface StatIds {
    public interface CategoryIds {
        public static final String generalCategoryId = "99999";
    }

    /**
     * One id per launch phase, numbered in the order LaunchTimeStat reports them, with the timeout
     * event last.
     */
    public interface LaunchStatIds {
        public static final String appStartStatId = "20189001";
        public static final String splashStatId = "20189002";
        public static final String mainActivityStatId = "20189003";
        public static final String mainVisibleStatId = "20189004";
        public static final String initTimeoutStatId = "20189005";
    }
}
