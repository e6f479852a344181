/*
 * Six integer step constants, numbered 0 through 5 in sequence.
 */
package com.yy.mobile.ui.vacancy

/**
 * 匹配：服务端样式步骤枚举
 */
object ExtensibleStep {
    const val STEP_0 = 0
    const val STEP_1 = 1
    const val STEP_2 = 2
    const val STEP_3 = 3
    const val STEP_4 = 4
    const val STEP_5 = 5
}
