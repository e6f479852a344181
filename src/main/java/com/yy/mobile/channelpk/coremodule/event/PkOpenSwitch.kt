/*
 * Open class wrapping a single mutable isOpen Boolean value.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkOpenSwitch(var isOpen: Boolean)
