@file:JvmName("StringExt")

package com.heytap.mid_kit.common.utils

/**
 * True when the text holds at least one character; the same test as StringUtils.isNonEmpty.
 */
fun CharSequence?.isNonEmpty(): Boolean = StringUtils.isNonEmpty(this)
