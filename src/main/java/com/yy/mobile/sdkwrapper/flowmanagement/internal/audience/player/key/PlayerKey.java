/*
 * Marker type implemented by both the single-source and the double-source player keys; it declares
 * no methods.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.key;

public interface PlayerKey {
}
