/*
 * Holds one entry of a slip channel list, with each field bound by Gson to the JSON key of the
 * same name and the base data taken from a HomeItemInfo.
 */
package com.garvato.core.channel.slipchannel.mi;

import com.google.gson.annotations.SerializedName;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.live.livedata.HomeItemInfo;

public class MIYYSlipChannelInfo extends SlipChannelInfo {

    @SerializedName("users")
    public int users; //频道当前在线人数
    @SerializedName("name")
    public String name;//频道的名字
    @SerializedName("img")
    public String img;//频道封面
    @SerializedName("tag")
    public String tag;//频道类型
    @SerializedName("site")
    public String site;//播放地址
    @SerializedName("yyNum")
    public Long yyNum;//yyID
    @SerializedName("tagStyle")
    public int tagStyle;//tag背景样式


    /**
     * Hands the home item to the base class, then sets every string field to empty and yyNum to
     * zero, so these start non-null.
     */
    public MIYYSlipChannelInfo(HomeItemInfo info){
        super(info);
        this.name = "";
        this.img = "";
        this.tag = "";
        this.site = "";
        this.yyNum = 0L;
    }

}
