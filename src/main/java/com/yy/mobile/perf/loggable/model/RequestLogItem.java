/*
 * One request record inside a BatchLogData info list, serialized by Gson under the short keys
 * given in @SerializedName.
 */
package com.yy.mobile.perf.loggable.model;

import com.google.gson.annotations.SerializedName;

public class RequestLogItem {
    @SerializedName("sid")
	public long sid;
    @SerializedName("uri")
    public String uri;
    /**
     * Defaults to "-", so "req" is still written when no request text is set, unlike the String
     * fields here that are left null.
     */
    @SerializedName("req")
    public String request = "-";
    @SerializedName("respTime")
    public long responseTime;
    @SerializedName("rc")
    public String resultCode;
    @SerializedName("respMsg")
    public String responseMessage;

    @SerializedName("targetIp")
    public String targetIp;
    @SerializedName("errTime")
    public String errorTime;
    @SerializedName("d_rev1")
    public String dataRevision1;
    @SerializedName("d_rev2")
    public String dataRevision2;

    @SerializedName("scode")
    public int statusCode;

}
