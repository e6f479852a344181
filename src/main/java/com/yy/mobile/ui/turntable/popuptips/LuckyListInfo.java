package com.yy.mobile.ui.turntable.popuptips;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The lucky list of one treasure chest as the popup shows it: who sent the chest, how many grabbed
 * it, its gift, and the winner rows (maps with uid, nick_name and grab_val).
 */
public class LuckyListInfo implements Serializable {
    public String sender;
    public String personNum;
    public String giftId;
    public String giftType;
    public List<Map<String, String>> luckylistItemInfo = new ArrayList<>();
}
