package com.lw.internalmarkiting.ads2;

/**
 * No-op subscriber base; only the error hook logs, and subclasses override what they need.
 */
public class SimpleSubscriber<T> implements f.a.g_2<T> {

    @Override
    public void a() {
    }

    @Override
    public void c(f.a.j.b_2 d) {
    }

    @Override
    public void b(T o) {
    }

    @Override
    public void d(Throwable e) {
        e.printStackTrace();
    }
}
