/*
 * Packs a list of SlipChannelInfo together with the request context it came from (service type,
 * module id, business and sub-business, recommend flag and tag, search keywords and type, and a
 * chosen location) so it can cross a Parcel. Each constructor fills one subset of these and leaves
 * the others at 0 or null. Every constructor or setter that takes a list copies it into a new
 * ArrayList, so later changes to the caller's list do not reach this object.
 */
package com.garvato.core.channel.slipchannel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SlipParam implements Parcelable {

    /**
     * 默认地区
     */
    public static final String DEFAULT_LOCATION = "附近";

    /**
     * 服务类型
     */
    public int servType;
    /**
     * 模块id
     */
    public int moduleId;
    /**
     * 业务
     */
    public String biz;
    /**
     * 子业务
     */
    public String subBiz;
    /**
     * 是否为推荐
     */
    public int recommend;
    /**
     * 推荐的标签
     */
    public String tag;

    /**
     * 频道信息
     */
    public List<SlipChannelInfo> slipChannelInfos;

    /**
     * 搜索的关键词
     */
    public String keyWords;

    /**
     * 搜索的种类
     */
    public String searchType;

    /**
     * 用户选择的地区
     */
    public String selLocation;

    /**
     * Leaves every field unset, including the list, which stays null.
     */
    public SlipParam() {
    }

    /**
     * 往滑频道里面注入数据
     * @param slipChannelInfos 滑动频道信息
     * @param servType         业务类型
     * @param moduleId         模块id
     * @param biz              业务类型
     * @param subBiz           业务子类型
     * @param recommend        是否是推荐数据
     * @param tag              推荐标签
     */
    public SlipParam(List<SlipChannelInfo> slipChannelInfos, int servType, int moduleId, String biz, String subBiz, int recommend, String tag) {
        // Because of the copy, a null argument fails with a NullPointerException from addAll,
        // while an empty list gives an empty copy.
        this.slipChannelInfos = new ArrayList<>();
        this.slipChannelInfos.addAll(slipChannelInfos);
        this.servType = servType;
        this.moduleId = moduleId;
        this.biz = biz;
        this.subBiz = subBiz;
        this.recommend = recommend;
        this.tag = tag;
    }

    /**
     * @param slipChannelInfos 频道信息
     * @param location         位置信息
     */
    public SlipParam(List<SlipChannelInfo> slipChannelInfos, String location){
        // Only the list and location are set; servType, moduleId and recommend stay 0.
        this(slipChannelInfos);
        this.selLocation = location;
    }

    public SlipParam(List<SlipChannelInfo> slipChannelInfos) {
        this.slipChannelInfos = new ArrayList<>();
        this.slipChannelInfos.addAll(slipChannelInfos);
    }

    /**
     * The list stays null here; writeTypedList writes a null list as a marker that
     * createTypedArrayList reads back as null.
     */
    public SlipParam(String keyWords, String searchType) {
        this.keyWords = keyWords;
        this.searchType = searchType;
    }

    public SlipParam(int servType,
                     int moduleId,
                     String biz,
                     String subBiz,
                     int recommend) {
        this.servType = servType;
        this.moduleId = moduleId;
        this.biz = biz;
        this.subBiz = subBiz;
        this.recommend = recommend;
    }

    protected SlipParam(Parcel in) {
        // Reads the list first, then the scalars, in exactly the order writeToParcel writes them;
        // each element is rebuilt through SlipChannelInfo.CREATOR.
        slipChannelInfos = in.createTypedArrayList(SlipChannelInfo.CREATOR);
        servType = in.readInt();
        moduleId = in.readInt();
        biz = in.readString();
        subBiz = in.readString();
        recommend = in.readInt();
        tag = in.readString();
        keyWords = in.readString();
        searchType = in.readString();
        selLocation = in.readString();
    }

    public static final Creator<SlipParam> CREATOR = new Creator<SlipParam>() {
        @Override
        public SlipParam createFromParcel(Parcel in) {
            return new SlipParam(in);
        }

        @Override
        public SlipParam[] newArray(int size) {
            return new SlipParam[size];
        }
    };

    /**
     * Replaces the reference with a fresh copy rather than filling the old list, so a list
     * obtained from the field earlier keeps its old contents.
     */
    public void setSlipChannelInfos(List<SlipChannelInfo> slipChannelInfos){
        this.slipChannelInfos = new ArrayList<>();
        this.slipChannelInfos.addAll(slipChannelInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(slipChannelInfos);
        dest.writeInt(servType);
        dest.writeInt(moduleId);
        dest.writeString(biz);
        dest.writeString(subBiz);
        dest.writeInt(recommend);
        dest.writeString(tag);
        dest.writeString(keyWords);
        dest.writeString(searchType);
        dest.writeString(selLocation);
    }
}
