package com.duowan.mobile.entlive.events

/**
 * 含有延时参数的指定文字。
 */
class DelayedText(val text: CharSequence,val delay: Long)
