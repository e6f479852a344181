/*
 * Wraps a channel list response: code starts at -1 and message empty until parsed, and data
 * carries the channel entries.
 */
package com.garvato.core.channel.slipchannel.mi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MIYYSlipChannelResp implements Serializable {
    @SerializedName("code")
    public int code = -1;
    @SerializedName("message")
    public String message = "";
    @SerializedName("data")
    public List<MIYYSlipChannelInfo> data;
}
