package com.duowan.mobile.entlive.events;

/**
 * Posted when a recommended goods item has expired.
 */
public class GoodsRecommendExpiredEvent {
}
