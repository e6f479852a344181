/*
 * Three priority levels, HIGH, MEDIUM and LOW, that ViewingRoomPriority takes as its value.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

public enum ViewingRoomPriorityType {
    HIGH, MEDIUM, LOW
}
