/*
 * Channel user update made of updated UserProps and removed uids. Both lists are non-null after
 * construction, whatever was passed in.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.UserProps;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道用户更新事件
 */
public class ChannelUserUpdateEvent extends ChannelInfo2 {

    private final List<UserProps> updates; // 更新在线信息
    /**
     * Filled from the long[] argument, boxing each element so getRemoves can return a List<Long>.
     */
    private final List<Long> removes = new ArrayList<>();   //删除信息

    public ChannelUserUpdateEvent(long sid, long subSid, String op, long removes[], List<UserProps> updates) {
        super(sid, subSid, op);
        // A null array leaves the list empty; for example, null gives [] and {5, 9} gives [5, 9].
        if (null != removes) {
            int N = removes.length;
            for(int i = 0; i<N; i++) {
                this.removes.add(removes[i]);
            }
        }

        // A null updates list is replaced by an empty ArrayList.
        if (updates != null) {
            this.updates = updates;
        } else {
            this.updates = new ArrayList<>();
        }
    }

    public List<UserProps> getUpdatesChannelUserStructs() {
        return updates;
    }

    public List<Long> getRemoves() {
        return removes;
    }
}
