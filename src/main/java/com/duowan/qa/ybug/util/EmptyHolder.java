/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.qa.ybug.util;

public class EmptyHolder {
}
