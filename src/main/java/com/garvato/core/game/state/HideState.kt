/*
 * Holds a single mutable Boolean flag, mSetHide, that callers may reassign.
 */
package com.garvato.core.game.state

class HideState(var mSetHide: Boolean)
