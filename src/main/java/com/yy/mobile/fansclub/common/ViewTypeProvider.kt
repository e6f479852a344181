/*
 * Lets a list row report its view type as a single Int.
 */
package com.yy.mobile.fansclub.common

interface ViewTypeProvider {
    fun getItemViewType(): Int
}
