/*
 * Holds the shared default flag value for the REST routing code.
 */
package com.yy.mobile.ui.utils.rest;

public interface RestConstants {

    int DEFAULT_FLAG = 0;
}
