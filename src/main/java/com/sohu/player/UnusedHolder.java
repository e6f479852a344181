/*
 * Declares an empty package-private class with no members.
 */
package com.sohu.player;

class UnusedHolder {
}
