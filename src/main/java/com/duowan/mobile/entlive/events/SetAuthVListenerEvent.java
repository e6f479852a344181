package com.duowan.mobile.entlive.events;

/**
 * Posted to set up the verified-anchor badge.
 */
public class SetAuthVListenerEvent {
}
