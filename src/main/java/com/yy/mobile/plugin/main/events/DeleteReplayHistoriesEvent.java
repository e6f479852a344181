package com.yy.mobile.plugin.main.events;

/**
 * Result of deleting replay histories: 0 is success, -1 a failed request.
 */
public final class DeleteReplayHistoriesEvent {
    private final int result;

    public DeleteReplayHistoriesEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
