/*
 * Process-wide environment flag read by ApiConfig; volatile so writes are seen across threads,
 * defaulting to PRODUCTION.
 */
package com.heytap.abt.logicmanager.net

object Environment2 {
    const val TEST = 1
    const val PRODUCTION = 2
    
    @Volatile
    private var env: Int = PRODUCTION
    
    fun getEnv(): Int = env
    
    fun setEnv(env: Int) {
        this.env = env
    }
    
    fun setEnvironment(env: Int) {
        this.env = env
    }
}
