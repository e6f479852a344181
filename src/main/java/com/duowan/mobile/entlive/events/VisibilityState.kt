/*
 * Holds one mutable visibility flag, true unless the constructor is given false.
 */
package com.duowan.mobile.entlive.events

class VisibilityState(var isVisible:Boolean = true)
