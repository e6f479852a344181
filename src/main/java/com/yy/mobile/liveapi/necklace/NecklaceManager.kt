/*
 * Gives a lifecycle owner access to a NecklaceViewModule. of() wraps an owner that is not yet
 * destroyed in an OwnerBinding, and each binding call looks up the view model in that owner's own
 * ViewModel store before passing on a register, destroy or lookup.
 */
package com.yy.mobile.liveapi.necklace

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders

object NecklaceManager {
    class OwnerBinding(private val owner: LifecycleOwner) {

        fun getContext(): LifecycleOwner {
            return owner
        }

        fun register(beadFactory: BeadFactory, beadsId: BeadsId): OwnerBinding {
            getViewModule()?.register(beadFactory, beadsId, owner.lifecycle)
            return this
        }

        fun unregister() {
            getViewModule()?.destroyBead()
        }

        fun getBead(beadsId: BeadsId): Bead? {
            return getViewModule()?.getBead(beadsId)
        }

        private fun getViewModule(): NecklaceViewModule? {
            // Keyed by owner.toString(), so each owner gets its own view model. An owner that is
            // neither an activity nor a fragment gets null, which makes every binding call do
            // nothing.
            if (owner is FragmentActivity) {
                return ViewModelProviders.of(owner).get(owner.toString(), NecklaceViewModule::class.java)
            } else if (owner is Fragment) {
                return ViewModelProviders.of(owner).get(owner.toString(), NecklaceViewModule::class.java)
            } else {
                return null
            }
        }
    }

    @JvmStatic
    fun of(owner: LifecycleOwner): OwnerBinding? {
        // Checked only here, so a binding kept after the owner is destroyed is not checked again.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return null
        }

        return OwnerBinding(owner)
    }
}
