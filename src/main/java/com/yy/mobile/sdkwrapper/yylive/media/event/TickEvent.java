/*
 * Has no fields, so only its type distinguishes an instance.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class TickEvent {}
