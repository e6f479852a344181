/*
 * Immutable page of records holding an int result code, a long uid, a list of maps from Uint32
 * keys to string values, an int offset and an int total.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class RecordPageResult {
    private final int mResult;
    private final long mUid;
    private final List<Map<Uint32, String>> records;
    private final int mOffset;
    private final int total;

    /**
     * Nothing here ties offset or total to records.size(); each value is stored exactly as given,
     * and the list stays the caller's reference.
     */
    public RecordPageResult(int mResult, long mUid, List<Map<Uint32, String>> records, int mOffset, int total) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.records = records;
        this.mOffset = mOffset;
        this.total = total;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public List<Map<Uint32, String>> getRecords() {
        return records;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getTotal() {
        return total;
    }
}
