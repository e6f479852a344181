/*
 * Declares a single shared integer request code constant, 1010, for use across the app.
 */
package com.yy.mobile.constants;

public interface RequestCodes {

    int REQUEST_CODE = 1010;

}
