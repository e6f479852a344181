/*
 * Holds two private view type numbers, the values PraiseAdapter uses as literals.
 */
package com.heytap.yoli.mine.information

class ItemViewType {
    companion object {
        private const val TYPE_NORMAL = 1000
        private const val TYPE_END = 1001
    }

}
