package app.track;

import ab.c_2;

import xa.d_2;
import xa.s_2;
import xa.w_2;

/**
 * A subscriber that ignores every signal, errors included. A failure reaching it is dropped
 * without any trace.
 */
public class NoopObserver<T> implements w_2<T>, d_2, s_2<T> {

    @Override
    public void onSubscribe(c_2 disposable) {
        // Do nothing.
    }

    @Override
    public void a(T t) {
        // Do nothing.
    }

    @Override
    public void onError(Throwable throwable) {
        // Do nothing.
    }

    @Override
    public void onComplete() {
        // Do nothing.
    }

    @Override
    public void onSuccess(T t) {
        // Do nothing.
    }

    public static NoopObserver<Object> create() {
        return new NoopObserver<>();
    }
}
