/*
 * Wraps one boolean, defaulting to true, with a no-argument constructor for Java.
 */
package com.duowan.mobile.entlive.events

class CloseState @JvmOverloads constructor(val isClose:Boolean = true)
