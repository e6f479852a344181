/*
 * Exposes the host activity, switching the vacancy layout between LianMai and normal, and filling
 * one position with configs and a scroll interval.
 */
package com.yy.mobile.ui.vacancy.ui

import com.yy.mobile.ui.vacancy.model.ExtensibleConfig

interface VacancyView {
    fun getActivity(): androidx.fragment.app.FragmentActivity?
    fun changeVacancyLayoutToLianMai()
    fun changeVacancyLayoutToNormal()
    fun fillVacancy(pos: Int, config: List<ExtensibleConfig>, autoScrollInterval: Long)
}
