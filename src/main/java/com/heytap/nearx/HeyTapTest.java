/*
 * Public class with no fields, methods or behaviour.
 */
package com.heytap.nearx;

public class HeyTapTest {
}
