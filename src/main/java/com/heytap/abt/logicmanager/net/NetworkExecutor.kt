/*
 * Runs a suspending call on the IO dispatcher and returns only the result of its CommonResult,
 * ignoring ret and version.
 */
package com.heytap.abt.logicmanager.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkExecutor {
    
    suspend fun <T> execute(call: suspend () -> CommonResult<T>): T {
        return withContext(Dispatchers.IO) {
            val result = call()
            result.result
        }
    }
}
