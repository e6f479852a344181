/*
 * Keys a dispatched call by module id, reflected method and arguments, comparing arguments element
 * by element and caching the hash.
 */
package com.heytap.baselib.cloudctrl.bean

import java.lang.reflect.Method

/**
 * data of dispatch method.
 */
data class MethodData(val moduleId: Long,
                 val method: Method, val args: Array<Any>) {

    /**
     * Zero means not yet computed, so a real hash of zero is recomputed on each call.
     */
    private var hashCode = 0

    override fun equals(other: Any?): Boolean {
        if (other !is MethodData) {
            return false
        }

        // Since && short-circuits, args[i] is never read once the size check fails, so a shorter
        // args array is not indexed past its end.
        var eq = moduleId == other.moduleId && method == other.method && args.size == other.args.size
        if (other.args.isNotEmpty()) {
            for (i in other.args.indices) {
                eq = eq && (args[i] == other.args[i])
            }
        } else {
            eq = eq && args.isEmpty()
        }

        return eq
    }

    override fun hashCode(): Int {
        if (hashCode == 0) {
            var result: Int = (moduleId xor (moduleId ushr 32)).toInt()
            result = 37 * result + method.hashCode()
            result = 37 * result + args.contentHashCode()

            hashCode = result
        }
        return hashCode
    }

    override fun toString(): String {
        return "MethodData(moduleId=$moduleId, method=$method, args=${args.contentToString()})"
    }
}
