/*
 * Immutable result record holding a String id, four Uint32 values (result, money, band,
 * bandMoney), a list of string maps, an extra string map and a protocol name.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class GrabChestResultEvent {
    private final String mId;
    private final Uint32 result;
    private final Uint32 money;
    private final Uint32 band;
    private final Uint32 bandMoney;
    private final List<Map<String, String>> grabUserList;
    private final Map<String, String> extraInfo;
    private final String protocolName;

    /**
     * Every reference is stored directly, with no null checks, so any of the Uint32 values, the
     * list or the maps can come back null from its getter.
     */
    public GrabChestResultEvent(String id, Uint32 result, Uint32 money, Uint32 band, Uint32 bandMoney, List<Map<String, String>> grabUserList, Map<String, String> extraInfo, String protocolName) {
        mId = id;
        this.result = result;
        this.money = money;
        this.band = band;
        this.bandMoney = bandMoney;
        this.grabUserList = grabUserList;
        this.extraInfo = extraInfo;
        this.protocolName = protocolName;
    }

    public String getId() {
        return mId;
    }

    public Uint32 getResult() {
        return result;
    }

    public Uint32 getMoney() {
        return money;
    }

    public Uint32 getBand() {
        return band;
    }

    public Uint32 getBandMoney() {
        return bandMoney;
    }

    public List<Map<String, String>> getGrabUserList() {
        return grabUserList;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Returns the protocolName field, which is passed as the constructor's last argument.
     */
    public String getProtcolName() {
        return protocolName;
    }
}
