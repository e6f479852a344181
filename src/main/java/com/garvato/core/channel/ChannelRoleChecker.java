/*
 * Answers yes-or-no questions about a user's role in a channel by reading integer role codes from
 * a map the caller supplies, keyed by channel id. Every method is static and keeps no state. Each
 * one tries a fixed chain of keys, stops at the first key that has an entry, and tests that single
 * value against the role constants. The guest, member and both admin checks try subSid then
 * topSid, while the police, owner and vice-president checks try key 0 before those two. The tag
 * argument serves only as the tag for debug logging.
 */
package com.garvato.core.channel;

import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * Both maps key roles by channel id, and roleMap must be non-null. Each check reads the subSid
 * entry first. Only isChannelGuest, isChannelMember, isChannelAdmin and isChannelMA fall
 * back to topSid, and only when subSid has no entry. A subSid entry always decides alone.
 */
public class ChannelRoleChecker {
    /**
     * Only isChannelAdmin and isChannelMA compare by magnitude; the other checks test exact
     * values. The guest values are not in rank order: NORMAL (25) sits below VIP_GUEST (50).
     */
    public static final int VISITOR = 0;
    public static final int GUEST = 20;
    public static final int VIP_GUEST = 50;
    public static final int NORMAL = 25;
    /**
     * MEMBER, SUB_MEMBER and TOP_MEMBER are the only codes isChannelMember accepts, so a larger
     * code such as ADMIN does not count as a member there.
     */
    public static final int MEMBER = 66;
    public static final int SUB_MEMBER = 88;
    public static final int TOP_MEMBER = 100;
    /**
     * ADMIN is the lower bound in isChannelMA and SUPER_ADMIN the one in isChannelAdmin, so
     * MINOR_ADMIN (175) passes the first check and fails the second.
     */
    public static final int ADMIN = 150;
    public static final int MINOR_ADMIN = 175;
    public static final int SUPER_ADMIN = 200;
    public static final int VICE_PRESIDENT = 230;
    public static final int OWNER = 255;
    public static final int CHANNEL_HEAD = 300;
    /**
     * POLICE clears both admin bounds, so both admin checks reject it with a separate equality
     * test; SYSTEM_ROLE has no such test and passes both.
     */
    public static final int POLICE = 400;
    public static final int SYSTEM_ROLE = 1000;
    private static final String TAG = "MemberType";
    public static boolean isChannelGuest(long topSid, long subSid,  Map<Long, Integer> roleMap,String tag)
    {
        Integer role = roleMap.get(subSid);
        Integer topSidRole = null;
        if (role != null) {
            // The level test keeps the log string from being built when debug output is off; the
            // same guard precedes every debug call in this class.
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelGuest subSid:role = "+role);
            // These are unboxed exact comparisons: a subSid entry with any other code, such as
            // MEMBER (66), falls through to the final false without looking at topSid.
            if(role == VISITOR) return true;
            if(role == GUEST) return true;
            if(role == NORMAL) return true;
            if(role == VIP_GUEST) return true;
        }else
        {
            // Reached only when subSid has no entry; if topSid has none either, the else below
            // returns true, so a user absent from the map counts as a guest, whereas every other
            // check here returns false in that case.
            topSidRole = roleMap.get(topSid);
            if(topSidRole != null)
            {
                if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelGuest topSid:role = "+topSidRole);
                if(topSidRole == VISITOR) return true;
                if(topSidRole == GUEST) return true;
                if(topSidRole == NORMAL) return true;
                if(topSidRole == VIP_GUEST) return true;

            }
            else return true;
        }
        return false;
    }

    public static boolean isChannelMember(long topSid, long subSid,Map<Long, Integer> roleMap,String tag) {
        Integer role = roleMap.get(subSid);
        Integer topSidRole = null;
        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelMember subSid:role = "+role);

            if (role == TOP_MEMBER) {
                return true;
            }
            if (role == MEMBER) {
                return true;
            }
            if (role == SUB_MEMBER) {
                return true;
            }
            // A non-member subSid entry ends the check here, so subSid 150 with topSid 66 yields
            // false even though topSid holds MEMBER.
            return false;
        }
        topSidRole = roleMap.get(topSid);
        if (topSidRole != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelMember topSid:role = "+topSidRole);
            if (topSidRole == TOP_MEMBER) {
                return true;
            }
            if (topSidRole == MEMBER) {
                return true;
            }
            if (topSidRole == SUB_MEMBER) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts any code of at least SUPER_ADMIN except POLICE: VICE_PRESIDENT, OWNER, CHANNEL_HEAD
     * and SYSTEM_ROLE, and also codes that match no constant, such as 260.
     */
    public static boolean isChannelAdmin(long topSid, long subSid, Map<Long, Integer> roleMap, String tag) {
        Integer role = roleMap.get(subSid);
        Integer topSidRole = null;
        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelAdmin subSid:role = "+role);
            // Example: 175 returns false at this bound, 400 passes it but is caught on the next
            // line, and 255 reaches true.
            if(role < SUPER_ADMIN) return false;
            if(role == POLICE) return false;
            return true;

        }
        topSidRole = roleMap.get(topSid);
        if (topSidRole != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelAdmin topSid:role = "+topSidRole);
            if(topSidRole < SUPER_ADMIN) return false;
            if (topSidRole == POLICE) return false;
            return true;

        }
        return false;
    }

    /**
     * Uses the same lookups and tests as isChannelAdmin with the bound lowered to ADMIN, so every
     * input accepted there is accepted here, plus ADMIN and MINOR_ADMIN.
     */
    public static boolean isChannelMA(long topSid, long subSid, Map<Long, Integer> roleMap, String tag) {
        Integer role = roleMap.get(subSid);
        Integer topSidRole = null;
        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelAdmin subSid:role = "+role);
            if(role < ADMIN) return false;
            if(role == POLICE) return false;
            return true;

        }
        topSidRole = roleMap.get(topSid);
        if (topSidRole != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelAdmin topSid:role = "+topSidRole);
            if(topSidRole < ADMIN) return false;
            if (topSidRole == POLICE) return false;
            return true;

        }
        return false;
    }


    /**
     * An entry under key 0 decides alone, so a key-0 value of OWNER returns false even when subSid
     * holds POLICE; subSid and topSid are read only when key 0 is absent.
     */
    public static boolean isChannelPOLICE(long topSid, long subSid, Map<Long, Integer> roleMap, String tag) {
        Integer role = roleMap.get(0L);
        Integer topSidRole = null;

        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelPOLICE subSid =0 :role = "+role);
            if(role != POLICE) return false;
            return true;
        }

        // As in the other checks, a subSid entry that is present but not POLICE returns false
        // without trying topSid.
        role = roleMap.get(subSid);
        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelPOLICE subSid:role = "+role);
            if(role != POLICE) return false;
            return true;
        }

        topSidRole = roleMap.get(topSid);
        if (topSidRole != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelPOLICE topSid:role = "+topSidRole);
            if(topSidRole != POLICE) return false;
            return true;

        }
        return false;
    }

    public static boolean isChannelOW(long topSid, long subSid, Map<Long, Integer> roleMap, String tag) {
        // Same lookup order as isChannelPOLICE: key 0, then subSid, then topSid. It stops at the
        // first entry present.
        Integer role = roleMap.get(0L);
        Integer topSidRole = null;

        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelOW subSid =0 :role = "+role);
            // Exact match only: CHANNEL_HEAD (300) and SYSTEM_ROLE return false here, although
            // both pass isChannelAdmin.
            if(role != OWNER) return false;
            return true;
        }

        role = roleMap.get(subSid);
        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelOW subSid:role = "+role);
            if(role != OWNER) return false;
            return true;
        }

        topSidRole = roleMap.get(topSid);
        if (topSidRole != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelOW topSid:role = "+topSidRole);
            if(topSidRole != OWNER) return false;
            return true;

        }
        return false;
    }

    public static boolean isChannelVP(long topSid, long subSid, Map<Long, Integer> roleMap, String tag) {
        // Same lookup order as isChannelPOLICE: key 0, then subSid, then topSid.
        Integer role = roleMap.get(0L);
        Integer topSidRole = null;

        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelvp subSid =0 :role = "+role);
            // This is an equality test, so an OWNER entry, which ranks above VICE_PRESIDENT,
            // returns false from this check.
            if(role != VICE_PRESIDENT) return false;
            return true;
        }

        role = roleMap.get(subSid);
        if (role != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelvp subSid:role = "+role);
            if(role != VICE_PRESIDENT) return false;
            return true;
        }

        topSidRole = roleMap.get(topSid);
        if (topSidRole != null) {
            if(!MLog.isLogLevelAboveDebug())MLog.debug(tag, "isChannelvp topSid:role = "+topSidRole);
            if(topSidRole != VICE_PRESIDENT) return false;
            return true;

        }
        return false;
    }

}
