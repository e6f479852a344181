/*
 * Plain name and price pair for a product, followed by four deprecated public fields.
 */
package com.garvato.core.pay;

public class PayProductInfo {
    public String name;
    public String price;

    /**
     * The no-arg constructor leaves every field null.
     */
    public PayProductInfo() {
    }

    public PayProductInfo(String name, String price) {
        this.name = name;
        this.price = price;
    }

    @Deprecated
    public String productId;
    @Deprecated
    public String date;
    @Deprecated
    public String createTime;
    @Deprecated
    public String couponId;
}
