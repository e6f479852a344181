/*
 * Empty class with no state; instances are distinguishable only by identity.
 */
package com.yy.mobile.plugin.main.events

class ReservedMarkerThree
