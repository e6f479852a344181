/*
 * Fixes ItemEventListener's item type to String and inherits its do-nothing callbacks.
 */
package com.heytap.mid_kit.common.adapter;

public class StringItemEventListener extends ItemEventListener<String> {

}
