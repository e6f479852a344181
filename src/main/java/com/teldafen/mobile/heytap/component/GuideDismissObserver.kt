/*
 * Dismisses the component's current subscribe guide window when the observed value turns false,
 * unless the activity is finishing.
 */
package com.teldafen.mobile.heytap.component

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

internal class GuideDismissObserver(
    private val activity: FragmentActivity, private val runnable: SubscribeGuideRunnable
) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (t != null && !t && !activity.isFinishing) {
            runnable.component.subscribeGuideWindow?.dismiss()
        }
    }

}
