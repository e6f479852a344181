// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, not served): the answer to one lookup.
package com.yy.gslbsdk;

public class DnsResultInfo {
    /** The lookup found addresses. */
    public static final int CODE_OK = 0;
    /** The host could not be resolved. */
    public static final int CODE_UNKNOWN_HOST = 1;
    /** No answer yet: an asynchronous lookup is under way. */
    public static final int CODE_PENDING = 2;
    /** The host name was empty. */
    public static final int CODE_BAD_HOST = 3;

    /** The answer came from the resolver just now. */
    public static final int SOURCE_RESOLVER = 1;
    /** The answer came from the cache. */
    public static final int SOURCE_CACHE = 2;

    public int mErrorCode = CODE_UNKNOWN_HOST;
    public int mDataSource;
    public String[] mIps = new String[0];

    @Override
    public String toString() {
        return "DnsResultInfo{code=" + mErrorCode + ", source=" + mDataSource + ", ips=" + java.util.Arrays.toString(mIps) + "}";
    }
}
