package com.yy.mobile.baseapi

/**
 * Start-live actions that a union host calls on the YY side; a host's own action interface extends
 * it with its entries.
 */
interface Union2YYStartLiveAction
