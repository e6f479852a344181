/*
 * Runs as a named task that refreshes the given ExposureTracker when executed, so exposure checks
 * can be scheduled later.
 */
package com.heytap.live.business_module.subscribe.adapter

import com.heytap.browser.tools.NamedTask
import com.heytap.live.common_business.exposure.ExposureTracker

internal class ExposureCheckTask (
        private val tracker: ExposureTracker,
        name: String
) : NamedTask(name) {
    override fun execute() {
        tracker.refresh()
    }
}
