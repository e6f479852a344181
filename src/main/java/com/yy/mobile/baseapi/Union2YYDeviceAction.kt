package com.yy.mobile.baseapi

/**
 * Device actions that a union host calls on the YY side; a host's own action interface extends it.
 */
interface Union2YYDeviceAction
