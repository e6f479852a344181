/*
 * An empty interface with no members, usable only as a type tag.
 */
package com.yy.live.state;

public interface LiveMarker {
}
