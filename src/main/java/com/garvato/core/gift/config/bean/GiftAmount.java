package com.garvato.core.gift.config.bean;

import com.garvato.core.gift.config.model.AmountInfo;

/**
 * The name that the gift panel and the bean parser use for {@link AmountInfo}: a send count and
 * its description, larger counts sorting first.
 */
public class GiftAmount extends AmountInfo {
    public GiftAmount(int amount, String description) {
        super(amount, description);
    }
}
