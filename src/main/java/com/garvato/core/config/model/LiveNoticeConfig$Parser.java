/*
 * Builds a LiveNoticeData from named config strings: "key1" is copied as is, and
 * "enableLocalNotification" must be a decimal integer, passed to the setter that also persists the
 * flag.
 */
package com.garvato.core.config.model;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

public class LiveNoticeConfig$Parser implements DataParser<LiveNoticeData> {
  @Override
  public LiveNoticeData parse(Map<String, String> initServer) {
    Publess.gson();
    LiveNoticeData map = new LiveNoticeData();
    String key1 = initServer.get("key1");
    if (key1 != null) {
      map.key1 = key1;
    }
    String enableLocalNotification = initServer.get("enableLocalNotification");
    if (enableLocalNotification != null) {
      map.setEnableLocalNotification(Integer.valueOf(enableLocalNotification));
    }

    return map;
  }
}
