package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's interstitial, which is not served: no ad server is reached,
 * so no ad ever loads and the callback is never called.
 */
public abstract class InterstitialAd {

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    /**
     * Does nothing here. The real SDK loads an ad and calls back.
     */
    public static void load(Context context, String adUnitId, LoadCallback callback) {
    }

    public abstract void show(Activity activity);
}
