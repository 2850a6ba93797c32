/*
 * Subscriber for Single, Completable and Observable chains that ignores every signal, errors
 * included. StayOnlineUploader subscribes with it so a chain runs without result handling, and any
 * error ends there.
 */
package app.track;

import io.reactivex.disposables.Disposable;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

public class NoopObserver<T> implements SingleObserver<T>, CompletableObserver, Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
        // Do nothing.
    }

    @Override
    public void onNext(T t) {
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
