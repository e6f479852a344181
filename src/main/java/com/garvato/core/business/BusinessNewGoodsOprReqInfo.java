package com.garvato.core.business;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

/**
 * Body of the new goods operation request (URI 1020), sent as JSON: the anchor, the goods and the
 * operation; the reply (1021) carries itemIds and operate back.
 */
@DontProguardClass
public class BusinessNewGoodsOprReqInfo {
    public long anchorUid;
    public List<BusinessSimpleGoodsInfo> itemIds;
    public int operate;

    public BusinessNewGoodsOprReqInfo(long anchorUid, List<BusinessSimpleGoodsInfo> itemIds, int operate) {
        this.anchorUid = anchorUid;
        this.itemIds = itemIds;
        this.operate = operate;
    }
}
