package com.heytap.baselib.cloudctrl.observable

/**
 * Implementations emit each value by invoking onNext; a lambda works as one.
 */
fun interface OnSubscribe2<T> {

    /**
     * 发出事件
     * @param onNext 发出下一个事件
     */
    fun call(onNext: (T) -> Unit)
}
