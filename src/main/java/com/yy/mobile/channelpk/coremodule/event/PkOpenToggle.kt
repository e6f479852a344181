/*
 * Subclassable holder for one mutable isOpen Boolean property.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkOpenToggle(var isOpen: Boolean)
