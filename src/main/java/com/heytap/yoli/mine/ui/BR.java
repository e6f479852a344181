package com.heytap.yoli.mine.ui;

/**
 * Data binding variable ids of this module. They are those of BindingVariableIds, under the name that the
 * generated bindings use.
 */
public class BR extends BindingVariableIds {
}
