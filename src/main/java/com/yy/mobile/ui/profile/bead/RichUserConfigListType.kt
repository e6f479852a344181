/*
 * Gson type token that keeps the List<PrivateChatConfigData> element type despite generic erasure.
 */
package com.yy.mobile.ui.profile.bead

import com.google.gson.reflect.TypeToken
import com.yy.mobile.privatechat.PrivateChatConfigData

class RichUserConfigListType internal constructor() : TypeToken<List<PrivateChatConfigData>>()
