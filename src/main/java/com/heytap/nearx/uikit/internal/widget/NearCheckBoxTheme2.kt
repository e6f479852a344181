/*
 * On Lollipop and later, gives a NearCheckBox a touch ripple and the material state list animator;
 * on older versions it does nothing. An existing background is wrapped in a light-gray
 * RippleDrawable with no mask, so the wrapped layer bounds the ripple. A checkbox with no
 * background instead gets the library's ripple resource.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.widget.NearCheckBox

class NearCheckBoxTheme2 : NearCheckBoxDelegate() {
    override fun decorateBackground(context: Context, checkbox: NearCheckBox) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bg = checkbox.background
            checkbox.background = if (bg != null) {
                RippleDrawable(
                    ColorStateList.valueOf(Color.LTGRAY),  /* ripple color */
                    bg,  /* background */
                    null
                ) /* mask */
            } else {
                // The lambda is called at once, so this branch simply loads the ripple resource.
                val newBg: () -> Drawable = {
                    context.resources.getDrawable(R.drawable.nx_bg_ripple)
                }
                newBg()
            }
            checkbox.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.drawable.nx_button_state_list_anim_material
            )
        }
    }
}
