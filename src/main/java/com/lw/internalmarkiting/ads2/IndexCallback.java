/*
 * Single-method callback that delivers an int index.
 */
package com.lw.internalmarkiting.ads2;

@FunctionalInterface
public interface IndexCallback {
    void onIndex(int index);
}
