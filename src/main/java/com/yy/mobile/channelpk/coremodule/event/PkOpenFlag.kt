/*
 * Open, subclassable holder of one mutable isOpen Boolean flag.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkOpenFlag(var isOpen: Boolean)
