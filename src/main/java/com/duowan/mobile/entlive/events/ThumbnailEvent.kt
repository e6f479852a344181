/*
 * Carries a thumbnail string that may be null.
 */
package com.duowan.mobile.entlive.events

class ThumbnailEvent(val thumb:String?)
