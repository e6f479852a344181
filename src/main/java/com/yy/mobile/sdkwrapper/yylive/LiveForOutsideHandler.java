/*
 * Turns incoming SDK messages into app-level event objects and posts them on the default EventBus.
 * Each public method is bound to one message id through @MessageHandler and runs on the Looper
 * given to the constructor. A handler reads its message's fields, converts any nested channel or
 * user structures through the two private helpers, and posts one event per message. The class
 * keeps no state of its own apart from the log tag.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.WrapperProvider;
import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.info.ResponseResult;
import com.yy.mobile.bizmodel.info.UserProfile;
import com.yy.mobile.sdkwrapper.yylive.event.UserMobileListInfo;
import com.yy.mobile.sdkwrapper.yylive.result.ChannelListEvent;
import com.yy.mobile.sdkwrapper.yylive.result.ImUserInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.result.QueryChannelStructs;
import com.yy.mobile.sdkwrapper.yylive.result.QueryResult;
import com.yy.mobile.sdkwrapper.yylive.event.result.RemovedSidInfo;
import com.yy.mobile.sdkwrapper.yylive.result.SidInfo;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.profile.MyChannelInfo;
import com.bratevik.message.EventIdMapper;
import com.bratevik.message.EventMessages2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LiveForOutsideHandler extends YYHandler {
    private static final String TAG = "LiveForOutsideHandler";

    LiveForOutsideHandler(@NonNull Looper looper) {
        super(looper);
    }

    @MessageHandler(message = 10017)
    public void onAddChannelSList(EventIdMapper.ChannelJoinMessage et) {
        if (et == null) {
            MLog.info(TAG, "onAddChannelSList et=null");
            return;
        }
        // The join data bytes are decoded with the platform default charset, only for the log
        // line.
        MLog.info(TAG, "ETLOGIN_ADD_SLIST_RES sid=" + et.sid + " nick=" + new String(et.joinData));
        // The posted SidInfo carries the channel sid with 0L as its second value; the removal
        // handler below posts RemovedSidInfo the same way.
        EventBus.getDefault().post(((new SidInfo(et.sid, 0L))));
    }

    @MessageHandler(message = 10018)
    public void onRemoveChannelSList(EventIdMapper.ChannelPositionMessage et) {
        if (et == null) {
            MLog.info(TAG, "onRemoveChannelSList et=null");
            return;
        }
        MLog.info(TAG, "ETLOGIN_REMOVE_SLIST_RES sid=" + et.sid);
        EventBus.getDefault().post(((new RemovedSidInfo(et.sid, 0L))));
    }

    @MessageHandler(message = 10022)
    public void onChannelInfoListById(EventIdMapper.ResourceListMessage et) {
        if (et == null) {
            MLog.info(TAG, "onChannelInfoListById et=null");
            return;
        }

        // When the resource map is null, nothing is posted, so subscribers get no
        // QueryChannelStructs for this message.
        if (et.resources == null) {
            MLog.info(TAG, "onChannelInfoListById topSid2SubSidsProps =null");
            return;
        }

        EventBus.getDefault().post(new QueryChannelStructs(convertQueryChannel(et.resources)));
    }

    /**
     * Copies each entry's resCode and entries into a ResponseResult under the same top id. A new
     * TreeMap keeps keys in ascending order. A null input map gives an empty map.
     */
    private TreeMap<Long, ResponseResult> convertQueryChannel(TreeMap<Long, EventIdMapper.ResourceEntry> channelPropsMap) {
        TreeMap<Long, ResponseResult> map = new TreeMap<>();
        if (channelPropsMap != null) {
            for (Long topid : channelPropsMap.keySet()) {
                EventIdMapper.ResourceEntry resourceEntry = channelPropsMap.get(topid);
                map.put(topid, new ResponseResult(resourceEntry.resCode, resourceEntry.entries));
            }
        }
        return map;
    }

    @MessageHandler(message = 10012)
    public void onChannelList(EventIdMapper.ChannelRecordsMessage et) {
        // Builds one MyChannelInfo per record, in record order, and posts them all in a single
        // ChannelListEvent.
        List<MyChannelInfo> myChannelInfos = new ArrayList<>();
        for (EventIdMapper.ChannelRecord record : et.records) {
            long sid = record.getSid();
            long ssid = record.getAsid();
            String channlName = new String(record.getStrVal(100));
            String channlLogoUrl = new String(record.getStrVal(101));
            int role = record.getIntVal(7);

            MyChannelInfo info = new MyChannelInfo();
            info.setChannelLogo(channlLogoUrl);
            info.setChannelName(channlName);

            info.setTopSid(sid);
            info.setTopAsid(ssid);
            // The sub sid is set only when the record's sid and asid match. For example, sid=5 and
            // asid=5 gives subSid 5, while sid=5 and asid=9 leaves subSid at the MyChannelInfo
            // default.
            if (sid == ssid) {
                info.setSubSid(sid);
            }
            info.setRole(role);

            myChannelInfos.add(info);
        }
        EventBus.getDefault().post(new ChannelListEvent(et.mType, et.mUid, myChannelInfos));
    }

    @MessageHandler(message = 10016)
    public void onUInfoModRes(EventIdMapper.ChannelExtraMessage et) {
        // The limit end time is read through the wrapper rather than from the message. A null
        // result becomes "", so QueryResult always receives a non-null string.
        byte[] limtTimeByte = WrapperProvider.instance.getWrapper().getLimitEndTime(et);
        String limitEndTime = "";
        if (limtTimeByte != null) {
            limitEndTime = new String(limtTimeByte);
        }
        MLog.info(TAG, "onUInfoModRes resCode=" + et.resCode + " limit_end_time=" + limitEndTime);
        EventBus.getDefault().post(new QueryResult(et.resCode, limitEndTime, et.extras));
    }

    @MessageHandler(message = 10015)
    public void onIMUInfo(EventIdMapper.UserMapListMessage et) {
        // The context and result code are passed through unchanged. A null user map array still
        // yields an event with an empty user list.
        EventBus.getDefault().post(new ImUserInfoEvent(et.getCtx(), et.resCode, convertQueryUsers(et.userMaps)));
    }

    /***
    * 获取手机用户多个用户信息通知
    */
    @MessageHandler(message = 10)
    public void onGetMobileUserInfoRes(EventMessages2.UserListResult et){
        MLog.info(TAG,"onGetMobileUserInfoRes...");
        // A null message is logged and dropped, so no UserMobileListInfo is posted.
        if (null == et){
            MLog.info(TAG,"onGetMobileUserInfoRes  et is null");
           return;
        }
        EventBus.getDefault().post(new UserMobileListInfo(et.context,et.errorMessage,et.resultCode,et.users));
    }

    /**
     * Wraps each user string map's values in a UserProfile, keeping array order. A null array
     * gives an empty list.
     */
    private List<UserProfile> convertQueryUsers(EventIdMapper.UserStringMap[] userStringMaps) {
        List<UserProfile> list = new ArrayList<>();
        if (userStringMaps != null) {
            for (EventIdMapper.UserStringMap userStringMap : userStringMaps) {
                list.add(new UserProfile(userStringMap.values));
            }
        }
        return list;
    }
}
