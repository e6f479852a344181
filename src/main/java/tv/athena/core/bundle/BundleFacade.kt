/*
 * Public entry that routes Activity, platform Fragment and androidx Fragment targets to
 * BundleInjector, which hands their extras or arguments to a matching binder.
 */
package tv.athena.core.bundle

import android.app.Activity
import android.app.Fragment

class BundleFacade {

	companion object {

		fun injectBundle(activity: Activity) {
			BundleInjector.injectBundle(activity)
		}

		fun injectBundle(fragment: Fragment) {
			BundleInjector.injectBundle(fragment)
		}

		fun injectBundle(fragment: androidx.fragment.app.Fragment) {
			BundleInjector.injectBundle(fragment)
		}
	}
}
