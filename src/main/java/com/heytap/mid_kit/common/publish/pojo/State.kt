/*
 * Three load states, each with an integer code from 1 to 3.
 */
package com.heytap.mid_kit.common.publish.pojo

enum class State(val state: Int) {
    INIT(1),
    LOADING(2),
    FINISH(3)
}
