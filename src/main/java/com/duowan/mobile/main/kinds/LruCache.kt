/*
 * Lets code anywhere in this module use android.util.LruCache under a shorter name.
 */
package com.duowan.mobile.main.kinds

internal typealias LruCache<K, V> = android.util.LruCache<K, V>
