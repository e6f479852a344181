package com.garvato.core.business;

import com.yy.mobile.util.DontProguardClass;

/**
 * A user who browsed or bought the room's goods; the bubble shows the latest one's nick.
 */
@DontProguardClass
public class BuyerBean {
    public String nick = "";

    @Override
    public String toString() {
        return "BuyerBean{nick=" + nick + '}';
    }
}
