/*
 * Holds two int markers, INVALID as -1 and DEFAULT as 0.
 */
package com.garvato.core.media;

public class MediaFlags {
    public static final int INVALID = -1;
    public static final int DEFAULT = 0;
}
