package com.yy.mobile.config

/**
 * 本地时间和服务器时差
 */
class TimeInfo(val sysTime: Long, val tTime: Long)
