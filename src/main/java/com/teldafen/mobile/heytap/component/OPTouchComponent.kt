/*
 * TouchComponent variant that forwards loading drawables to the audience video view fragment
 * instead of handling them itself. newInstance builds it with an empty arguments Bundle.
 */
package com.teldafen.mobile.heytap.component

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.yy.mobile.ui.meidabasicvideoview.compat.component.NewAudienceVideoViewFragment
import com.yy.mobile.ui.touch.TouchComponent

class OPTouchComponent : TouchComponent() {

    override fun setLoadingDrawable(drawable: Drawable?) {

        // The fragment is looked up on every call, so one that appears later still gets the next
        // drawable; when it is null the drawable is dropped.
        val audienceVideoViewFragment = NewAudienceVideoViewFragment.getAudienceVideoViewFragment()
        if (audienceVideoViewFragment != null) {

            audienceVideoViewFragment.setLoadingDrawable(drawable)
        }
    }

    companion object {
        private const val TAG = "OPTouchComponent"
        /**
         * prepare the construction arguments for the fragment.
         * */
        @JvmStatic
        fun newInstance() : OPTouchComponent? {
            val fragment = OPTouchComponent()
            fragment.arguments = Bundle().apply {
            }
            return fragment
        }
    }
}
