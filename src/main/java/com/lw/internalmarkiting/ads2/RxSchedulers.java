/*
 * Turns an ObservableOnSubscribe into an Observable whose source runs on the RxJava io scheduler
 * and whose events reach observers on the Android main thread.
 */
package com.lw.internalmarkiting.ads2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> Observable<T> applySchedulers(ObservableOnSubscribe<T> source) {
        return Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
