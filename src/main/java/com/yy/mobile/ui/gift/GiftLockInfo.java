/*
 * Holds the level a user must reach to send a gift and the gift count for that level, both read
 * and written through plain getters and setters.
 */
package com.yy.mobile.ui.gift;

/**
 * 赠送礼物需达到的等级
 */
public class GiftLockInfo {
    /**
     * 解锁礼物等级
     */
    private int lockLevel;
    /**
     * 解锁礼物数量
     */
    private int levelGiftSetNum;

    public GiftLockInfo(int lockLevel, int levelGiftSetNum) {
    }

    public int getLockLevel() {
        return lockLevel;
    }

    public void setLockLevel(int lockLevel) {
        this.lockLevel = lockLevel;
    }

    public int getLevelGiftSetNum() {
        return levelGiftSetNum;
    }

    public void setLevelGiftSetNum(int levelGiftSetNum) {
        this.levelGiftSetNum = levelGiftSetNum;
    }
}
