/*
 * Carries one dispatched action, its protocol JSON and extra parameters; toString uses its own
 * label.
 */
package com.heytap.abt.interactive

data class InteractiveInfo(val action: String, val protocolJson: String, val optParam: Map<String, Any>) {
    override fun toString(): String =
        "InteractiveEntityInfo(action=$action, protocolJson=$protocolJson, optParam=$optParam)"
}
