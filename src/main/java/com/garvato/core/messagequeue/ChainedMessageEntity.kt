/*
 * BroadCastEntity subclass that can link to another entity through next.
 */
package com.garvato.core.messagequeue

class ChainedMessageEntity : BroadCastEntity {
    constructor() : super()
    constructor(next: BroadCastEntity?) : this() {
        this.next = next
    }
    var next: BroadCastEntity? = null
}
