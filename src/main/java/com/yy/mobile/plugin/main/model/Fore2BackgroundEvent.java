/*
 * Has no state; only the type of an instance carries information.
 */
package com.yy.mobile.plugin.main.model;

public final class Fore2BackgroundEvent { }
