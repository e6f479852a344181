package com.heytap.longvideo.common.base;

/**
 * The steps in which a long video page sets itself up: its parameters, its data, then what it
 * observes.
 */
public interface ActivityInitializer {
    void initParam();

    void initData();

    void initViewObservable();
}
