/*
 * Log tag for the dynamic entrance code, private to this file.
 */
package com.heytap.mid_kit.common.utils.dynamic

private const val TAG = "DynamicEntrance"
