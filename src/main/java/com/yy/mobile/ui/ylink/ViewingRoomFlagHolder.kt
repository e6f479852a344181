/*
 * Holds one process-wide boolean flag, false until setFlag changes it.
 */
package com.yy.mobile.ui.ylink

object ViewingRoomFlagHolder {

    private var flag = false

    fun getFlag(): Boolean {
        return flag
    }

    fun setFlag(value: Boolean) {
        flag = value
    }
}
