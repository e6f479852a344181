/*
 * Plain value object for one sign-in record. It has seven public int fields that the caller fills,
 * each defaulting to 0, and a toString that prints all of them.
 */
package com.garvato.core.artist;

/**
 * One user's sign-in record for an anchor, converted from the protocol's IsSignin2Info.
 */
public class IsSignin2EntValue {
    public int seq;
    public int contCount;
    public int userExperience;
    public int anchorDaySignCount;
    public int userForAnchorTotalCount;
    public int maxContSignCount;
    public int rank;

    @Override
    public String toString() {
        return "IsSignin2EntValue{seq=" + seq + ", contCount=" + contCount + ", userExperience=" + userExperience
                + ", anchorDaySignCount=" + anchorDaySignCount + ", userForAnchorTotalCount=" + userForAnchorTotalCount
                + ", maxContSignCount=" + maxContSignCount + ", rank=" + rank + '}';
    }
}
