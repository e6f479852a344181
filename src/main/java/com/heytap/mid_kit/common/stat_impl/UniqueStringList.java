/*
 * Keeps an insertion-ordered list of strings: put adds a value only when no equal entry exists and
 * returns whether it added it, while remove and clear delete entries.
 */
package com.heytap.mid_kit.common.stat_impl;

import java.util.ArrayList;

public class UniqueStringList {

    private ArrayList<String> items =  new ArrayList<>();

    public UniqueStringList() {
    }

    public boolean put(String ele) {
        if (!items.contains(ele)) {
            items.add(ele);
            return true;
        }
        return false;
    }

    public void clear() {
        items.clear();
    }

    public void remove(String ele){
        items.remove(ele);
    }
}
