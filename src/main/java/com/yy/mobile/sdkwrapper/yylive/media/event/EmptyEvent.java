/*
 * Has no fields, so an instance can be told apart from other events only by its class.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class EmptyEvent {

}
