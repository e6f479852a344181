/*
 * Pairs a Fragment with the ViewGroup handed to TipPopup, exposing the fragment as f.
 */
package com.yy.mobile.widget

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentHolder(v: ViewGroup, f: Fragment) : TipPopup(v) {
    val f = f
}
