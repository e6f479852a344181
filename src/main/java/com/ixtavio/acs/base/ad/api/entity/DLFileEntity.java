/*
 * Describes one file to download (its URL, MD5, numeric picId and a video caching flag) and
 * carries it between Android components through Parcelable. writeToParcel produces the parcel and
 * CREATOR rebuilds the entity from it, so both must handle the four fields in one order. Because
 * equals looks only at url and md5, two entries for the same URL and MD5 but different picId
 * values are treated as one file.
 */
package com.ixtavio.acs.base.ad.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixtavio.acs.entity.BaseEntity;

/**
 * downLoad文件信息实体
 *
 */
public class DLFileEntity extends BaseEntity implements Parcelable {
    // 下载地址
    private String url;
    // 文件MD5
    private String md5;
    // 素材id，参与素材存储路径
    private int picId;
    // 视频素材是否可在 4G 下缓存
    private int videoLteCacheable;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public int getVideoLteCacheable() {
        return videoLteCacheable;
    }

    public void setVideoLteCacheable(int videoLteCacheable) {
        this.videoLteCacheable = videoLteCacheable;
    }

    /**
     * Equality depends only on url and md5. A null url or md5 equals only a null one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DLFileEntity) {
            DLFileEntity dlFileEntity = (DLFileEntity)obj;
            boolean ret = TextUtils.equals(this.url, dlFileEntity.getUrl()) && TextUtils.equals(this.md5, dlFileEntity.getMd5());
            return ret;
        }
        return false;
    }


    @Override
    public String toString() {
        return "DLFileEntity{"
                + "url='" + this.url + '\''
                + ", md5='" + this.md5 + '\''
                + ", picId=" + this.picId
                + ", videoLteCacheable=" + this.videoLteCacheable
                + '}';
    }

    /**
     * Parcelable requires a public static final field named CREATOR. createFromParcel and newArray
     * here delegate to readEntity and createArray.
     */
    public static final Creator<DLFileEntity> CREATOR = new Creator<DLFileEntity>() {
        @Override
        public DLFileEntity createFromParcel(Parcel source) {
            return readEntity(source);
        }

        @Override
        public DLFileEntity[] newArray(int size) {
            return createArray(size);
        }

        public DLFileEntity readEntity(Parcel source) {
            // A null source yields null instead of an entity.
            if (source != null) {
                DLFileEntity dlFileEntity = new DLFileEntity();
                // Read order must match writeToParcel: url, md5, picId, videoLteCacheable. Swapping the order on
                // one side silently swaps the two values.
                dlFileEntity.setUrl(source.readString());
                dlFileEntity.setMd5(source.readString());
                dlFileEntity.setPicId(source.readInt());
                dlFileEntity.setVideoLteCacheable(source.readInt());
                return dlFileEntity;
            }
            return null;
        }

        public DLFileEntity[] createArray(int size) {
            // The returned array has the requested size and every slot holds null.
            return new DLFileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a null url or md5 is written and read back as null.
        dest.writeString(this.url);
        dest.writeString(this.md5);
        dest.writeInt(this.picId);
        dest.writeInt(this.videoLteCacheable);
    }
}
