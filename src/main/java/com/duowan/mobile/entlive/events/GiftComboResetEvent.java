package com.duowan.mobile.entlive.events;

/**
 * Posted to reset the gift combo view.
 */
public class GiftComboResetEvent {
}
