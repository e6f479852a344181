/*
 * Declares a file-private log tag for the dynamic entrance code.
 */
package com.heytap.mid_kit.common.utils.dynamic_entrance

private const val TAG = "DynamicEntrance"
