/*
 * Pairs the request type (1 for xoxo, 2 for poke) with the WanAgainRsp, posted only when that
 * response's result is 0.
 */
package com.garvato.core.personalinfocard.event;

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;

public class WanAgainEvent {

    public int type;
    public PersonalInfoCardPro.WanAgainRsp wanAgainRsp;

    public WanAgainEvent(int type, PersonalInfoCardPro.WanAgainRsp wanAgainRsp) {
        this.type = type;
        this.wanAgainRsp = wanAgainRsp;
    }
}
