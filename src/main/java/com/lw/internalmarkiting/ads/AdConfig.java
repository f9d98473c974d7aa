/*
 * Builds a default ad request with no extras or targeting.
 */
package com.lw.internalmarkiting.ads;

import com.google.android.gms.ads.AdRequest;

public class AdConfig {

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
