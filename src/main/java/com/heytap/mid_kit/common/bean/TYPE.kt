/*
 * Tags entries as header (1) or content entity (2) by integer code.
 */
package com.heytap.mid_kit.common.bean

enum class TYPE(val type: Int) {
    TYPE_HEADER(1),
    TYPE_CONTENT_ENTITY(2)
}
