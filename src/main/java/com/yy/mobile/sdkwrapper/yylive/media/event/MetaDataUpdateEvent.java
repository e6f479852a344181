/*
 * Has no fields, so only its class distinguishes an instance.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class MetaDataUpdateEvent {
}
