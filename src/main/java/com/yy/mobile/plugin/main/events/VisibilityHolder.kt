/*
 * Holds one mutable Boolean, show, which callers may flip in place.
 */
package com.yy.mobile.plugin.main.events

class VisibilityHolder(var show: Boolean)
