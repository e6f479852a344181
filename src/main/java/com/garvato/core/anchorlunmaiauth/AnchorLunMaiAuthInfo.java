package com.garvato.core.anchorlunmaiauth;

import java.util.Map;

/**
 * Whether an anchor may open live on the mic in a channel (tcid/scid), from the live set record
 * reply: openLive is true when the reply's result is 0.
 */
public class AnchorLunMaiAuthInfo {
    public boolean openLive;
    public long uid;
    public long ctype;
    public long tcid;
    public long scid;
    public Map<String, String> extendInfo;

    public boolean anchorLunMaiAuthAvailable() {
        return openLive;
    }

    public boolean anchorLunMaiAuthUnAvailable() {
        return !openLive;
    }

    @Override
    public String toString() {
        return "AnchorLunMaiAuthInfo{openLive=" + openLive + ", uid=" + uid + ", ctype=" + ctype
                + ", tcid=" + tcid + ", scid=" + scid + ", extendInfo=" + extendInfo + '}';
    }
}
