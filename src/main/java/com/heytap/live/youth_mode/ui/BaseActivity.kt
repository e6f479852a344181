/*
 * Base activity that calls ImmersiveUtils.enableImmersiveMode right after the standard creation
 * step, so every subclass gets that call without repeating it.
 */
package com.heytap.live.youth_mode.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.heytap.live.youth_mode.base.ImmersiveUtils

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveUtils.enableImmersiveMode(this)
    }
}
