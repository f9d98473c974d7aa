package com.lw.internalmarkiting.ads2;

import l.a.a_2;

public final class AdDefaultLogger {

    /**
     * The callback is ignored; this only writes a log line.
     */
    public static void logDefault(AdCallback callback) {
        a_2.b("This is default");
    }
}
