/*
 * Wraps one mutable enabled flag so holders can share and change it.
 */
package com.garvato.core.game.state

class FlagHolder(var enabled: Boolean)
