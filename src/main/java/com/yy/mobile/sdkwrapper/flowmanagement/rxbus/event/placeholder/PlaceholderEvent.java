package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.placeholder;

/**
 * Carries no data; subscribers match on the type alone.
 */
public class PlaceholderEvent {
}
