package tv.athena.klog.api

/**
 * Settings of the log service. Each setter returns the config so that calls chain; nothing takes
 * effect until apply().
 */
interface ILogConfig {

    fun logCacheMaxSiz(maxSize: Long): ILogConfig

    fun singleLogMaxSize(maxSize: Int): ILogConfig

    fun logLevel(level: Int): ILogConfig

    fun processTag(tag: String): ILogConfig

    fun logPath(path: String?): ILogConfig

    fun publicKey(key: String): ILogConfig

    fun logcat(visible: Boolean): ILogConfig

    fun apply()
}
