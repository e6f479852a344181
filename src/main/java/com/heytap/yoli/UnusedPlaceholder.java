/*
 * Declares an empty public class with no fields or methods.
 */
package com.heytap.yoli;

public class UnusedPlaceholder {
}
