/*
 * Empty class with no fields or methods; instances hold no data.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

public class JoinChannelTimeoutEvent {
}
