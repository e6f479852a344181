/*
 * Builds one SkinResourceHook on the first initialize call and forwards every color, color state
 * list, string and drawable lookup to it. Later initialize calls return that same hook and ignore
 * their configure block. A lookup made before initialize throws IllegalStateException.
 */
package com.teldafen.mobile.spdt.skin.core

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.teldafen.mobile.spdt.skin.SkinContext
import com.teldafen.mobile.spdt.skin.SpdtSkinInitializer

/**
 * Owns the one SkinResourceHook of the app; resource lookups go through it (flavor-suffixed
 * resources first), so initialize must run at start before any lookup.
 */
class SkinManager : SpdtSkinInitializer {

    /**
     * Volatile, so lookups on other threads, which read it without the lock, see the hook once
     * initialize has set it.
     */
    @Volatile
    private var hook: SkinResourceHook? = null

    @Synchronized
    override fun initialize(application: Application, configure: (SkinContext.() -> Unit)?): SkinResourceHook {
        // A repeat call returns the first hook, and its own configure block never runs.
        hook?.let { return it }
        val context = SpdtContext(application, false)
        // The configure block is applied to the context before the hook is built from it, so its
        // settings are in place from the first lookup.
        configure?.invoke(context)
        return SkinResourceHook(context).also { hook = it }
    }

    /**
     * The same as initialize with no configure block; if a hook already exists, that one is
     * returned.
     */
    override fun initializeDefault(application: Application): SkinResourceHook = initialize(application, null)

    private fun requireHook(): SkinResourceHook =
        hook ?: throw IllegalStateException("SkinManager.initialize has not run")

    override fun getColor(resId: Int): Int = requireHook().getColor(resId)

    override fun getColor(context: Context, resId: Int): Int = requireHook().getColor(context, resId)

    override fun getColorStateList(resId: Int): ColorStateList = requireHook().getColorStateList(resId)

    override fun getColorStateList(context: Context, resId: Int): ColorStateList =
        requireHook().getColorStateList(context, resId)

    override fun getString(resId: Int): String = requireHook().getString(resId)

    override fun getString(context: Context, resId: Int): String = requireHook().getString(context, resId)

    override fun getDrawable(resId: Int): Drawable = requireHook().getDrawable(resId)

    override fun getDrawable(context: Context, resId: Int): Drawable = requireHook().getDrawable(context, resId)
}
