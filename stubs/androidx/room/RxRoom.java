// Stand-in for room-rxjava2 2.3.0's androidx.room.RxRoom (room-rxjava2 is served at 2.0.0 and 2.8.x
// only): the RxJava 2 Single that the generated DAO code returns for a query.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** A Single that runs callable on each subscription; an EmptyResultSetException is its error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
