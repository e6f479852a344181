/*
 * Page description with page elements, link data, counters and a watching-history list;
 * checkFilterAble reports filtering support only when linkType equals 109.
 */
package com.heytap.longvideo.core.entity;

import android.os.Parcel;

import com.heytap.longvideo.common.entity.BaseEntity;
import com.heytap.longvideo.common.entity.SignContentEntity;

import java.util.List;

public class PageDetailEntity extends BaseEntity {
    public List<PageElementEntity> elements;

    /**
     * 可支持筛选
     */
    public boolean checkFilterAble(){
        return 109 == linkType;
    }

    /**
     * Only passes the parcel to BaseEntity; fields declared here are not read from it.
     */
    protected PageDetailEntity(Parcel in) {
        super(in);
    }

    public String code;
    public String title;
    public int linkType;
    public String linkValue;
    public int version;
    public int count;

    /**
     * 播放历史
     */
    public List<SignContentEntity> watchingHistoryList;
}
