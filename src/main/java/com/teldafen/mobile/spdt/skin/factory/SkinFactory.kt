package com.teldafen.mobile.spdt.skin.factory

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Makes a skinned view for a layout tag, or returns null to leave the tag to the next factory
 * (and in the end to the LayoutInflater).
 */
interface SkinFactory {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?
}
