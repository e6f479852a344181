/*
 * Room entity for the historytb table, one watch-history row per primary key keys, which is built
 * from sid plus userId when no key was set; fields marked @Ignore stay in memory and are not
 * stored as columns. Display helpers turn the saved progress (second) and length (duration) into a
 * subtitle, a percentage or completed label taken from string resources, and a combined content
 * string, with ContentType deciding which subtitle applies. The Parcelable creator builds
 * instances through the Parcel constructor.
 */
package com.heytap.longvideo.common.source.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.entity.BaseEntity;
import com.heytap.longvideo.common.utils.ContentType;
import com.heytap.longvideo.common.utils.TimeUtils;

@Entity(primaryKeys = {"keys"}, tableName = "historytb")
public class HistoryDataEntity extends BaseEntity {

    /**
     * 主键
     */
    @NonNull
    private String keys;

    /**
     * 全集id
     */
    @NonNull
    public String sid;

    /**
     * 单集id
     */
    public String eid;

    /**
     * 媒资id
     */
    public String vid;

    /**
     * 媒资来源标识
     */
    public String cpSource;

    /**
     * 媒资播放进度（s）
     */
    public int second;

    /**
     * 媒资时长（s）
     */
    public int duration;

    /**
     * 第几集
     */
    public int episode;

    /**
     * 资源类型
     */
    public String contentType;

    /**
     * 内容渠道
     */
    @ColumnInfo(name = "chnid")
    public String chnid;

    /**
     * 播放资源标题
     */
    public String title;

    /**
     * 横版封面图
     */
    @ColumnInfo(name = "picUrl")
    public String horizontalIcon;


    /**
     * 版本名称
     */
    @ColumnInfo(name = "appVersion")
    public String appVersion;

    /**
     * 客户端上报的ip地址
     */
    @ColumnInfo(name = "clientIp")
    public String clientIp;

    /**
     * 客户端上报的设备id
     */
    @ColumnInfo(name = "deviceId")
    public String deviceId;

    /**
     * 客户端的uid
     */
    @ColumnInfo(name = "userId")
    public String userId;

    /**
     * 具体集数名称
     */
    public String episodeTitle;

    /**
     * 点播记录时间
     */
    public long historyTime;

    /**
     * 更新时间周期+ 播放进度信息
     */
    public String programInfo;

    /**
     * 资源ID
     */
    @Ignore
    public String sourceId;

    /**
     * 关联资源类型
     */
    @Ignore
    public int linkType;

    /**
     * 关联资源值
     */
    @Ignore
    public String linkValue;

    /**
     * 父资源
     */
    @Ignore
    public String parentSid;

    /**
     * 接入方的包名
     */
    @Ignore
    public String packageName;

    /**
     * 剧详情接口的restUri
     */
    @Ignore
    public String restUri;

    /**
     * 右下角角标信息
     */
    @Ignore
    public String markCode;

    /**
     * 左上角角标信息
     */
    @Ignore
    public String tagIconCode;


    /**
     * 编辑状态
     */
    @Ignore
    public boolean isSelected;

    // Fills keys on first read when it is empty, storing the result in the field: sid alone
    // without a userId, else sid followed by userId, e.g. sid "123" and userId "u9" give "123u9".
    @NonNull
    public String getKeys() {
        if (TextUtils.isEmpty(keys)) {
            if (TextUtils.isEmpty(userId)) {
                keys = sid;
            } else {
                keys = sid + userId;
            }
        }
        return keys;
    }

    // An empty argument is replaced by the same sid or sid+userId rule as the getter, so sid and
    // userId must already be set for the derived key to include them.
    public void setKeys(@NonNull String keys) {
        if (TextUtils.isEmpty(keys)) {
            if (TextUtils.isEmpty(userId)) {
                this.keys = sid;
            } else {
                this.keys = sid + userId;
            }
        } else {
            this.keys = keys;
        }

    }


    // TV, show and comic rows return programInfo; any other type returns the duration formatted by
    // TimeUtils when it is nonzero, else programInfo. A null contentType matches none of the three
    // checks.
    public String getItemDynamicInfo() {
        String desc = programInfo;
        if (ContentType.TV.getType().equals(contentType)
                || ContentType.SHOW.getType().equals(contentType)
                || ContentType.COMIC.getType().equals(contentType)) {
            desc = programInfo;
        } else if (duration != 0) {
            desc = TimeUtils.secondToTime(duration);
        }
        return desc;
    }


    // A nonzero duration reached or passed by second yields the completed label; otherwise the
    // integer percentage is put into the status string and "%" is appended.
    public String getHistoryRecommend() {
        if (second >= duration && duration != 0) {
            return BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.video_watching_completed);
        }
        float temp = 0;
        if (duration != 0) {
            // Integer division happens before the float conversion, e.g. second 30 and duration
            // 600 give 3000/600 = 5, while second 3 gives 0.
            temp = second * 100 / duration;
        }
        //进度不满1%显示1%
        int percent = temp <= 1 ? 1 : (int) temp;
        return BaseApplication.getInstance().getApplicationContext().getString(R.string.video_watching_status, percent) + "%";
    }

    public String getContent() {
        // Plain string concatenation, so a null title or episodeTitle appears as the text "null".
        return title + episodeTitle + getItemDynamicInfo() + duration + second;
    }

    /**
     * 是否播放完成
     */
    public boolean isComplete() {
        // Needs positive progress, so an unwatched row with zero duration is not complete; with
        // zero duration, any positive second counts as complete, unlike getHistoryRecommend.
        return second > 0 && second >= duration;
    }

    @Override
    public String toString() {
        return "HistoryDataEntity{" +
                "keys='" + keys + '\'' +
                ", sid='" + sid + '\'' +
                ", eid='" + eid + '\'' +
                ", vid='" + vid + '\'' +
                ", cpSource='" + cpSource + '\'' +
                ", second=" + second +
                ", duration=" + duration +
                ", episode=" + episode +
                ", contentType='" + contentType + '\'' +
                ", chnid='" + chnid + '\'' +
                ", title='" + title + '\'' +
                ", horizontalIcon='" + horizontalIcon + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", clientIp='" + clientIp + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", historyTime=" + historyTime +
                ", programInfo='" + programInfo + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", linkType=" + linkType +
                ", linkValue='" + linkValue + '\'' +
                ", parentSid='" + parentSid + '\'' +
                ", packageName='" + packageName + '\'' +
                ", restUri='" + restUri + '\'' +
                ", markCode='" + markCode + '\'' +
                ", tagIconCode='" + tagIconCode + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }


    // Delegates to the Parcel constructor, which passes the parcel on to BaseEntity.
    public static final Parcelable.Creator<HistoryDataEntity> CREATOR = new Parcelable.Creator<HistoryDataEntity>() {
        @Override
        public HistoryDataEntity createFromParcel(Parcel source) {
            return new HistoryDataEntity(source);
        }

        @Override
        public HistoryDataEntity[] newArray(int size) {
            return new HistoryDataEntity[size];
        }
    };

    // No-argument constructor for Room and callers; fields start at Java defaults and keys stays
    // null until getKeys or setKeys fills it.
    public HistoryDataEntity() {
        super();
    }

    public HistoryDataEntity(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
