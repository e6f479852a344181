package tv.athena.annotation

/**
 * 线程模式
 */
object ThreadMode {
    /**
     * 默认在UI线程调用
     */
    const val MODE_MAIN = 1

    /**
     * 默认在子线程中调用
     */
    const val MODE_DEFAULT = 0

    /**
     * 同步调用
     */
    const val MODE_SYNC = 2
}
