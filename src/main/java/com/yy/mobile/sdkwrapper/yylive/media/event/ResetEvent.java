/*
 * Has no fields; an instance differs from other events only by its class.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class ResetEvent {

}
