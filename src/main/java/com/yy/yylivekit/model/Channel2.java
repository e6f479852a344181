/*
 * Identifies a channel by top and sub ids, with a delayJoin flag. The one-argument constructor
 * uses the top id as the sub id too. equals and hashCode compare only top and sub, so channels
 * that differ only in delayJoin are equal.
 */
package com.yy.yylivekit.model;

public class Channel2 {

    public final long top;
    public final long sub;
    public final boolean delayJoin;

    public Channel2(long top) {
        this(top, top, false);
    }

    public Channel2(long top, long sub) {
        this(top, sub, false);
    }

    public Channel2(long top, long sub, boolean delayJoin) {
        this.top = top;
        this.sub = sub;
        this.delayJoin = delayJoin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Channel2 channel2 = (Channel2) o;

        if (top != channel2.top) return false;
        return sub == channel2.sub;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR-ing its high and low 32 bits.
        int result = (int) (top ^ (top >>> 32));
        result = 31 * result + (int) (sub ^ (sub >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Channel{" +
                "top=" + top +
                ", sub=" + sub +
                ", delayJoin=" + delayJoin +
                '}';
    }
}
