/*
 * No-op RxJava Observer base, so subclasses override only the events they need; by default an
 * error is printed.
 */
package com.lw.internalmarkiting.ads2;

public class SimpleSubscriber<T> implements io.reactivex.Observer<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onNext(T o) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
