package com.teldafen.mobile.sniperspdt

/**
 * Factory to create a specific resource.
 *
 *
 * @param <API> the API interface to create
 */
interface SpdtFactory<API> {

    /**
     * Create an implementation.
     *
     * @return The implementation, or null
     */
    fun create(): API?

}
