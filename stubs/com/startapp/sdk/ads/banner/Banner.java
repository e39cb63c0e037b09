/*
 * Stand-in for the StartApp ad SDK's banner, which is not served here: an empty view that fetches
 * and shows no ad. Only the members that the app calls.
 */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /** No ad can be fetched here: the listener is told that none was received. */
    public void loadAd() {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }
}
