package com.yy.mobile.util.test

import java.util.Random

fun <T> List<T>.pickOne(): T {
    return get(rInt(size))
}

fun <T> Array<T>.pickOne(): T {
    return get(rInt(size))
}

val randomProvider by lazy { Random() }

/**
 * n must be positive, so pickOne on an empty list or array throws.
 */
fun rInt(n: Int): Int {
    return randomProvider.nextInt(n)
}

fun rInt(): Int {
    return randomProvider.nextInt()
}

/**
 * The same random helpers under the name that the banner mock data calls them by.
 */
object RandomUtil {
    fun rInt(n: Int): Int = randomProvider.nextInt(n)

    fun rInt(): Int = randomProvider.nextInt()
}
