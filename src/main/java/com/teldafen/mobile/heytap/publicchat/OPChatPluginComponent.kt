package com.teldafen.mobile.heytap.publicchat

import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent

/**
 * The public chat list that OPChatEmotionComponent opens above its input; it shows the live
 * room's chat as the basic chat plugin does.
 */
class OPChatPluginComponent : BasicChatPluginComponent()
