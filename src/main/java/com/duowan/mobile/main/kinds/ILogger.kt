package com.duowan.mobile.main.kinds

/**
 * Logging contract with one method per level; messages may be null, and e also accepts a
 * Throwable.
 */
interface ILogger {
    /**
     * Debug级别的日志。
     *
     * @param tag 日志注释
     * @param message 日志信息
     */
    fun d(tag: String, message: String?)

    /**
     * Error级别的日志。
     *
     * @param tag   日志注释
     * @param error 错误
     */
    fun e(tag: String, error: Throwable)

    /**
     * Info级别的日志。
     *
     * @param tag     日志注释
     * @param message 日志信息
     */
    fun i(tag: String, message: String?)

    /**
     * Warn级别的日志。
     *
     * @param tag     日志注释
     * @param message 日志信息
     */
    fun w(tag: String, message: String?)

    /**
     * Verbose级别的日志。
     *
     * @param tag     日志注释
     * @param message 日志信息
     */
    fun v(tag: String, message: String?)

    /**
     * Error级别的日志。
     *
     * @param tag     日志注释
     * @param message 日志信息
     */
    fun e(tag: String, message: String?)

    /**
     * Error级别的日志。
     *
     * @param tag     日志注释
     * @param message 日志信息
     * @param t       异常
     */
    fun e(tag: String, message: String?, t: Throwable)
}
