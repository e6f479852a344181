/*
 * Hosts the album picker by inflating a layout with a container and placing the album fragment in
 * it; the fragment sets this activity's result and finishes it.
 */
package com.yy.mobile.photoselect

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivityKt

class AlbumSelectorActivity: BaseActivityKt() {

    companion object {
        const val TAG = "AlbumSelectorActivity"

        const val REQUEST_CODE = 0x112
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_selector)
        // Reuses a fragment already registered under this tag, as after recreation, so the replace
        // does not add a second copy.
        val albumSelectorFragment = (supportFragmentManager.findFragmentByTag("AlbumSelectorFragment") ?: AlbumSelectorFragment.getInstance()) as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.mContainer, albumSelectorFragment, "AlbumSelectorFragment").commitAllowingStateLoss()
    }
}
