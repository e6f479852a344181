package com.yy.mobile.ui.content;

/**
 * One live recommended in place of a channel that has no stream (RecommendListEvent).
 */
public class LiveContentRecommendInfo {
}
