/*
 * Carries the new visibility flag posted when broadcast display changes.
 */
package com.garvato.core.topbc

class BcVisibilityEvent(val isShown: Boolean)
