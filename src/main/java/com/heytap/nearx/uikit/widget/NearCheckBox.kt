/*
 * Maps the Checkable boolean onto the inherited state value: checked means SELECT_ALL and
 * unchecked means SELECT_NONE. At construction, a NearCheckBoxDelegate decorates the background.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox
import com.heytap.nearx.uikit.internal.widget.NearCheckBoxDelegate

class NearCheckBox : InnerCheckBox, Checkable {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val proxy = Delegates.createNearCheckBoxDelegateDelegate() as NearCheckBoxDelegate

    init {
        proxy.decorateBackground(context, this)
    }

    override fun isChecked(): Boolean {
        // Only SELECT_ALL counts as checked, so any other state value reads as false.
        return state == SELECT_ALL
    }

    override fun setChecked(checked: Boolean) {
        state = if (checked) SELECT_ALL else SELECT_NONE
    }

}
