// Stand-in for room-rxjava2's androidx.room.EmptyResultSetException (the artifact is not served):
// the error that a Single query emits when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
