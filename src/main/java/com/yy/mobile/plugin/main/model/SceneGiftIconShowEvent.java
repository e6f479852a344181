/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.yy.mobile.plugin.main.model;

public final class SceneGiftIconShowEvent {
}
