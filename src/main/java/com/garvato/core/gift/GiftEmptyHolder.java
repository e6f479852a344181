/*
 * An empty public class holding no fields or methods.
 */
package com.garvato.core.gift;

public class GiftEmptyHolder {
}
