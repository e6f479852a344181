/*
 * A LinkedHashMap that stops taking new entries once its size reaches a limit, which is 1000
 * unless the constructor or setLimit gives another.
 */
package com.garvato.core.gift;

import java.util.LinkedHashMap;

public class LimitPutLinkHashMap<E, V> extends LinkedHashMap<E, V> {

    private long limit;

    private static final int LIMIT = 1000;

    public LimitPutLinkHashMap() {
        limit = LIMIT;
    }

    public LimitPutLinkHashMap(long limit) {
        this.limit = limit;
    }

    public boolean isReachLimit() {
       // Uses >= so a limit of zero or below always reads as reached.
       return size() >= limit ? true : false;
    }


    public void setLimit(long limit) {
        this.limit = limit;
    }

    @Override
    public V put(E key, V value) {
        if (size() < limit) {
           return super.put(key, value);
        } else {
          // When full, even a key already present is not updated, and null comes back just as for
          // a new key.
          return null;
        }
    }

}
