/*
 * Displays a ready-made view delivered inside an injected config instead of inflating a layout of
 * its own.
 */
package com.yy.mobile.ui.vacancy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.ui.vacancy.model.ExtensibleViewConfig

class LocalVacancyFragment : Fragment() {

    @Autowired(name = "config")
    lateinit var config: ExtensibleViewConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Config must be injected before this runs, or the lateinit access throws.
        return config.view
    }
}
