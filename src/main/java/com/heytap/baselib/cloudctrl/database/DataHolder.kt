/*
 * Wraps one value of any type, nullable included, in a read-only property.
 */
package com.heytap.baselib.cloudctrl.database

class DataHolder<T>(val data: T)
