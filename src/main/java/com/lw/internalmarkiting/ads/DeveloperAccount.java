package com.lw.internalmarkiting.ads;

import android.net.Uri;

public class DeveloperAccount {

    /**
     * The account name as it goes into a store search address ("pub:" + name).
     */
    public static String encodeAccountName(String accountName) {
        // Escapes spaces and reserved characters, e.g. "A B" becomes "A%20B".
        return Uri.encode(accountName);
    }
}
