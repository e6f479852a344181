/*
 * Wraps a single untyped value that may be replaced after construction.
 */
package com.heytap.live.business_module.home_list.adapter.item

class ItemHolder(_data: Any?) {
    var data: Any? = _data
}
