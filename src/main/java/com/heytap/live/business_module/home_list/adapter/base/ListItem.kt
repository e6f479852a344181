/*
 * Contract for list entries: an optional id, a view type and a mutable payload.
 */
package com.heytap.live.business_module.home_list.adapter.base

interface ListItem {
  val id:String?
  val viewType:Int
  var payload:Any?
}
