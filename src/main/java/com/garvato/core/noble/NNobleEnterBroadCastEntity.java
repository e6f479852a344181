package com.garvato.core.noble;

import java.util.Map;

/**
 * The logged-in user's own channel-entry notice (noble or task), kept until it is shown.
 */
public class NNobleEnterBroadCastEntity {
    public long uid;
    public String nick;
    public int level;
    public int nobleType;
    public Map<String, String> extendInfo;
    public boolean isRead;
}
