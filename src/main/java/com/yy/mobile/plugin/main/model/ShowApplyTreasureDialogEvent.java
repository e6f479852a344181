/*
 * A final class with no fields, so an instance means something only through its type.
 */
package com.yy.mobile.plugin.main.model;

public final class ShowApplyTreasureDialogEvent {
}
