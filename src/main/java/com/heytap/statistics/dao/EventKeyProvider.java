package com.heytap.statistics.dao;

/**
 * Event Key Provider
 */
@StatKeep
public interface EventKeyProvider {

    /**
     * Get eventId
     */
    String getEventId();
}
