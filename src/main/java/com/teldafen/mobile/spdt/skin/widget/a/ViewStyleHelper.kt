package com.teldafen.mobile.spdt.skin.widget.a

import android.util.AttributeSet
import android.view.View
import com.teldafen.mobile.spdt.skin.SkinRefreshable

/**
 * Base of the helpers that keep a view's skinnable resource ids and apply them again on refresh().
 */
internal abstract class ViewStyleHelper(
    val view: View,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int
) : SkinRefreshable {

    /**
     * Reads the resource ids this helper handles from the view's attributes.
     */
    abstract fun loadTextAttributes()

    fun defStyleAttr(): Int = defStyleAttr

    /**
     * Returns the view's attributes when they set at least one attribute of [styleable], else null.
     */
    fun validThieStyleable(styleable: IntArray): AttributeSet? {
        val set = attrs ?: return null
        for (i in 0 until set.attributeCount) {
            if (styleable.contains(set.getAttributeNameResource(i))) {
                return set
            }
        }
        return null
    }
}
