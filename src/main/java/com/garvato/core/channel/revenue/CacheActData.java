/*
 * Mutable holder pairing an activity tag with its URL and activity id.
 */
package com.garvato.core.channel.revenue;

public class CacheActData {
    public ActTagInfo tagInfo;
    public String url;
    public String actId;
}
