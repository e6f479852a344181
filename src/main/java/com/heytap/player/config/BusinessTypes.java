/*
 * Shared string keys that name each playback business. They key player configs in
 * PlayerInitializer, and mute flags and volumes in MuteManager. Extending Defaults gives
 * implementers its constants too.
 */
package com.heytap.player.config;

import com.heytap.browser.player.common.constants.Defaults;

public interface BusinessTypes extends Defaults{
    String shortVideoType = "shortVideo";/** 主页视频 */
    String smallVideoType = "smallVideo";/** 小视频 */
    String smallVideoAdsType ="smallVideoAds";/** 小视频广告 */
    String shortVideoAdsType = "shortVideoAds";/** 动态广告 */
    String skyVideoAdsType = "skyVideoAds";/** 开机视频 */
    String liveVideoType = "liveVideo";/** 直播间 */
    String liveWindowVideoType = "liveWindowVideo";/** 直播窗 */
    String liveVideoGroupType = "live_video_group";/** 横屏直播 */
}
