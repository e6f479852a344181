/*
 * Holds the permission name string for the ACS service.
 */
package com.heytap.yoli;

public final class PermissionConstants {
    public static final class ServiceConstants {
        public static final String acsService = "com.coloros.yoli.permission.ACS_SERVICE";
    }
}
