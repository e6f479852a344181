/*
 * Supplies an instance of API on demand, where create may return null.
 */
package com.teldafen.mobile.spdt

interface SpdtExpectToActualFactory<API> {
    fun create(): API?
}
