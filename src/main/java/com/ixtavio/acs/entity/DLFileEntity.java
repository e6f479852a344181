package com.ixtavio.acs.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * downLoad文件信息实体
 *
 */
public class DLFileEntity extends BaseEntity implements Parcelable {
    // 下载地址
    private String url;
    // 文件MD5
    private String md5;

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

    /**
     * Equality depends only on url and md5. An argument whose url or md5 is null never compares
     * equal, because String.equals returns false for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DLFileEntity) {
            DLFileEntity dlFileEntity = (DLFileEntity)obj;
            boolean ret = this.url.equals(dlFileEntity.getUrl()) && this.md5.equals(dlFileEntity.getMd5());
            return ret;
        }
        return false;
    }


    @Override
    public String toString() {
        return "DLFileEntity{"
                + "url='" + this.url + '\''
                + ", md5='" + this.md5 + '\''
                + '}';
    }

    /**
     * Android finds this through the public static field named CREATOR, so renaming it breaks
     * unparcelling.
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
            if (source != null) {
                DLFileEntity dlFileEntity = new DLFileEntity();
                // Read order must match writeToParcel: url first, then md5. Swapping the order on
                // one side silently swaps the two values.
                dlFileEntity.setUrl(source.readString());
                dlFileEntity.setMd5(source.readString());
                return dlFileEntity;
            }
            return null;
        }

        public DLFileEntity[] createArray(int size) {
            return new DLFileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.md5);
    }
}
