package com.teldafen.mobile.spdt.skin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teldafen.mobile.spdt.skin.Skinnable
import com.teldafen.mobile.spdt.skin.widget.a.TextAttrsHelper

/**
 * A TextView that keeps the resource ids of its text colours and compound drawables, and loads
 * them again through the skin resources on applySkin().
 */
open class SpdtTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), Skinnable {

    // Null while the super constructor runs, which may already call the overrides below.
    private var textAttrsHelper: TextAttrsHelper? = null

    init {
        // The view already shows what its attributes give; the ids are kept for applySkin().
        textAttrsHelper = TextAttrsHelper(this, attrs, defStyleAttr).apply { loadTextAttributes() }
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        textAttrsHelper?.applyTextAppearance(resId)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        textAttrsHelper?.setCompoundDrawableIds(left, top, right, bottom)
    }

    override fun applySkin() {
        textAttrsHelper?.refresh()
    }
}
