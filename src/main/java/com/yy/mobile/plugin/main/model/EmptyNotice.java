/*
 * Fieldless final class; instances carry no data beyond their type and identity.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyNotice {
}
