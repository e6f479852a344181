/*
 * Config records that tie a plugin name to a key: a tpl string, a begin and end channel range, or
 * a sid and ssid pair. Each record is Parcelable. It writes its fields in a fixed order and reads
 * them back in the same order in its Parcel constructor. Equality and hashing use only the key
 * fields, so records that differ only in plugin or in extra fields count as duplicates in
 * hash-based collections.
 */
package com.yy.mobile.ylink.pluginmanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils;

/**
 * Plugin配置的实体类
 */
public class PluginConfigInfo {
    /**
     * Holds the plugin name that the three record types inherit; each subclass parcels it
     * alongside its own key fields.
     */
    public static class BasePluginConfigInfo {
        public String plugin;

        @Override
        public String toString() {
            return "BasePluginConfigInfo{" +
                    "plugin='" + plugin + '\'' +
                    '}';
        }
    }

    /**
     * tpl 与插件的映射
     */
    public static class PluginMapConfigInfo extends BasePluginConfigInfo implements Parcelable {
        public String tpl;
        /**
         * The two-argument constructor leaves preLoad at 0; only the Parcel constructor sets it.
         */
        public int preLoad;

        public PluginMapConfigInfo(String tpl, String plugin) {
            this.tpl = tpl;
            this.plugin = plugin;
        }

        /**
         * Reads tpl, plugin and preLoad in the same order writeToParcel writes them, so changing
         * one side without the other shifts every field.
         */
        public PluginMapConfigInfo(Parcel in) {
            tpl = in.readString();
            plugin = in.readString();
            preLoad = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tpl);
            dest.writeString(plugin);
            dest.writeInt(preLoad);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PluginMapConfigInfo> CREATOR = new Creator<PluginMapConfigInfo>() {
            @Override
            public PluginMapConfigInfo createFromParcel(Parcel in) {
                return new PluginMapConfigInfo(in);
            }

            @Override
            public PluginMapConfigInfo[] newArray(int size) {
                return new PluginMapConfigInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PluginMapConfigInfo plugin = (PluginMapConfigInfo) o;

            // Only tpl is compared; two records with the same tpl but different plugin or preLoad
            // are equal.
            return tpl.equals(plugin.tpl);
        }

        @Override
        public int hashCode() {
            // The hash is built only from tpl, in line with equals. If tpl parses to 5 as both int
            // and long, the result is 5 ^ (5 >>> 32) = 5 ^ 0 = 5.
            return (int) (StringUtils.safeParseInt(tpl) ^ (StringUtils.safeParseLong(tpl) >>> 32));
        }

        @Override
        public String toString() {
            return "PluginConfigInfo{" +
                    "tpl=" + tpl +
                    ", preLoad=" + preLoad +
                    "} " + super.toString();
        }
    }

    /**
     * 频道区间(begin~end)对应的插件配置
     */
    public static class PluginChannelRangeConfigInfo extends BasePluginConfigInfo implements Parcelable {
        public long begin;
        public long end;

        /**
         * The order is begin, plugin, end, matching writeToParcel; plugin sits between the two
         * longs.
         */
        public PluginChannelRangeConfigInfo(Parcel in) {
            begin = in.readLong();
            plugin = in.readString();
            end = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(begin);
            dest.writeString(plugin);
            dest.writeLong(end);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PluginChannelRangeConfigInfo> CREATOR = new Creator<PluginChannelRangeConfigInfo>() {
            @Override
            public PluginChannelRangeConfigInfo createFromParcel(Parcel in) {
                return new PluginChannelRangeConfigInfo(in);
            }

            @Override
            public PluginChannelRangeConfigInfo[] newArray(int size) {
                return new PluginChannelRangeConfigInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PluginChannelRangeConfigInfo plugin = (PluginChannelRangeConfigInfo) o;

            // Only begin is compared, so two ranges that start at the same value but end
            // differently are equal.
            return begin == plugin.begin;
        }

        @Override
        public int hashCode() {
            // Folds the high 32 bits of begin into the low bits. For begin = 4294967297, begin >>>
            // 32 is 1, begin ^ 1 is 4294967296, and the int cast gives 0.
            return (int) (begin ^ (begin >>> 32));
        }

        @Override
        public String toString() {
            return "PluginVideoTypeConfigInfo{" +
                    "begin=" + begin +
                    ", end=" + end +
                    "} " + super.toString();
        }
    }

    /**
     * sid/ssid组合
     */
    public static class ChannelPluginConfigInfo extends BasePluginConfigInfo implements Parcelable {
        public long sid;
        public long ssid;

        /**
         * videoStyle is parcelled, but equals, hashCode and toString leave it out.
         */
        public String videoStyle;

        /**
         * The order is sid, ssid, plugin, videoStyle, matching writeToParcel.
         */
        public ChannelPluginConfigInfo(Parcel in) {
            sid = in.readLong();
            ssid = in.readLong();
            plugin = in.readString();
            videoStyle = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(sid);
            dest.writeLong(ssid);
            dest.writeString(plugin);
            dest.writeString(videoStyle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChannelPluginConfigInfo> CREATOR = new Creator<ChannelPluginConfigInfo>() {
            @Override
            public ChannelPluginConfigInfo createFromParcel(Parcel in) {
                return new ChannelPluginConfigInfo(in);
            }

            @Override
            public ChannelPluginConfigInfo[] newArray(int size) {
                return new ChannelPluginConfigInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ChannelPluginConfigInfo that = (ChannelPluginConfigInfo) o;

            // Records are equal when both sid and ssid match; plugin and videoStyle are ignored.
            if (sid != that.sid) return false;
            return ssid == that.ssid;
        }

        @Override
        public int hashCode() {
            // Combines the folded hashes of sid and ssid with the usual factor of 31. For sid 1
            // and ssid 2, result is 1 and then 31 * 1 + 2 = 33.
            int result = (int) (sid ^ (sid >>> 32));
            result = 31 * result + (int) (ssid ^ (ssid >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "ChannelPluginConfigInfo{" +
                    "sid=" + sid +
                    ", ssid=" + ssid +
                    "} " + super.toString();
        }
    }

}
