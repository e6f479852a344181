/*
 * Handles each YYCommandEvent by starting the delayed command check in YYCommandManager.process,
 * producing no result.
 */
package com.yy.mobile.ui.home.command

import com.yy.mobile.event.tab.YYCommandEvent
import com.yy.mobile.model.ActionResultProcessor

open class YYCommandProcessor : ActionResultProcessor<YYCommandEvent, Unit> {

    override fun process(action: YYCommandEvent) {
        YYCommandManager.process()
    }

    override fun getActionClass(): Class<YYCommandEvent> {
        return YYCommandEvent::class.java
    }
}
