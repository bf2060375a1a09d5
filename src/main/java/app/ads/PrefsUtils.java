package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;

public final class PrefsUtils {
    public static Boolean sharedFlag;

    /**
     * Ad ids live in "google_ad_id" prefs. commit writes synchronously, and its result is ignored.
     */
    public static void saveAdId(Activity_Splash objactivity, String key, String value) {
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences p = objactivity.getSharedPreferences("google_ad_id", 0);
        SharedPreferences.Editor editor = p.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getAdId(Context objappcompactActivity, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences p = objappcompactActivity.getSharedPreferences("google_ad_id", 0);
        // Missing ids read as "1".
        return p.getString(key, "1");
    }

    public static boolean getShowFlag(Context objappcompactActivity, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences p = objappcompactActivity.getSharedPreferences("Show", 0);
        // Show flags live in "Show" prefs. A missing flag reads as false, which selects the Google
        // path and no delay dialog.
        return p.getBoolean(key, false);
    }

    public static void saveShowFlag(Activity_Splash objactivity, String key, boolean value) {
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences p = objactivity.getSharedPreferences("Show", 0);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
