/*
 * Holds a city's name, code and pinyin as public fields with plain getters and setters. The class
 * is Parcelable, so it can be written to a Parcel and rebuilt through CREATOR, which calls the
 * protected Parcel constructor.
 */
package com.yy.mobile.ui.cityselect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

/**
 * 城市信息
 *
 */
@DontProguardClass
public class City implements Parcelable {
    /***
     * 城市名称
     */
    public String name;
    /***
     * 城市编号
     */
    public String code;
    /**
     * 城市名字的拼音
     */
    public String pinyin;

    /**
     * Leaves pinyin null, so callers that need pinyin must use the three-argument form or
     * setPinyin.
     */
    public City(String name, String code) {
        super();
        this.code = code;
        this.name = name;
    }

    public City() {

    }

    public City(String name, String code, String pinyin) {
        super();
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order name, code, pinyin, and the Parcel constructor reads
        // them back in exactly this order, so reordering either side swaps values.
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.pinyin);
    }

    protected City(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.pinyin = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the three strings from the
            // source's current position.
            return new City(source);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
