package com.garvato.core.vip.dressup

/**
 * Which resource of a dressup config entry to read: the real (own) one or the one shown to others.
 */
enum class TypeKey(val type: String) {
    REAL("real"),
    OUTGOING("outgoing")
}
