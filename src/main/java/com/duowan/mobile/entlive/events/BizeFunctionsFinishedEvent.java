package com.duowan.mobile.entlive.events;

/**
 * Posted when the business functions have been loaded.
 */
public class BizeFunctionsFinishedEvent {
}
