/*
 * Presenter contract with create, resume and destroy hooks.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.presenter

interface IntroducePresenter {

    fun onCreate()

    fun onResume()

    fun onDestroy()
}
