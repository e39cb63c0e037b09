/*
 * Stand-in for the StartApp ad SDK's banner listener, which is not served here. Only the members
 * that the app overrides.
 */
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
