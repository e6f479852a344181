package com.heytap.yolilivetab.home_list.adapter.base

/**
 * 数据包装
 **/
class EntityHolder(var entity: Any?) {


}
