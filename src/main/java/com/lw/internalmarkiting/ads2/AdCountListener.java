/*
 * Ad listener that also receives an integer count through onCount.
 */
package com.lw.internalmarkiting.ads2;

public interface AdCountListener extends AdListener {

    void onCount(int count);
}
