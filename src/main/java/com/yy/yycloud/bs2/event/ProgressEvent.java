package com.yy.yycloud.bs2.event;

/**
 * Represents an event occurred during an transfer operation.
 */
public class ProgressEvent {

    /** The type of event. */
    private ProgressEventType eventType;

    /** The number of bytes which have been transferred. */
    private long bytesTransferred;

    /**
     * Creates a new progress event with the specified properties.
     *
     * @throws IllegalArgumentException if eventType is null.
     */
    public ProgressEvent(ProgressEventType eventType, long bytesTransferred) {
        // Rejecting null here means getEventType never returns null. The byte count is not
        // checked, so any long is accepted.
        if (eventType == null) {
            throw new IllegalArgumentException("eventType must not be null.");
        }
        this.eventType = eventType;
        this.bytesTransferred = bytesTransferred;
    }

    /**
     * Returns the total number of bytes which have been transferred.
     *
     * @return The total number of bytes which have been transferred so far.
     */
    public long getBytesTransferred() {
        return bytesTransferred;
    }

    /**
     * Returns the type of this progress event.
     */
    public ProgressEventType getEventType() {
        return eventType;
    }

    public String toString() {
        // Gives text such as "<type>, bytesTransfered: 42".
        return eventType + ", bytesTransfered: " + bytesTransferred;
    }
}
