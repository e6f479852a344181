/*
 * Base data holder; isSameData defaults to equals unless overridden.
 */
package com.heytap.live.common_business.componentData

open class ComponentData {
    open fun isSameData(o:Any?):Boolean {
        return this == o
    }
}
