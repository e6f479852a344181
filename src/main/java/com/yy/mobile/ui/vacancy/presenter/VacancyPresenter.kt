/*
 * Lifecycle and layout contract that a vacancy presenter implements.
 */
package com.yy.mobile.ui.vacancy.presenter

interface VacancyPresenter{

    fun onCreate()

    fun onDestroy()

    fun adjustVacancyLayoutIfNeeded()
}
