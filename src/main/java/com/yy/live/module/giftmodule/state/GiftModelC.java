/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.yy.live.module.giftmodule.state;

public class GiftModelC {
}
