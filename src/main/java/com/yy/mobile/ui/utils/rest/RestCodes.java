/*
 * Holds shared REST code constants; the default code is zero.
 */
package com.yy.mobile.ui.utils.rest;

public interface RestCodes {

    int DEFAULT_CODE = 0;
}
