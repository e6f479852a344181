/*
 * Last step of binding: chooses how items pick their adapter.
 */
package com.yy.mobile.multivlayout

interface Binder2<T : Any> {

    fun bindLinker(linker: Linker<T>)

    fun bindClassLinker(classLinker: ClassLinker<T>)
}
