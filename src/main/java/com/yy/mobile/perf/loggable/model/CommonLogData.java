/*
 * Describes one common log record for LogReporter.sendCommonLog, with short JSON keys set by
 * @SerializedName and a free-form info map. The map is an InfoMap, a HashMap subtype that lets
 * InfoMapAdapter be registered for exactly this field's type and flatten it into one string during
 * serialization.
 */
package com.yy.mobile.perf.loggable.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CommonLogData {
    /**
     * Private with only a getter, so the value stays 0 in every instance built by the shown code.
     */
    @SerializedName("datatype")
    private int dataType = 0;
    @SerializedName("devId")
    public String deviceId;
    @SerializedName("app")
    public String appName;
    @SerializedName("ver")
    public String version;
    @SerializedName("time")
    public String time;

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
    public InfoMap<String, String> info;

    @SerializedName("rev1")
    public String revision1;
    @SerializedName("rev2")
    public String revision2;

    @SerializedName("scode")
    public int statusCode = 0;

    public int getDatatype() {
        return dataType;
    }

    /**
     * Like addInfoMap, creates the map lazily; putting a key that already exists replaces its
     * value.
     */
    public void addInfoItem(String key, String value) {
        if(info==null) {
            info = new InfoMap<>();
        }
        info.put(key, value);
    }
    public void addInfoMap(Map<String, String> p) {
        if(info==null) {
            info = new InfoMap<>();
        }
        info.putAll(p);
    }

    public static class InfoMap<K, V> extends HashMap<K, V> {
    }

    public static class InfoMapAdapter extends TypeAdapter<InfoMap<String, String>> {

        @Override
        public InfoMap<String, String> read(JsonReader jsonReader) throws IOException {
            return null;
        }

        /**
         * Joins entries as "key:value" separated by ';' and drops the trailing separator, so {a=1,
         * b=2} gives "a:1;b:2" in HashMap iteration order. An empty map or null gives "", and a
         * null value is written as "null".
         */
        @Override
        public void write(JsonWriter jsonWriter, InfoMap<String, String> map) throws IOException {
            if(map!=null) {
                StringBuilder sb = new StringBuilder();
                for(Map.Entry<String, String> entry : map.entrySet()) {
                    sb.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
                }
                int len = sb.length();
                if(len!=0) sb.deleteCharAt(len-1);
                jsonWriter.value(sb.toString());
            } else {
                jsonWriter.value("");
            }

        }
    }
}
