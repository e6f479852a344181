/*
 * Names three cut positions, start, center and end.
 */
package com.coloros.yoli.utils;

public enum  CutType {
    START,
    CENTER,
    END,
}
