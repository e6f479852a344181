@file:JvmName("ListJoinUtils")

package com.heytap.yoli.utils.ext

import android.text.TextUtils

/**
 * 将数据转化为拼接，eg:[action, action, action] ='action,action,action'
 * @receiver List<T>
 * @return String
 */
fun <T> List<T>.toStringEx(): String {
    // Each element is rendered with toString() and joined by a comma with no space, e.g. [1, 2, 3]
    // gives "1,2,3".
    return TextUtils.join(",", this)
}
