/*
 * Supplies an open id synchronously; UpgradeManager passes it to CheckUpgradeTask.
 */
package com.heytap.upgrade;

public interface OpenIdProvider {
    String getOpenIdSync();
}
