/*
 * Carries a mutable visibility flag, true unless given otherwise.
 */
package com.duowan.mobile.entlive.events

class VisibilityEvent2(var isVisible:Boolean = true)
