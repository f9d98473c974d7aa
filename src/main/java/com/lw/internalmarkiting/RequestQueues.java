package com.lw.internalmarkiting;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * One Volley request queue for the whole process, set up as Volley.newRequestQueue does on API 9+
 * (that method's fallback for older devices also names the Apache HTTP client).
 */
public class RequestQueues {
    private static RequestQueue queue;

    /**
     * Synchronized so concurrent first calls share one queue, which is started only here, once.
     */
    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            // The application's cache dir is used, so the queue holds no activity.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
