/*
 * Broadcast entity that wraps another entity; the wrapped entity is null when built without
 * arguments.
 */
package com.garvato.core.messagequeue

class NestedMessageEntity() : BroadCastEntity() {

    var innerEntity: BroadCastEntity? = null

    constructor(innerEntity: BroadCastEntity?) : this() {
        this.innerEntity = innerEntity
    }

}
