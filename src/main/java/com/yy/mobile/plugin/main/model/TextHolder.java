/*
 * Mutable holder with one public text field, which stays null until it is assigned.
 */
package com.yy.mobile.plugin.main.model;

public class TextHolder {
    public String text;
}
