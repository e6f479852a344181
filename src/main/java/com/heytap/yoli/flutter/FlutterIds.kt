@file:JvmName("FlutterIds")

package com.heytap.yoli.flutter

/**
 * 包装字符串 id 为 flutter id。
 */
fun wrapId(id: String): String = "flutter_$id"
