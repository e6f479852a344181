/*
 * Extends AudienceInfo with three mic and guest permission flags, a type, an onLine number and a
 * title.
 */
package com.garvato.core.channel.audience;

public class HeadInfo extends AudienceInfo{

    public boolean isDisableMic;//是否禁麦
    public boolean isControlMic;//是否控麦
    public boolean isGuestLimited;//是否设置了访客只读权限

    public int type;
    public long onLine;
    public String title;

    @Override
    public String toString() {
        return "HeadInfo{" +
                " title = " + title +
                " onLine = " + onLine +
                " isDisableMic = " + isDisableMic +
                " isControlMicMic = " + isControlMic +
                " isGuestLimited = " + isGuestLimited +
                '}';
    }
}
