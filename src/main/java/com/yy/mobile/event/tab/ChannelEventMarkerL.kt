/*
 * Declares an empty class with no fields or methods, a distinct type only.
 */
package com.yy.mobile.event.tab

class ChannelEventMarkerL
