package com.heytap.yoli.plugin.maintab;

/**
 * Data binding variable ids of this module. They are those of BindingKeys, under the name that the
 * generated bindings use.
 */
public class BR extends BindingKeys {
}
