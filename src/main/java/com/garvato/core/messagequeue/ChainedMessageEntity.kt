package com.garvato.core.messagequeue

class ChainedMessageEntity : MessageQueueEntity {
    constructor() : super()
    /**
     * The field initializer runs inside this(), before next is assigned, so the argument is not
     * overwritten.
     */
    constructor(next: MessageQueueEntity?) : this() {
        this.next = next
    }
    var next: MessageQueueEntity? = null
}
