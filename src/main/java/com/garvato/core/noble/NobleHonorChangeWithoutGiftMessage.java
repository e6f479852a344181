/*
 * Builds a channel chat message for a noble honor change that carries no gift, in one of three
 * ways: empty, copied from another instance, or parsed from a NobleProtocols2.NobleCardHonour
 * record. The parsing constructor reads the type and honour, then takes the source, noble level
 * and type-specific counters from the record's extend map, using "MOB" when no source is given.
 * toString lists inherited and own fields for logging.
 */
package com.garvato.core.noble;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

/**
 * 这个类代表的消息不带礼物
 */
@DontProguardClass
public class NobleHonorChangeWithoutGiftMessage extends ChannelMessage {

    public int messageType;
    public int logionDaySum;

    public int allMoney;
    public int increaseHonor;
    public int bigpayMonth;

    public String source;  //渠道号

    public NobleHonorChangeWithoutGiftMessage() {
        text = "123";
    }

    /**
     * Copies the inherited fields through super first, then this class's own fields.
     */
    public NobleHonorChangeWithoutGiftMessage(NobleHonorChangeWithoutGiftMessage msg) {
        super(msg);
        this.messageType = msg.messageType;
        this.logionDaySum = msg.logionDaySum;
        this.allMoney = msg.allMoney;
        this.increaseHonor = msg.increaseHonor;
        this.bigpayMonth = msg.bigpayMonth;
        this.source = msg.source;
    }

    public NobleHonorChangeWithoutGiftMessage(NobleProtocols2.NobleCardHonour nobleCardHonour) {
        text = "123";
        this.messageType = nobleCardHonour.type.intValue();
        this.increaseHonor = nobleCardHonour.honour.intValue();
        // Integer division, so a received honour of 57 is stored as 5.
        increaseHonor /= 10;


        this.uid = nobleCardHonour.myUid.longValue();

        this.source = nobleCardHonour.extend.get("source");
        if (source == null) {
            source = "MOB";   //默认的 渠道号
        }

        // Integer.valueOf throws NumberFormatException if the map holds a non-numeric value for
        // this key.
        if (nobleCardHonour.extend.get("nobleLevel") != null) {
            nobleLevel = Integer.valueOf(nobleCardHonour.extend.get("nobleLevel"));
        }

        // Type 5 fills logionDaySum from "sum_day" and type 6 fills bigpayMonth and allMoney; any
        // other type leaves these counters at 0.
        if (this.messageType == 5) {
            if (nobleCardHonour.extend.get("sum_day") != null) {
                logionDaySum = Integer.valueOf(nobleCardHonour.extend.get("sum_day"));
            }
        } else if (this.messageType == 6) {
            if (nobleCardHonour.extend.get("nobel_month") != null) {
                bigpayMonth = Integer.valueOf(nobleCardHonour.extend.get("nobel_month"));
            }
            if (nobleCardHonour.extend.get("nobel_consum") != null) {
                allMoney = Integer.valueOf(nobleCardHonour.extend.get("nobel_consum"));
            }
        }

        // Runs for every type, so an unset allMoney stays 0, while a "nobel_consum" of "1234"
        // becomes 123.
        allMoney /= 10;
    }

    @Override
    public String toString() {
        return "ChannelMessage{" +
                " nickname='" + nickname + '\'' +
                ", text='" + text + '\'' +
                ", uid=" + uid +
                ", sid=" + sid +
                ", nobleLevel=" + nobleLevel +
                ", messagetype=" + messageType +
                ", logionDaySum=" + logionDaySum +
                ", allMoney=" + allMoney +
                ", increaseHonor=" + increaseHonor +
                ", source+" + source +
                '}';
    }
}
