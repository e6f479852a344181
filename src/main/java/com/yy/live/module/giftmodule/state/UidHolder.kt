/*
 * Wraps a single Long uid that cannot be reassigned after construction.
 */
package com.yy.live.module.giftmodule.state

class UidHolder(val uid: Long)
