package com.heytap.browser.video.common;

/**
 * Data binding variable ids of this module. They are those of BindingVariables, under the name that the
 * generated bindings use.
 */
public class BR extends BindingVariables {
}
