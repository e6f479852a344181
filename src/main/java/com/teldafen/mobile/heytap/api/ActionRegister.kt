/*
 * Binds each OP2YY action interface, plus the union setting action, to a factory on
 * RepluginBridge, keyed by the interface class. PluginEntryPoint.initialize calls register during
 * plugin setup, right after ARouter route registration and before the cores are fetched.
 */
package com.teldafen.mobile.heytap.api

import com.teldafen.mobile.heytap.api.impl.OP2YYAdolescentModeActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYAuthActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYChannelActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYCommandActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYDataReportActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYFansClubMemberActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYFeedbackActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYFloatingWindowActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYLiveAudioActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYLiveListPageActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYLiveRankImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYReplayActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYRichTopImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYUserInfoActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYUserTaskActionImpl
import com.yy.mobile.baseapi.Union2YYSettingAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.union.SettingActionImpl

/**
 * Des: Action register
 */
object ActionRegister {

    /**
     * JvmStatic exposes register as a static method to Java callers, so they need no INSTANCE
     * reference.
     */
    @JvmStatic
    fun register() {
        // This factory returns the shared SettingActionImpl object, whereas every lambda below
        // builds a new object each time it runs.
        RepluginBridge.register(Union2YYSettingAction::class.java) { SettingActionImpl }

        // Factories are lambdas, so no implementation is built here; each one is constructed only
        // when the bridge invokes its factory.
        RepluginBridge.register(OP2YYChannelAction::class.java) { OP2YYChannelActionImpl() }
        RepluginBridge.register(OP2YYAuthAction::class.java) { OP2YYAuthActionImpl() }
        RepluginBridge.register(OP2YYDataReportAction::class.java) { OP2YYDataReportActionImpl() }
        RepluginBridge.register(OP2YYReplayAction::class.java) { OP2YYReplayActionImpl() }
        RepluginBridge.register(OP2YYFeedbackAction::class.java) { OP2YYFeedbackActionImpl() }
        // The key is the interface class, so the LiveRank and RichTop implementations pair up
        // correctly even though their names lack the Action suffix.
        RepluginBridge.register(OP2YYLiveRankAction::class.java) { OP2YYLiveRankImpl() }
        RepluginBridge.register(OP2YYRichTopAction::class.java) { OP2YYRichTopImpl() }
        RepluginBridge.register(OP2YYLiveListPageAction::class.java) { OP2YYLiveListPageActionImpl() }
        RepluginBridge.register(OP2YYUserInfoAction::class.java) { OP2YYUserInfoActionImpl() }
        RepluginBridge.register(OP2YYFansClubMemberAction::class.java) { OP2YYFansClubMemberActionImpl() }
        RepluginBridge.register(OP2YYCommandAction::class.java) { OP2YYCommandActionImpl() }
        RepluginBridge.register(OP2YYLiveAudioAction::class.java) { OP2YYLiveAudioActionImpl() }
        RepluginBridge.register(OP2YYUserTaskAction::class.java) { OP2YYUserTaskActionImpl() }
        RepluginBridge.register(OP2YYFloatingWindowAction::class.java) { OP2YYFloatingWindowActionImpl() }
        // An interface not listed in this method gets no factory from it, so a new action needs
        // its own register line.
        RepluginBridge.register(OP2YYAdolescentModeAction::class.java) { OP2YYAdolescentModeActionImpl() }
    }

    @JvmStatic
    fun registerForSyn() {

    }
}
