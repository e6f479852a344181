/*
 * Reified helpers that build lazily resolving delegates from the type argument, one required and
 * one nullable.
 */
package com.teldafen.mobile.flavor

import kotlin.properties.ReadOnlyProperty

private inline fun <reified T: Any> spdtInject(): ReadOnlyProperty<Any, T> = SpdtProperty(T::class.java)

private inline fun <reified T: Any> spdtInjectNullable(): ReadOnlyProperty<Any, T?> = NullableSpdtProperty(T::class.java)
