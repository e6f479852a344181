/*
 * Fixes ItemClickListener's item type to String, adding no behaviour.
 */
package com.heytap.mid_kit.common.adapter;

public class StringItemClickListener extends ItemClickListener<String> {
}
