/*
 * Hooks a vacancy presenter provides for creation, destruction and layout adjustment.
 */
package com.yy.mobile.ui.vacancy.presenter

interface VacancyPresenterLifecycle {

    fun onCreate()

    fun onDestroy()

    fun adjustVacancyLayoutIfNeeded()
}
