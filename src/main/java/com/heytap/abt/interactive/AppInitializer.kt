/*
 * A start-up hook that AppRegistry creates by reflection, then calls init, and later destroy.
 */
package com.heytap.abt.interactive

interface AppInitializer {
    fun init()
    fun destroy()
}
