/*
 * Callback interface whose single method receives a map of string details.
 */
package com.yy.mobile.liveapi.h;

import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.Map;

public interface LiveEndListener extends MobileLiveCore {
    void onLiveEnd(Map<String, String> extendInfo);
}
