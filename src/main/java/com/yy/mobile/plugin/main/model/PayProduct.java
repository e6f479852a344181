/*
 * Describes one product: an id, four Uint32 figures for price, original price, discount and count,
 * a list of item maps, an extras map and a description. The constructor only assigns fields and
 * computes nothing, so the discount is not derived from the two prices and nothing checks that
 * they agree.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/**
 * Pay product info holder.
 */
public final class PayProduct {

    private final String mId;
    private final Uint32 price;
    private final Uint32 originalPrice;
    private final Uint32 discount;
    private final Uint32 count;
    /**
     * The list and the extras map are stored by reference without copying, so later edits by the
     * caller are visible through the getters.
     */
    private final List<Map<String, String>> items;
    private final Map<String, String> extras;
    private final String description;

    public PayProduct(String id, Uint32 price, Uint32 originalPrice,
                      Uint32 discount, Uint32 count,
                      List<Map<String, String>> items,
                      Map<String, String> extras, String description) {
        mId = id;
        this.price = price;
        this.originalPrice = originalPrice;
        this.discount = discount;
        this.count = count;
        this.items = items;
        this.extras = extras;
        this.description = description;
    }

    public String getId() {
        return mId;
    }

    public Uint32 getPrice() {
        return price;
    }

    public Uint32 getOriginalPrice() {
        return originalPrice;
    }

    public Uint32 getDiscount() {
        return discount;
    }

    public Uint32 getCount() {
        return count;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getDescription() {
        return description;
    }
}
