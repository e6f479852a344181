/*
 * Keeps the full generic type so Gson can read the envelope: BaseNetData holding a list of
 * wrappers, each carrying a list of ConfigItem.
 */
package com.teldafen.mobile.heytap.config

import com.google.gson.reflect.TypeToken
import com.teldafen.mobile.heytap.config.data.ConfigItem
import com.teldafen.mobile.heytap.config.data.OppoLiveConfigWrapper
import com.garvato.core.live.basedata.BaseNetData

class ConfigListTypeToken : TypeToken<BaseNetData<List<OppoLiveConfigWrapper<List<ConfigItem>>>>>()
