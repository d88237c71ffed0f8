/*
 * Wraps the private SharedPreferences file "prefs" for storing booleans and reading the ad-free
 * flag.
 */
package videocall.beautygirls.callyou.constantTom;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefer {
    private static final String PREFS = "prefs";
    private final SharedPreferences preferences;

    public SharedPrefer(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setBooleanPreference(Context context, boolean value, String key) {
        // apply writes to disk in the background but updates memory at once, so isPrefAdFree sees
        // the new value right away.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isPrefAdFree() {
        // Stays false until the "pref_ad_free" key has been stored.
        return preferences.getBoolean("pref_ad_free", false);
    }
}
