/*
 * Adds a show id, name, type and time to AudienceInfo, plus two static error codes, -3 and -4.
 */
package com.garvato.core.channel.audience;

public class ShowInfo extends AudienceInfo {
    public long showId;
    public String showName;
    public int showType;
    public int showTime;


    public static int errorCodeA = -3;
    public static int errorCodeB = -4;

}
