/*
 * Error handler for the refuse-click stream that drops every Throwable without action.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import io.reactivex.functions.Consumer

/**
 * 忽略拒绝按钮点击流中的错误
 */
 object RefuseErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
