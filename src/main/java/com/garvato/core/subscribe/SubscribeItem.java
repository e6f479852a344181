package com.garvato.core.subscribe;

/**
 * One friend of the friend list that the subscribe core parses; it carries the same fields as a
 * subscribed anchor's SubscribeInfo.
 */
public class SubscribeItem extends SubscribeInfo {
}
