package com.example.configcenter

/**
 * Turns the key/value strings of a config group into the data class of one config.
 */
interface DataParser<D> {

    fun parse(keyValues: Map<String, String>): D

}
