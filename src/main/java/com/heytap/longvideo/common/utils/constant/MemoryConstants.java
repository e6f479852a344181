/*
 * Holds storage-unit sizes in bytes, each unit 1024 times the previous one, plus a marker
 * annotation for unit parameters.
 */
package com.heytap.longvideo.common.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用常量类（存储单位）
 */
public final class MemoryConstants {
    /**
     * Byte
     */
    public static final int BYTE = 1;
    /**
     * Kilo byte
     */
    public static final int KB = 1024;
    /**
     * Mega byte
     */
    public static final int MB = 1048576;
    /**
     * Giga byte
     */
    public static final int GB = 1073741824;

    /**
     * Source retention means the annotation is dropped from class files and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
