/*
 * Contract for the push-notification setting, plus helpers for delayed HTTP cache shrinking and
 * page back mode.
 */
package com.garvato.core.setting;

public interface SettingCore {

    public void reqQueryPushStatus(long uid);

    public void reqUpdatePushStatus(int status);

    public long getPushStatus();

    boolean getPushChangeStatus();

    void setPushChangeStatus(boolean pushChangeStatus);

    void delayCacheShrink();

    void setPageBackMode(String pageBackMode, String androidId, String appVersion);

}
