/*
 * Wraps one item's binding as an untyped, reassignable reference.
 */
package com.heytap.live.business_module.home_list.adapter.base

class ItemViewHolder(var binding: Any?)
