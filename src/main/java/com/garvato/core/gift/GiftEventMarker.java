/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garvato.core.gift;

public class GiftEventMarker {
}
