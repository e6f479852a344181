/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.heytap.live;

public class LiveReserved {
}
