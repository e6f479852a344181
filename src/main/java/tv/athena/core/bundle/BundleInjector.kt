/*
 * Hands an Activity's intent extras, or a platform or androidx Fragment's arguments, to a binder
 * class named after the target's runtime class. Wrong target types and binder failures are logged;
 * a binder of the wrong type or a null bundle is skipped.
 */
package tv.athena.core.bundle

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.util.Log

object BundleInjector {

	private val TAG = "BundleAssembly"

	interface BundleBinder {
		fun inject(bundle: Bundle, obj: Any)
	}

	fun injectBundle(obj: Any) {
		if (obj !is Activity && obj !is Fragment && obj !is androidx.fragment.app.Fragment) {
			Log.e(TAG, "$obj can't inject Bundle, because it isn't activity or fragment")
			return
		}
		try {
			val targetClass = obj.javaClass
			// The lookup uses the runtime class, so a subclass of an annotated activity needs its
			// own binder.
			val clazz = Class.forName(targetClass.canonicalName + "\$\$BundleBinder")
			val injector = clazz.newInstance()

			if (injector is BundleBinder) {
				var bundle: Bundle? = null
				if (obj is Activity) {
					bundle = obj.intent.extras
				} else if (obj is Fragment) {
					bundle = obj.arguments
				} else if (obj is androidx.fragment.app.Fragment) {
					bundle = obj.arguments
				}
				if (bundle != null) {
					injector.inject(bundle, obj)
				}
			}
		} catch (exception: Exception) {
			Log.e(TAG, "$obj inject Bundle fail, the reason is ${exception.message}")
		}
	}
}
