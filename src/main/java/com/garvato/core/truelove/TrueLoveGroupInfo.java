/*
 * Parses a true-love group's fan count, medal name and room id from a string map, keeping uid and
 * result as given; the group counts as present only when roomId is positive.
 */
package com.garvato.core.truelove;

import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import java.util.Map;

public class TrueLoveGroupInfo{

    public long uid;
    public long fansNum;
    public long result; //成功与否
    public long roomId; //房间id,判断是否有真爱群
    public String groupMedalName = ""; //魅力徽章

    public TrueLoveGroupInfo(long uid,long result,Map<String,String> extendinfo){
        this.uid = uid;
        this.result = result;
        // An empty map leaves fansNum and roomId at 0.
        if (CollectionUtils.empty(extendinfo)){
            return;
        }
        // Keys are read in the order numb, groupMedalName, roomid. If numb is "abc", Long.valueOf
        // throws, the error is logged, the later keys are skipped and roomId stays 0.
        try {
            if (extendinfo.containsKey("numb")){
                this.fansNum = Long.valueOf(extendinfo.get("numb"));
            }
            if (extendinfo.containsKey("groupMedalName")){
                groupMedalName = extendinfo.get("groupMedalName");
            }
            if (extendinfo.containsKey("roomid")){
                this.roomId = Long.valueOf(extendinfo.get("roomid"));
            }
        }catch (Throwable e){
            MLog.error("TrueLoveGroupInfo",e);
        }
    }

    public boolean isHasTrueLoveGroup(){
        return roomId > 0;
    }
}
