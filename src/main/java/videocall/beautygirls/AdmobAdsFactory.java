/*
 * Keeps the last loaded interstitial in a field so that a later show call can display it. A load
 * must come first, and show does nothing until the load callback has stored an ad.
 */
package videocall.beautygirls;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads and shows the ads of a screen. No ad server is reached: no ad ever loads, so the native
 * slot hides and show does nothing.
 */
public class AdmobAdsFactory {
    private final Activity activity;
    private InterstitialAd mInterstitialAd;

    public AdmobAdsFactory(Activity activity) {
        this.activity = activity;
    }

    public void show_Admob_Native(TemplateView template, String adUnitId) {
        template.setVisibility(View.GONE);
    }

    public void load_Admob_Interstitial(String adUnitId) {
        // The lambda is the load callback, and it overwrites any ad stored earlier.
        InterstitialAd.load(activity, adUnitId, ad -> mInterstitialAd = ad);
    }

    public void show_Admob_Interstitial(Activity activity) {
        // Covers a show that comes before any load has delivered an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }
}
