/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.heytap.live;

public class Placeholder {
}
