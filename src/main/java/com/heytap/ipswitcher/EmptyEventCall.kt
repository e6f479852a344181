/*
 * Event call whose tag lookup returns null for every requested type.
 */
package com.heytap.ipswitcher

import com.heytap.common.listener.EventCall

/**
 * 不携带任何标签的事件调用
 */
class EmptyEventCall : EventCall {
    override fun <T : Any?> tag(type: Class<out T>): T? {
        return null
    }
}
