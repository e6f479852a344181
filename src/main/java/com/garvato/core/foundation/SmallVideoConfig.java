/*
 * Read-side contract for small video settings: recorder settings text, feature switches, whether a
 * white list exists, a boxed Boolean for the same-city tab, a guess URL, and a call that queries
 * the record duration.
 */
package com.garvato.core.foundation;

public interface SmallVideoConfig {
    /**
     * 录制配置
     */
    public String getMediaRecorderSettings();

    /**
     * 查询小视频录制时长
     */
    public void querySmallVideoRecordDuration();

    /**
     * 小视频开关
     */
    public boolean isTinyVideoSwitchOpened();

    /**
     * 是否开启了小视频同城页面
     */
    Boolean shouldShowSameCityVideoTab() ;

    /**
     * 小视频联播配置
     */
    public boolean isTinyVideoCoPlaySwitchOpened();

    /**
     * 小视频白名单是否存在
     */
    public boolean isTinyVideoWhiteListExisted();

    public String getVideoGuessUrl();
}
