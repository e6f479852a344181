/*
 * Holds a strong and a weak reference count as package-private finals, exposed through
 * getIntStrongCount and getIntWeakCount.
 */
package com.garvato.core.im.event;

/**
 * IM 引用计数
 *
 */
public final class RefCountArgs {
    final int strongCount;
    final int weakCount;

    public RefCountArgs(int strongCount, int weakCount) {
        this.strongCount = strongCount;
        this.weakCount = weakCount;
    }

    public int getIntStrongCount() {
        return strongCount;
    }

    public int getIntWeakCount() {
        return weakCount;
    }
}
