/*
 * Declares an empty class with no members, so it holds no view and no state.
 */
package com.garvato.view.holder;

public class ViewPlaceholder {
}
