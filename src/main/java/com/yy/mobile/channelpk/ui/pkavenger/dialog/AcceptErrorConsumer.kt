/*
 * Error handler for the accept-click stream that drops every Throwable without action.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import io.reactivex.functions.Consumer

/**
 * 忽略接受按钮点击流中的错误
 */
 object AcceptErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
