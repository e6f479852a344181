/*
 * Last-in-first-out list of string tags; top returns null and pop does nothing when the list is
 * empty.
 */
package com.heytap.webview.extension.activity

class Stack(val list: ArrayList<String> = ArrayList()) {

    fun top() = if (list.isEmpty()) null else list[list.size - 1]

    fun pop() {
        if (list.isEmpty().not()) list.removeAt(list.size - 1)
    }

    fun clear() {
        list.clear()
    }

    fun empty(): Boolean = list.isEmpty()

    fun push(tag: String): Boolean = list.add(tag)

}
