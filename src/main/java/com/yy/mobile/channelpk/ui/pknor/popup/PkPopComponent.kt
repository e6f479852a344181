package com.yy.mobile.channelpk.ui.pknor.popup

/**
 * A PK web popup that WebPopComponentManager tracks, so that it can close them all at once.
 */
interface PkPopComponent {
    fun hide()
}
