/*
 * Holds the value a cloud task returns as data.
 */
package com.heytap.baselib.cloudctrl.database

class ResultWrapper<T> (val data : T) {
}
