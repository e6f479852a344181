/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package com.garvato.reserved.h;

public class ReservedHolderH {
}
