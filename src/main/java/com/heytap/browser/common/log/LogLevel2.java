/*
 * Levels ordered by severity; ALL and VERBOSE share 0, and NONE sits above FATAL.
 */
package com.heytap.browser.common.log;

public interface LogLevel2 {

    int LEVEL_ALL = 0;
    int LEVEL_VERBOSE = 0;
    int LEVEL_DEBUG = 1;
    int LEVEL_INFO = 2;
    int LEVEL_WARNING = 3;
    int LEVEL_ERROR = 4;
    int LEVEL_FATAL = 5;
    int LEVEL_NONE = 6;
}
