/*
 * Holds one batch upload: device, app and network identity fields plus a list of RequestLogItem
 * entries. The @SerializedName annotations give the short JSON keys that Gson writes when
 * LogReporter.send serializes it.
 */
package com.yy.mobile.perf.loggable.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BatchLogData {
    public BatchLogData() { }

    @SerializedName("datatype")
    public int dataType = 0;
    @SerializedName("devId")
    public String deviceId;
    @SerializedName("app")
    public String appName;
    @SerializedName("ver")
    public String version;

    @SerializedName("uid")
    public long uid;
    @SerializedName("model")
    public String model;

    @SerializedName("net")
    public String net;
    @SerializedName("plat")
    public String plat;
    @SerializedName("osVer")
    public String osVer;

    @SerializedName("phoneNum")
    public String phoneNum;

    @SerializedName("info")
    public List<RequestLogItem> infoItems;

    @SerializedName("rev1")
    public String revision1;
    @SerializedName("rev2")
    public String revision2;


    /**
     * Both add methods create the list on first use, so infoItems stays null until something is
     * added; addInfoItemList throws NullPointerException for a null list.
     */
    public void addInfoItem(RequestLogItem item) {
        if(infoItems==null) {
            infoItems = new ArrayList<>();
        }
        infoItems.add(item);
    }
    public void addInfoItemList(List<RequestLogItem> l) {
        if(infoItems==null) {
            infoItems = new ArrayList<>();
        }
        infoItems.addAll(l);
    }
}
