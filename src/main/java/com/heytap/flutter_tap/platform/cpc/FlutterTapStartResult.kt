package com.heytap.flutter_tap.platform.cpc

/**
 * FlutterTap 入口启动结果
 * @property installResult INSTALL_RESULT_OK 或 INSTALL_RESULT_FAILED
 * @property startResult FLUTTER APP 拉起结果
 */
data class FlutterTapStartResult(
        val installResult: Int,
        val startResult: Boolean,
        val exception: Exception?
) {

    /**
     * True whenever an exception was recorded, independent of installResult and startResult.
     */
    fun hasException() = exception != null

    companion object {
        /**
         * 安装成功
         */
        const val INSTALL_RESULT_OK = 0

        /**
         * 安装失败
         */
        const val INSTALL_RESULT_FAILED = 1
    }

}
