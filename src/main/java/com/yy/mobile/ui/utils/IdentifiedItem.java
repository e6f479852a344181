/*
 * Contract for items that carry a numeric id and can tell whether a given id matches them.
 */
package com.yy.mobile.ui.utils;

public interface IdentifiedItem {
    long id();

    boolean isSameOne(long id);
}
