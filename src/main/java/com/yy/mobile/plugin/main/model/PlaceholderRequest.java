/*
 * Empty final class holding no fields, distinguished only by type.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderRequest {
}
