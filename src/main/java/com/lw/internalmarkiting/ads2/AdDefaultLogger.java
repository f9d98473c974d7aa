/*
 * Writes one fixed debug line through Timber; the callback argument is not read.
 */
package com.lw.internalmarkiting.ads2;

import timber.log.Timber;

public final class AdDefaultLogger {

    public static void logDefault(AdCallback callback) {
        Timber.d("This is default");
    }
}
