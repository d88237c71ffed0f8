/*
 * Gives screens a native-ad call that only hides the given ad layout.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import videocall.beautygirls.TemplateView;

/**
 * Loads a screen's native ad. No ad server is reached, so no ad loads and the ad layout hides.
 */
public class AdHelper {

    public AdHelper(Context context) {
    }

    public void loadNativeAd(TemplateView template, LinearLayout nativeadview, LinearLayout adlayout) {
        // View.GONE rather than INVISIBLE, so the hidden ad layout also gives up its space in the
        // parent.
        adlayout.setVisibility(View.GONE);
    }
}
