/*
 * Adds no members of its own and only re-exposes Union2YYDeviceAction in this package.
 */
package com.teldafen.mobile.meipai.api

import com.yy.mobile.baseapi.Union2YYDeviceAction

interface MP2YYDeviceAction: Union2YYDeviceAction{

}
