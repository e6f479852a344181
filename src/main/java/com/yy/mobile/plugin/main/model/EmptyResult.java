/*
 * No fields or behaviour: an empty final type with only the default constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyResult {
}
