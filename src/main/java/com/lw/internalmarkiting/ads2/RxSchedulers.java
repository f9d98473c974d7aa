package com.lw.internalmarkiting.ads2;

import f.a.i.b.a_2;

public class RxSchedulers {

    /**
     * Wraps a source in an observable with the subscribe and observe schedulers applied.
     */
    public static <T> f.a.c_2<T> applySchedulers(f.a.e_2<T> source) {
        return f.a.c_2.c(source)
                .g(f.a.o.a_2.a())
                .d(a_2.a());
    }

}
