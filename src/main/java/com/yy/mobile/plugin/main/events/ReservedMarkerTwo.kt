/*
 * Declares a member-less class; it takes no arguments and stores nothing.
 */
package com.yy.mobile.plugin.main.events

class ReservedMarkerTwo
