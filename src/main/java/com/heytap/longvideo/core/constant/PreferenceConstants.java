/*
 * Shared preference key names; only LOGIN_STATUS, valued "LoginStatus", is defined.
 */
package com.heytap.longvideo.core.constant;

public interface PreferenceConstants {
    String LOGIN_STATUS = "LoginStatus";
}
