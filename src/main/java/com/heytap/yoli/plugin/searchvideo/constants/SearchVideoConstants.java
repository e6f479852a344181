/*
 * Defines a single public integer constant, MAX_COUNT, fixed at ten.
 */
package com.heytap.yoli.plugin.searchvideo.constants;

public class SearchVideoConstants {
    public static final int MAX_COUNT = 10;
}
