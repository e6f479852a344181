/*
 * Holds pageSize, an int constant of 10 that other search code reads.
 */
package com.heytap.yoli.plugin.searchvideo.constants;

public class SearchConstants {
    public static final int pageSize = 10;
}
