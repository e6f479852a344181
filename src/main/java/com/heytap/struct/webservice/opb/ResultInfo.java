package com.heytap.struct.webservice.opb;

import java.util.List;

/**
 * The status part of a server reply (the envelope's fields), with the request that produced it.
 */
public class ResultInfo {

    /** ret of a reply that succeeded but had nothing to return. */
    public static final int RET_NO_DATA = 1003;

    public int ret;
    public int version;
    public String msg;
    public String feedSession;
    public long reqGapMillis;
    public String terminatedReason;
    public List<EchoCookie> echoCookie;
    /** The parameters of the request, set by the repository that made it. */
    public Object reuqestParam;

    public boolean isSuccessful() {
        return ret == 0;
    }

    public boolean isNoData() {
        return ret == RET_NO_DATA;
    }

    @Override
    public String toString() {
        return "ResultInfo{ret=" + ret + ", version=" + version + ", msg=" + msg + "}";
    }
}
