package com.garvato.core.channel.revenue;

/**
 * The width of the revenue act that the channel's web view shows now; 0 when none shows.
 */
public class RevenueActState {
    public static int currentRevenue = 0;
}
