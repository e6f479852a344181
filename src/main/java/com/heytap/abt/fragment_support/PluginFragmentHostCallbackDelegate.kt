/*
 * Builds a fragment host callback around a PluginFragmentActivityDelegate while passing every
 * other host query and request to a wrapped base callback. Fragment and intent-sender starts,
 * permission requests, menu invalidation, view lookup, animations, dumps and state-saving
 * decisions all go to base, so the host that base serves handles them. The layout inflater is the
 * one thing built here, from this object's own context.
 */
package com.heytap.abt.fragment_support

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentHostCallback
import java.io.FileDescriptor
import java.io.PrintWriter

/**
 * fragmentActivityWrapper becomes the superclass context and the window animations argument is 0.
 * Handler() binds to the calling thread's Looper, so this must be constructed on a thread that has
 * one.
 */
class PluginFragmentHostCallbackDelegate(fragmentActivityWrapper: PluginFragmentActivityDelegate, private val base: FragmentHostCallback<FragmentActivity>) : FragmentHostCallback<FragmentActivity>(fragmentActivityWrapper, Handler(), 0) {

    /**
     * Fragments get base's host activity, not fragmentActivityWrapper.
     */
    override fun onGetHost(): FragmentActivity? {
        return base.onGetHost()
    }

    override fun onDump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String?>?) {
        base.onDump(prefix, fd, writer, args)
    }

    override fun onStartActivityFromFragment(fragment: Fragment, intent: Intent?,
                                             requestCode: Int) {
        base.onStartActivityFromFragment(fragment, intent, requestCode)
    }

    override fun onStartActivityFromFragment(fragment: Fragment, intent: Intent?,
                                             requestCode: Int, options: Bundle?) {
        base.onStartActivityFromFragment(fragment, intent, requestCode, options)
    }

    override fun onGetLayoutInflater(): LayoutInflater {
        // Clone the inflater into this callback's own context
        val context = ReflectionHelper.reflectObject(this).field("mContext").get<Context>()
        // Cloning the superclass inflater into the reflected mContext means fragment views inflate
        // with that context's resources and theme rather than base's.
        return super.onGetLayoutInflater().cloneInContext(context)
    }

    override fun onGetWindowAnimations(): Int {
        return base.onGetWindowAnimations()
    }

    override fun onShouldShowRequestPermissionRationale(permission: String): Boolean {
        return base.onShouldShowRequestPermissionRationale(permission)
    }

    override fun onHasWindowAnimations(): Boolean {
        return base.onHasWindowAnimations()
    }

    /**
     * Any SendIntentException thrown by base passes straight through to the caller.
     */
    @Throws(IntentSender.SendIntentException::class)
    override fun onStartIntentSenderFromFragment(fragment: Fragment,
                                                 intent: IntentSender?, requestCode: Int, fillInIntent: Intent?,
                                                 flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) {
        base.onStartIntentSenderFromFragment(fragment, intent, requestCode,
                fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }

    override fun onSupportInvalidateOptionsMenu() {
        base.onSupportInvalidateOptionsMenu()
    }

    override fun onHasView(): Boolean {
        return base.onHasView()
    }

    override fun onRequestPermissionsFromFragment(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        base.onRequestPermissionsFromFragment(fragment, permissions, requestCode)
    }

    public override fun onShouldSaveFragmentState(fragment: Fragment): Boolean {
        return base.onShouldSaveFragmentState(fragment)
    }

    /**
     * View ids are looked up in base's host, not in the wrapper.
     */
    override fun onFindViewById(id: Int): View? {
        return base.onFindViewById(id)
    }
}
