/*
 * Stand-in for the StartApp ad SDK's entry point, which is not served here: it keeps the context
 * that the app initialises it with and fetches no ad.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static Context context;

    public static void init(Context context) {
        StartAppSDK.context = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
