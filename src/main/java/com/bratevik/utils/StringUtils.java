package com.bratevik.utils;

/**
 * The same null-safe empty and size checks as CollectionUtils, under the name some callers use.
 */
public class StringUtils extends CollectionUtils {
}
