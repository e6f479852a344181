/*
 * Tracks two video list requests, one for small videos and one for short videos, and works out
 * which tags to show once both have answered. Each finishVideoListRequest call raises
 * videoTypeStatus; once it reaches 2, calculate sets showOneType when exactly one list had items
 * and showIndicator when both did. reset returns every field to its start state.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

public class PublisherVideoInfo {

    private int videoTypeStatus = 0;

    public boolean smallViewTagShow = false;

    public boolean shortViewTagShow = false;

    public boolean showOneType;

    public boolean showIndicator;

    public void finishVideoListRequest(boolean isSmallVideo, int size) {
        // Before both are done, a repeat report for a type whose tag is already shown is not
        // counted. After that, every call still raises the counter, so isAllFinish stays true
        // while isFinish turns false.
        if (!isAllFinish()) {
            if (isSmallVideo && !smallViewTagShow) {
                smallViewTagShow = size > 0;
                videoTypeStatus++;
            } else if (!isSmallVideo && !shortViewTagShow) {
                shortViewTagShow = size > 0;
                videoTypeStatus++;
            }
        } else {
            videoTypeStatus++;
        }
    }

    public void calculate() {
        showOneType = showOneType();
        showIndicator = showIndicator();
    }

    public boolean isAllFinish() {
        return videoTypeStatus >= 2;
    }

    public boolean isFinish() {
        return videoTypeStatus == 2;
    }

    public void reset() {
        videoTypeStatus = 0;
        smallViewTagShow = false;
        shortViewTagShow = false;
        showOneType = false;
        showIndicator = false;
    }

    public boolean showOneType() {
        // True for exactly one non-empty list, e.g. small gave 3 items and short gave 0.
        return (smallViewTagShow || shortViewTagShow) && (!smallViewTagShow || !shortViewTagShow) && isAllFinish();
    }

    public boolean showIndicator() {
        return smallViewTagShow && shortViewTagShow && isAllFinish();
    }

}
