package com.teldafen.mobile.spdt.skin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.skin.Skinnable

/**
 * A View whose background, when the layout gives it as a resource, is loaded again through the
 * skin resources on applySkin().
 */
open class SpdtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Skinnable {

    private val backgroundRes: Int =
        attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0) ?: 0

    override fun applySkin() {
        if (backgroundRes != 0) {
            background = SpdtManager.instance.getDrawable(context, backgroundRes)
        }
    }
}
