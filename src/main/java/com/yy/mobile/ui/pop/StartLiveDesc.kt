package com.yy.mobile.ui.pop

import com.yy.mobile.util.DontProguardClass

/**
 * The start-live guide's stored state, kept with Gson under GuidePopImpl.KEY_START_LIVE.
 */
@DontProguardClass
class StartLiveDesc
