/*
 * Redirects resource lookups to flavor-specific variants: for each requested id it reads the entry
 * name and type, appends the current flavor's resource suffix, and looks that name up in the app's
 * own package. When a match exists the suffixed resource is loaded, otherwise the original id is
 * used, and either outcome is logged through the logger of the shared SpdtContext. Getters without
 * a Context argument delegate to their Context overloads using that SpdtContext's context. The
 * installer is attached to the same SpdtContext as soon as an instance is built.
 */
package com.teldafen.mobile.spdt.skin.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.skin.SkinResources

/**
 * 皮肤资源库的hook实现，做具体的资源id映射工作。
 */
class SkinResourceHook(private val spdtContext: SpdtContext) : SkinResources {

    init {
        // Runs during construction, before any getter can be called on this instance.
        SkinInstaller.attach(spdtContext)
    }

    /**
     * Resources.getIdentifier returns 0 when no resource matches, so this value marks "no flavor
     * variant". It is also the id swapResId2 reports after an exception, sending every getter down
     * its original-id branch.
     */
    private var fallbackResId: Int = 0

    /**
     * Result of one lookup: resId is the suffixed variant's id or fallbackResId, while resName and
     * resType describe the requested id and are empty strings after a failed lookup.
     */
    data class ResourceInfo(
        @AnyRes val resId: Int,
        val resName: String,
        val hookResName: String,
        val resType: String
    ) {
        /**
         * Gives the same text a data class would generate, except for the ResId prefix.
         */
        override fun toString(): String {
            return "ResId(resId=$resId, resName=$resName, hookResName=$hookResName, resType=$resType)"
        }
    }

    /**
     * Generic form of the branch each getter below repeats: block runs on the variant id when one
     * exists, otherwise on the requested id, and the logged line names whichever id was used.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <T : Any> resolveResource(
        context: Context,
        @AnyRes resId: Int,
        crossinline block: Resources.(resId: Int) -> T
    ): T {
        val it = swapResId2(context, resId)
        return if (it.resId != fallbackResId) {
            val resource = context.resources
            val result = resource.block(it.resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "hook resource: resName = ${it.hookResName} type = ${it.resType} resId = ${it.resId} entry = ${result.toDisplayString()}"
            )
            result
        } else {
            val resource = context.resources
            val result = resource.block(resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "origin resource: resName = ${it.resName} type = ${it.resType} resId = $resId entry = ${result.toDisplayString()}"
            )
            result
        }
    }

    /**
     * Example: a drawable entry named bg_header with a flavor suffix of _blue is looked up as
     * drawable/bg_header_blue in context.packageName, and if that is absent getIdentifier yields
     * 0. The type comes from the requested id, so a variant must share its resource type. Any
     * exception, such as an id unknown to these Resources, is swallowed here and yields the
     * fallback info.
     */
    fun swapResId2(context: Context, @AnyRes resId: Int): ResourceInfo {
        return try {
            val resName = context.resources.getResourceEntryName(resId)
            val hookResName = resName + SpdtManager.getFlavor().resourceSuffix
            val resType = context.resources.getResourceTypeName(resId)
            val hookResId = context.resources.getIdentifier(hookResName, resType, context.packageName)
            ResourceInfo(hookResId, resName, hookResName, resType)
        } catch (ex: Exception) {
            ResourceInfo(fallbackResId, "", "", "")
        }
    }

    override fun getDrawable(resId: Int): Drawable {
        return getDrawable(spdtContext.getContext(), resId)
    }

    /**
     * The original branch loads resId itself, so an id that failed in swapResId2 is tried again
     * there, and any error from Resources reaches the caller.
     */
    override fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable {
        val it = swapResId2(context, resId)
        return if (it.resId != fallbackResId) {
            val resource = context.resources
            // This overload takes no theme, which is the same as passing a null theme, so theme
            // attributes inside the drawable are not resolved against context.theme.
            val result = resource.getDrawable(it.resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "hook resource: resName = ${it.hookResName} type = ${it.resType} resId = ${it.resId} entry = ${result.toDisplayString()}"
            )
            result
        } else {
            val resource = context.resources
            val result = resource.getDrawable(resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "origin resource: resName = ${it.resName} type = ${it.resType} resId = $resId entry = ${result.toDisplayString()}"
            )
            result
        }
    }

    override fun getColorStateList(resId: Int): ColorStateList {
        return getColorStateList(spdtContext.getContext(), resId)
    }

    override fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList {
        val it = swapResId2(context, resId)
        return if (it.resId != fallbackResId) {
            val resource = context.resources
            // From API 23 the context's theme is passed so that theme attributes referenced by the
            // color state list can resolve. Older releases only offer the themeless call.
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resource.getColorStateList(it.resId, context.theme)
                else resource.getColorStateList(it.resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "hook resource: resName = ${it.hookResName} type = ${it.resType} resId = ${it.resId} entry = ${result.toDisplayString()}"
            )
            result
        } else {
            val resource = context.resources
            val result =
                // 如果当前SDK版本大于等于6.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resource.getColorStateList(resId, context.theme)
                // 低于6.0使用Api < 23的函数
                else resource.getColorStateList(resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "origin resource: resName = ${it.resName} type = ${it.resType} resId = $resId entry = ${result.toDisplayString()}"
            )
            result
        }
    }

    override fun getColor(resId: Int): Int {
        return getColor(spdtContext.getContext(), resId)
    }

    override fun getColor(context: Context, @ColorRes resId: Int): Int {
        val it = swapResId2(context, resId)
        return if (it.resId != fallbackResId) {
            // ContextCompat picks the themed or themeless Resources call by API level, matching
            // the explicit check in getColorStateList.
            val result = ContextCompat.getColor(context, it.resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "hook resource: resName = ${it.hookResName} type = ${it.resType} resId = ${it.resId} entry = ${result.toDisplayString()}"
            )
            result
        } else {
            val result = ContextCompat.getColor(context, resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "origin resource: resName = ${it.resName} type = ${it.resType} resId = $resId entry = ${result.toDisplayString()}"
            )
            result
        }
    }

    override fun getString(resId: Int): String {
        return getString(spdtContext.getContext(), resId)
    }

    override fun getString(context: Context, resId: Int): String {
        val it = swapResId2(context, resId)
        return if (it.resId != fallbackResId) {
            val resource = context.resources
            val result = resource.getString(it.resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "hook resource: resName = ${it.hookResName} type = ${it.resType} resId = ${it.resId} entry = ${result.toDisplayString()}"
            )
            result
        } else {
            val resource = context.resources
            val result = resource.getString(resId)
            spdtContext.getLogger().debug(
                "SpdtSkin",
                "origin resource: resName = ${it.resName} type = ${it.resType} resId = $resId entry = ${result.toDisplayString()}"
            )
            result
        }
    }

    /**
     * Ints are printed in hex so that logged colors read as ARGB. A negative Int such as -15654349
     * prints as ff112233, because toHexString treats it as unsigned. Drawables, color state lists
     * and strings use their own toString.
     */
    @Suppress("DEPRECATION")
    private fun Any.toDisplayString() = if(this is Int) Integer.toHexString(this) else this.toString()

}
