/*
 * Stand-in for the StartApp ad SDK's interstitial ads, which are not served here: it shows no ad.
 * Only the members that the app calls.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    /** The real SDK may show an ad when the user leaves a screen; this stand-in shows none. */
    public static void onBackPressed(Context context) {
    }
}
