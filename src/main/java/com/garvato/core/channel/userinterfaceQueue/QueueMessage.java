/*
 * Holds one queued payload, the milliseconds the queue waits after posting it, and a grade used
 * for ordering.
 */
package com.garvato.core.channel.userinterfaceQueue;

public class QueueMessage implements Comparable {
    public long delay;
    public int grade;
    public Object object;

    public QueueMessage() {
    }

    public QueueMessage(long delay, Object object) {
        this.delay = delay;
        this.object = object;
    }

    public QueueMessage(long delay, Object object, int grade) {
        this.delay = delay;
        this.object = object;
        this.grade = grade;
    }


    /**
     * Only the payload is compared. Two messages with the same object but different delay or grade
     * are equal, and hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueueMessage that = (QueueMessage) o;

        return object != null ? object.equals(that.object) : that.object == null;

    }

    @Override
    public int hashCode() {
        return object != null ? object.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "QueueMessage{" +
                "delay=" + delay +
                ", object=" + object +
                '}';
    }

    /**
     * Orders messages by ascending grade; for example, grade 5 against grade 2 gives 3. Any
     * argument that is not a QueueMessage throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        QueueMessage queueMessage = (QueueMessage) o;
        return grade - queueMessage.grade;

    }
}
