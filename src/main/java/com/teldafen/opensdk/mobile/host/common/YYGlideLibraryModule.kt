/*
 * Glide library module, found through @GlideModule, that on component registration gives
 * ViewTarget a fixed view tag id, so Glide keeps its request on views under that id. A companion
 * flag limits the attempt to once per process.
 */
package com.teldafen.opensdk.mobile.host.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import com.bumptech.glide.request.target.ViewTarget
import com.teldafen.opensdk.R
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.log.MLog

@GlideModule
@DontProguardClass
class YYGlideLibraryModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        MLog.info(logTag, "applyOptions");

        // The flag is set even when setTagId throws, so a rejected call is logged once and not
        // retried.
        if (!sHasSetTagId) {
            val id = R.id.yyglide_target_id
            try {
                ViewTarget.setTagId(id);
            } catch (e: IllegalArgumentException) {
                MLog.error(logTag, e)
            }
            sHasSetTagId = true;
        }
    }

    companion object {
        private const val logTag = "YYGlideModule"
        private var sHasSetTagId = false;
    }

}
