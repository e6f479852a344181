/*
 * Pairs a send amount with its description and orders instances by amount, largest first.
 */
package com.garvato.core.gift.config.model;

import androidx.annotation.NonNull;

/**
 * 礼物个数信息
 */
public class AmountInfo implements Comparable {
    public int amount;
    public String description;

    public AmountInfo(int amount, String description) {
        this.amount = amount;
        this.description = description;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Because the class implements raw Comparable, any Object can arrive here, and a
        // non-AmountInfo argument is rejected with ClassCastException.
        if (!(o instanceof AmountInfo)) {
            throw new ClassCastException("不能转换为AmountInfo类型的对象...");
        }
        // Subtracting this amount from the other's gives descending order: comparing 10 with 99
        // yields 89, positive, so 99 sorts before 10.
        return ((AmountInfo) o).amount - this.amount;
    }

    @Override
    public String toString() {
        return "AmountInfo{" +
                "amount=" + amount +
                ", description='" + description + '\'' +
                '}';
    }
}
