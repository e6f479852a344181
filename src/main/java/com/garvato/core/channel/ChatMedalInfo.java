/*
 * Describes one medal image shown beside a chat message: its image key, position, size and
 * priority. It can be built from a string map and turned back into one, and it travels between
 * Android components as a Parcelable. The five fixed fields are written and read in the same
 * order. extend is not written by writeToParcel or medalInfoToMap and is only printed by toString,
 * so it does not survive either path.
 */
package com.garvato.core.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ChatMedalInfo implements  Parcelable{
    /**
     * Defaults to an empty string rather than null, and the map constructor keeps that rule for a
     * missing key.
     */
    public String imgKey="";
    public int pos =0;
    public int imgWidth=0;
    public int imgHeight =0;
    public int priority = 0;

    public Map<String,Object> extend;

    public ChatMedalInfo(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order without
     * the other would shift values into the wrong fields.
     */
    protected ChatMedalInfo(Parcel in) {
        imgKey = in.readString();
        pos = in.readInt();
        imgWidth = in.readInt();
        imgHeight = in.readInt();
        priority = in.readInt();
    }


    public static final Creator<ChatMedalInfo> CREATOR = new Creator<ChatMedalInfo>() {
        @Override
        public ChatMedalInfo createFromParcel(Parcel in) {
            return new ChatMedalInfo(in);
        }

        @Override
        public ChatMedalInfo[] newArray(int size) {
            return new ChatMedalInfo[size];
        }
    };

    /**
     * Numeric fields are parsed with StringUtils.safeParseInt from the string values under the
     * same keys medalInfoToMap writes.
     */
    public ChatMedalInfo(Map<String,String> param){
        imgKey = param.get("imgKey");
        imgKey = imgKey==null?"":imgKey;
        pos = StringUtils.safeParseInt(param.get("pos"));
        imgWidth = StringUtils.safeParseInt(param.get("imgWidth"));
        imgHeight=StringUtils.safeParseInt(param.get("imgHeight"));
        priority = StringUtils.safeParseInt(param.get("priority"));
    }

    /**
     * Inverse of the map constructor. Example: pos 3 and imgWidth 40 become "3" and "40", and
     * passing the result back to the constructor restores the same five fields.
     */
    public Map<String,String> medalInfoToMap(){
        Map<String,String> infoMap = new HashMap<String,String>();
        infoMap.put("imgKey",imgKey);
        infoMap.put("pos",String.valueOf(pos));
        infoMap.put("imgWidth",String.valueOf(imgWidth));
        infoMap.put("imgHeight",String.valueOf(imgHeight));
        infoMap.put("priority",String.valueOf(priority));
        return infoMap;
    }

    @Override
    public String toString() {
        return "ChatMedalInfo{" +
                "imgKey='" + imgKey + '\'' +
                ", pos=" + pos +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", priority=" + priority +
                ", extend=" + extend +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgKey);
        dest.writeInt(pos);
        dest.writeInt(imgWidth);
        dest.writeInt(imgHeight);
        dest.writeInt(priority);
    }
}
