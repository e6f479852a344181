/*
 * Fans layout inflation out to the skin factories: the first factory to return a view decides the
 * result, and null lets the inflater make the view itself.
 */
package com.teldafen.mobile.spdt.skin.factory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * The LayoutInflater factory of skinned activities: asks each registered SkinFactory in turn.
 */
class SpdtFactoryDelegate(private val factories: () -> List<SkinFactory>) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // factories() is called on every inflation, so factories added or removed later count from
        // the next view on.
        for (factory in factories()) {
            val view = factory.onCreateView(parent, name, context, attrs)
            if (view != null) return view
        }
        return null
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
