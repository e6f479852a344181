package com.yy.live.giftchannel;

/**
 * The gift-channel role of a live module. The vote module takes it; no caller uses a member of it.
 */
public interface GiftChannel {
}
