/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs a Firebase
 * project and Google's servers. Only the members the app calls; each event is written to the log
 * under the tag "FirebaseAnalytics" as "name {key=value, ...}" with the keys sorted.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Unlike the library, this checks no names or parameters and sends nothing.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name).append(" {");
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                if (text.charAt(text.length() - 1) != '{') text.append(", ");
                text.append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.append('}').toString());
    }
}
