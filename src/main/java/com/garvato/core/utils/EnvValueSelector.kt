/*
 * Returns the test or the production value, depending on whether BaseEnv reports the test
 * environment.
 */
package com.garvato.core.utils

import com.garvato.core.BaseEnv

object EnvValueSelector {
    fun <T> getValue(testValue: T, productValue: T): T {
        return when(BaseEnv.instance().shouldUseTestEnv()) {
            true -> testValue
            false -> productValue
        }
    }
}
