/*
 * Maps the market's integer download codes to enum constants. statusOf turns a raw code into a
 * constant and valueOf returns the code, while isStatusSuccess groups the states treated as a
 * completed download.
 */
package com.heytap.mid_kit.common.ad.market

/**
 * 市场下载状态
 */
enum class DownStatus(val value: Int) {
    /**
     * 未初始化状态
     */
    UNINITIALIZED(-1),

    /**
     * 下载过程中
     */
    RUNNING(0),

    /**
     * 下载过程中暂停
     */
    PAUSED(1),

    /**
     * 下载完成
     */
    FINISHED(2),

    /**
     * 下载完成，安装中
     */
    INSTALLING(3),

    /**
     * 安装完成
     */
    INSTALLED(4),

    /**
     * 下载失败
     */
    FAILED(5),

    /**
     * 取消下载
     */
    CANCEL(6),

    /**
     * 准备下载
     */
    PREPARE(7),

    /**
     * 错误
     */
    ERROR(8),

    /**
     * 等待下载
     */
    WAITING(9),

    /**
     * 等待添加下载
     */
    PENDING(10);

    companion object DownStatusHelper {
        /**
         * Any code outside 0..10 falls to UNINITIALIZED, so statusOf(12) and statusOf(-1) both
         * give UNINITIALIZED.
         */
        fun statusOf(value: Int): DownStatus {
            return when (value) {
                RUNNING.valueOf() -> RUNNING
                PAUSED.valueOf() -> PAUSED
                FINISHED.valueOf() -> FINISHED
                INSTALLING.valueOf() -> INSTALLING
                INSTALLED.valueOf() -> INSTALLED
                FAILED.valueOf() -> FAILED
                CANCEL.valueOf() -> CANCEL
                PREPARE.valueOf() -> PREPARE
                ERROR.valueOf() -> ERROR
                WAITING.valueOf() -> WAITING
                PENDING.valueOf() -> PENDING
                else -> UNINITIALIZED
            }
        }

        /**
         * True for FINISHED, INSTALLING and INSTALLED, so a package still installing already
         * counts as success; every other state, including UNINITIALIZED, gives false.
         */
        fun isStatusSuccess(status: DownStatus): Boolean {
            return status == FINISHED ||
                    status == INSTALLED ||
                    status == INSTALLING
        }
    }

    fun valueOf(): Int {
        return value
    }
}
