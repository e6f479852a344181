/*
 * Event argument type with no state; as a plain class, two instances are never equal.
 */
package com.yy.mobile.plugin.main.model

class BlankEventArgs {
}
