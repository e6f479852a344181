/*
 * Handles each ScenePacketPlaceholder action by asking YYCommandManager to schedule a clear;
 * getActionClass names the action type this processor takes, and process returns Unit.
 */
package com.yy.mobile.ui.home.command

import androidx.annotation.Nullable
import com.yy.mobile.event.tab.ScenePacketPlaceholder
import com.yy.mobile.model.ActionProcessor

/**
 * 收到 [ScenePacketPlaceholder] 后开始检查口令
 */
open class CommandActionHandler : ActionProcessor<ScenePacketPlaceholder, Unit> {
    @Nullable
    override fun getActionClass(): Class<ScenePacketPlaceholder> {
        return ScenePacketPlaceholder::class.java
    }

    @Nullable
    override fun process(action: ScenePacketPlaceholder) {
        YYCommandManager.scheduleClear()
    }
}
