/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

public class CommonAuthUnicastEventArgs {
}
