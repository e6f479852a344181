/*
 * An empty Kotlin object: one lazily created instance with no members.
 */
package com.teldafen.opensdk.mobile.sdk

object InitSingleton
