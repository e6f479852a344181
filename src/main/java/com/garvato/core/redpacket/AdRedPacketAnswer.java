package com.garvato.core.redpacket;

import com.yy.mobile.util.DontProguardClass;

/**
 * One answer of a promotion red packet's choice question; it is right when its id equals the
 * question's rightAnswer.
 */
@DontProguardClass
public class AdRedPacketAnswer {
    public int id;
    public String answer;

    @Override
    public String toString() {
        return "AdRedPacketAnswer{id=" + id + ", answer=" + answer + '}';
    }
}
