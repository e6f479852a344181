// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): a message sent to a target on the playback thread.
package com.google.android.exoplayer2;

import android.os.Handler;

public final class PlayerMessage {
    public interface Target {
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }

    public interface Sender {
        void sendMessage(PlayerMessage message);
    }

    private final Target target;
    private final Sender sender;
    private int type;
    private Object payload;
    private Handler handler;
    private boolean sent;
    private boolean delivered;

    public PlayerMessage(Sender sender, Target target) {
        this.sender = sender;
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    /**
     * Setters still work after send(); ExoPlayer then throws IllegalStateException.
     */
    public PlayerMessage setType(int messageType) {
        this.type = messageType;
        return this;
    }

    public int getType() {
        return type;
    }

    public PlayerMessage setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public Object getPayload() {
        return payload;
    }

    public PlayerMessage setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    public PlayerMessage send() {
        if (sent) {
            throw new IllegalStateException("already sent");
        }
        sent = true;
        sender.sendMessage(this);
        return this;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        delivered = isDelivered;
        notifyAll();
    }

    /**
     * Returns the flag at once, false if not yet processed, where ExoPlayer blocks until
     * markAsProcessed runs.
     */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        return delivered;
    }
}
