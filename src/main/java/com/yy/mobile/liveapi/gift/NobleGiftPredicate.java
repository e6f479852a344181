/*
 * Filter that decides, for each NobleGiftExtra, whether that noble gift is accepted.
 */
package com.yy.mobile.liveapi.gift;

/**
 * 过滤贵族礼物
 */
public interface NobleGiftPredicate {
    boolean acceptNoble(NobleGiftExtra extra);
}
