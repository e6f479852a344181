package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class UserListResult {

    /** 错误码 */
    private final int mResult;

    /** yy uid */
    private final long mUid;

    /** 用户列表 */
    private final List<Map<Uint32, String>> userList;

    /** 成员偏移位置 */
    private final int mOffset;

    /** 成员数量 */
    private final int listSize;

    /**
     * @param result 错误码
     * @param uid yy uid
     * @param list 用户列表
     * @param offset 成员偏移位置
     * @param size 成员数量
     */
    public UserListResult(final int result, final long uid, final List<Map<Uint32, String>> list, final int offset, final int size){
        mResult = result;
        mUid = uid;

        // Keys are Uint32 objects, so lookups need Uint32 keys rather than Integer or Long. The
        // list is kept by reference.
        userList = list;
        mOffset = offset;
        // Stored as passed, not taken from the list, so it need not equal getUserList().size().
        listSize = size;
    }

    /** 错误码 */
    public int getResult() {
        return mResult;
    }

    /** yy uid  */
    public long getUid() {
        return mUid;
    }

    /** 用户列表 */
    public List<Map<Uint32, String>> getUserList() {
        return userList;
    }


    /** 成员偏移位置 */
    public int getOffset() {
        return mOffset;
    }

    public int getListSize() {
        return listSize;
    }

}
