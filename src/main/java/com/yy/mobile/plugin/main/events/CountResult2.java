package com.yy.mobile.plugin.main.events;

public final class CountResult2 {

    /** 错误码 */
    private final int mResult;

    /** yy uid */
    private final long mUid;

    /** 数量 */
    private final int mCount;


    /**
     * @param result 错误码
     * @param uid yy uid
     * @param count 数量
     */
    public CountResult2(final int result, final long uid, final int count){
        mResult = result;
        mUid = uid;

        // All three values are stored as given; a count of zero or below is not rejected.
        mCount = count;
    }

    /** 错误码 */
    public int getResult() {
        return mResult;
    }

    /** yy uid  */
    public long getUid() {
        return mUid;
    }

    /** 数量 */
    public int getCount() {
        return mCount;
    }


}
