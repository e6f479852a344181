/*
 * Declares one string constant inside the nested SpKeys interface for shared use.
 */
package com.heytap.yoli.migration;

public interface MigrationConstants {
    interface SpKeys {
        String importOldSpKey = "import_old_sp";
    }
}
