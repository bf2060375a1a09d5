/*
 * Static access to two private preference files used by the ad code: "google_ad_id" for string ad
 * ids and "Show" for boolean flags such as "fb" and "show". The save methods take the splash
 * activity, while the reads accept any Context.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;

public final class PrefsUtils {
    public static Boolean sharedFlag;

    public static void saveAdId(Activity_Splash activity, String key, String value) {
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = activity.getSharedPreferences("google_ad_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the values are on disk before the next read; its boolean
        // result is ignored.
        editor.commit();
    }

    public static String getAdId(Context context, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("google_ad_id", Context.MODE_PRIVATE);
        // A missing id returns "1", not null.
        return prefs.getString(key, "1");
    }

    public static boolean getShowFlag(Context context, String key) {
        Log.d("Utils", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("Show", Context.MODE_PRIVATE);
        // A missing flag returns false, so an unset "fb" makes AdManager use Google ads and an
        // unset "show" skips the progress dialog.
        return prefs.getBoolean(key, false);
    }

    public static void saveShowFlag(Activity_Splash activity, String key, boolean value) {
        Log.d("Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = activity.getSharedPreferences("Show", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
