/*
 * Empty class left non-final, so other types may extend it.
 */
package com.yy.mobile.plugin.main.model;

public class ResultBase {
}
