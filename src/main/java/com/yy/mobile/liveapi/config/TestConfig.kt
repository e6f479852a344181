/*
 * Holds one constant key string, KEY_TEST, in a companion object.
 */
package com.yy.mobile.liveapi.config

class TestConfig {
    companion object {
        const val KEY_TEST = "TEST_KEY"
    }
}
