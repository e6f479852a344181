/*
 * Copies the uid, channel id and metadata of the SDK's TransConfig into this wrapper. A null
 * source yields uid 0 and channel id 0. metaData is never null after construction. It wraps the
 * source metadata when StringUtils2.empty reports that metadata non-empty, and otherwise comes
 * from MetaData's no-argument constructor.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.mobile.util.StringUtils2;

public class TransConfig {
     final long mUid; // 当前用户id
     final int channelId; // 当前通道类型，
     /**
      * Package-private and not final, unlike the two ids, so code in this package can replace it.
      */
     MetaData metaData; // 传透信息

    public TransConfig(com.yy.yylivekit.model.TransConfig transConfig) {
        if (transConfig != null) {
            this.mUid = transConfig.mUid;
            this.channelId = transConfig.channelId;
            if (!StringUtils2.empty(transConfig.metaData)) {
                metaData = new MetaData(transConfig.metaData);
            }
        }else {
            this.mUid = 0;
            this.channelId = 0;
        }
        // Covers both a null source and source metadata that is empty.
        if(metaData == null){
            metaData = new MetaData();
        }
    }

    public long getUid() {
        return mUid;
    }

    public int getChannelId() {
        return channelId;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    @Override
    public String toString() {
        return "TransConfig{" +
                "mUid=" + mUid +
                ", mChannelId=" + channelId +
                ", mMetaData=" + metaData +
                '}';
    }



}
