/*
 * Describes a mixed video stream as a style and an ordered list of Params, one rectangle per mic
 * seat. Values and Params are immutable, and the constructor copies the given list. Equality and
 * hashing compare the style and the list element by element, in order.
 */
package com.yy.yylivekit.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout of a mixed video stream: one Params rectangle per mic seat, in the order given.
 */
public final class MixVideoLayout implements Serializable, Cloneable {

    public enum Style {
        NA
    }

    /**
     * One seat's rectangle of height h, width w and top-left corner x, y, with its mic position
     * and user id. Two Params are equal when all six fields match.
     */
    public static final class Params implements Serializable {
        public final int h;
        public final int w;
        public final int x;
        public final int y;
        public final int mic;
        public final long uid;

        public Params(int h, int w, int x, int y, int mic, long uid) {
            this.h = h;
            this.w = w;
            this.x = x;
            this.y = y;
            this.mic = mic;
            this.uid = uid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params p = (Params) o;
            return h == p.h && w == p.w && x == p.x && y == p.y && mic == p.mic
                    && uid == p.uid;
        }

        @Override
        public int hashCode() {
            int result = h;
            result = 31 * result + w;
            result = 31 * result + x;
            result = 31 * result + y;
            result = 31 * result + mic;
            // Folds the 64-bit uid into the hash by XOR-ing its high 32 bits into its low ones.
            result = 31 * result + (int) (uid ^ (uid >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "Params{h=" + h + ", w=" + w + ", x=" + x + ", y=" + y + ", mic=" + mic
                    + ", uid=" + uid + '}';
        }
    }

    public final Style style;
    public final List<Params> params;

    public MixVideoLayout(Style style, List<Params> params) {
        this.style = style;
        // Copies the list, so later changes to the caller's list do not reach the layout; null
        // becomes an empty list.
        this.params = params != null ? new ArrayList<>(params) : new ArrayList<Params>();
    }

    @Override
    public MixVideoLayout clone() {
        // The constructor copies the list again; the Params in it are shared, which is harmless
        // because their fields are final.
        return new MixVideoLayout(style, params);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MixVideoLayout that = (MixVideoLayout) o;
        // List equality depends on order, so the same seats in a different order are not equal.
        return style == that.style && params.equals(that.params);
    }

    @Override
    public int hashCode() {
        // A null style counts as 0, so a null style with an empty list hashes to 1 (the hash of an
        // empty list).
        return 31 * (style != null ? style.hashCode() : 0) + params.hashCode();
    }

    @Override
    public String toString() {
        return "MixVideoLayout{style=" + style + ", params=" + params + '}';
    }
}
