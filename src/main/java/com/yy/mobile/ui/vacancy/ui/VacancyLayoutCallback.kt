/*
 * Declares what a host supplies to the vacancy area: two layout switches, its activity, and
 * filling a position with configs that auto-scroll at an interval.
 */
package com.yy.mobile.ui.vacancy.ui

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.ui.vacancy.model.ExtensibleConfig

interface VacancyLayoutCallback {

    fun changeVacancyLayoutToLianMai()

    fun changeVacancyLayoutToNormal()

    fun getActivity(): FragmentActivity?

    fun fillVacancy(
        pos: Int,
        config: List<ExtensibleConfig>,
        autoScrollInterval: Long
    )
}
