/*
 * Declares an empty class with no fields or methods; it carries no state.
 */
package com.yy.yycloud.bs2.request;

public class RequestMarker {
}
