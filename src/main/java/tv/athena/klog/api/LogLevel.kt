/*
 * Numeric levels run from verbose 1 up to error 5. Outside code can read them but not set them.
 */
package tv.athena.klog.api

object LogLevel {
    var LEVEL_VERBOSE = 1
        private set
    var LEVEL_DEBUG = 2
        private set
    var LEVEL_INFO = 3
        private set
    var LEVEL_WARN = 4
        private set
    var LEVEL_ERROR = 5
        private set
}
