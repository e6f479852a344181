/*
 * A single empty WorksInfo marker that is equal only to itself.
 */
package com.garvato.core.profile

object EmptyProfile : WorksInfo() {

    init {
        worksType = ""
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 1234765
    }
}
