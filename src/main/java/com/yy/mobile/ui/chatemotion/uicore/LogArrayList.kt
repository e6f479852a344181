/*
 * ArrayList that writes a MLog.info line with the given tag and the caller's thread name for set,
 * both add and addAll forms, remove, removeAll, removeAt, clear and get. Other members, such as
 * iterator or retainAll, are inherited unchanged and write no log line.
 */
package com.yy.mobile.ui.chatemotion.uicore

import com.yy.mobile.util.log.MLog

import java.util.ArrayList

/**
 * Description : 包装 ArrayList 打印操作日志
 */
class LogArrayList<E>(
    /** 打印 Log 的 Tag*/
    private val tag: String
) : ArrayList<E>() {

    override val size: Int
        get() = super.size

    /**
     * Logs after the write so the replaced value can be shown; an out-of-range index throws before
     * anything is logged.
     */
    override fun set(index: Int, element: E): E {
        val ret = super.set(index, element)
        log("set(index = $index,ele = $element) return = $ret")
        return ret
    }

    /**
     * Logs before delegating, so an add that throws has still been logged.
     */
    override fun add(element: E): Boolean {
        log("add(ele = $element)")
        return super.add(element)
    }

    override fun add(index: Int, element: E) {
        log("add(idx = $index, ele = $element)")
        super.add(index, element)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        log("addAll(collection = $elements)")
        return super.addAll(elements)
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        log("addAll(idx = $index, collection = $elements)")
        return super.addAll(index, elements)
    }

    /**
     * A null element is never removed: the method returns false without logging, even when the
     * list holds null.
     */
    override fun remove(element: E): Boolean {
        if (null != element) {
            log("remove(ele = $element)")
            return super.remove(element)
        }
        return false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        log("remove(collection = $elements)")
        return super.removeAll(elements)
    }

    override fun removeAt(index: Int): E {
        log("removeAt(idx = $index)")
        val ret = super.removeAt(index)
        return ret
    }

    override fun clear() {
        // size is read before super.clear, so the log shows how many elements were dropped.
        log("clear() oldSize = $size")
        super.clear()
    }

    /**
     * Every read is logged, so loops calling get write one line per element.
     */
    override fun get(index: Int): E {
        val ret = super.get(index)
        log("get(index = $index) return = $ret")
        return ret
    }

    private fun log(str: String) {
        // Example: add("a") on the main thread logs "add(ele = a) thread = main".
        MLog.info(tag, "$str thread = ${Thread.currentThread().name}")
    }
}
