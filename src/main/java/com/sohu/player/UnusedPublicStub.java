/*
 * Declares an empty public class with no members.
 */
package com.sohu.player;

public class UnusedPublicStub {
}
