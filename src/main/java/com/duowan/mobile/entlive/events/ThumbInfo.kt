package com.duowan.mobile.entlive.events

/**
 * 事件参数封装类
 */
class ThumbInfo(val thumb: String?)
