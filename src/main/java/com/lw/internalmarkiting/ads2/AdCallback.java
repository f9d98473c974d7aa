/*
 * Callback for an asynchronous ad load that reports either one result or a failure.
 */
package com.lw.internalmarkiting.ads2;

public interface AdCallback<T> {

    void onAdLoaded(T result);

    void onAdFailed();
}
