/*
 * Plain copy of a GiftProtocol team-PK free-gift notice, using Java primitive and string fields,
 * plus a readable toString.
 */
package com.garvato.core.gift;

import java.util.HashMap;
import java.util.Map;

public class TeamPkFreeGiftNotice {
    public long uid;
    public long topcid;
    public long subcid;
    public int giftId;
    public int giftNum;
    public boolean isFirst;
    public Map<String, String> extData = new HashMap<>();
    public String actName = "";
    public String actId = "";

    /**
     * The no-arg form keeps the field defaults: an empty extData map and empty actName and actId.
     */
    public TeamPkFreeGiftNotice() {
    }

    /**
     * Unboxes each protocol number through longValue or intValue.
     */
    public TeamPkFreeGiftNotice(GiftProtocol.TeamPkFreeGiftNotice freeGiftnotice) {
        this.uid = freeGiftnotice.uid.longValue();
        this.topcid = freeGiftnotice.topCid.longValue();
        this.subcid = freeGiftnotice.subCid.longValue();
        this.giftId = freeGiftnotice.giftId.intValue();
        this.giftNum = freeGiftnotice.giftNum.intValue();
        // isFirst is true only for the value 1; 0, 2 or any other value gives false.
        this.isFirst = (freeGiftnotice.isFirst.intValue() == 1);
        // A new HashMap copy, so later changes to the protocol's map do not show here.
        this.extData = new HashMap<>(freeGiftnotice.extData);
        // actName and actId stay empty strings when their tag_ keys are missing or hold null.
        if(extData.get("tag_ActName")!=null){
            actName = extData.get("tag_ActName");
        }
        if(extData.get("tag_ActId")!=null){
            actId = extData.get("tag_ActId");
        }
    }

    @Override
    public String toString() {
        return "TeamPkFreeGiftNotice{"
            + "uid="
            + uid
            + ", topcid="
            + topcid
            + ", subcid="
            + subcid
            + ", giftId="
            + giftId
            + ", giftNum="
            + giftNum
            + ", isFirst="
            + isFirst
            + ", actId='"
            + actId
            + '\''
            + ", actName='"
            + actName
            + '\''
            + '}';
    }
}
