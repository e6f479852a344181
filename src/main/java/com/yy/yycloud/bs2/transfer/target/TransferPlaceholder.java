/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.yy.yycloud.bs2.transfer.target;

public class TransferPlaceholder {
}
