/*
 * Asks whether an integer feature value is supported and looks up an index by name.
 */
package com.yy.live.basic.module.management.diff

import androidx.annotation.Nullable

interface ModuleCapabilities {
    fun isSupported(features:Int):Boolean
    @Nullable
    fun indexOfName(features:String):Int
}
