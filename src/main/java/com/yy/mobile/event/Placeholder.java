/*
 * Empty final type with no members, usable only as a marker value.
 */
package com.yy.mobile.event;

public final class Placeholder {

}
