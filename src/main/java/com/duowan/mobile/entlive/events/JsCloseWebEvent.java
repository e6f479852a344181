package com.duowan.mobile.entlive.events;

/**
 * Posted when a web page asks to be closed.
 */
public class JsCloseWebEvent {
}
