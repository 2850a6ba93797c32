// Stand-in for room-rxjava2 2.3.0's androidx.room.EmptyResultSetException (room-rxjava2 is served at
// 2.0.0 and 2.8.x only): thrown by a Single query that found no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
