/*
 * Marker interface with no methods that groups the ad type interfaces.
 */
package com.ixtavio.acs.ad;

public interface IAd {
}
