/*
 * Handles the end of the config fetch started by the splash screen. On success it copies the
 * fetched values in a fixed order: first the app-open unit id into a static field of
 * AppOpenManager, then two integer counts into their own preference files, five boolean flags and
 * twenty-seven ad ids through PrefsUtils, and finally it raises PrefsUtils.sharedFlag and
 * schedules SplashLoadAdRunnable. On failure nothing is stored and only a toast is shown, so
 * values written by an earlier successful fetch stay as they were.
 */
package app.clicklisteners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.ads.PrefsUtils;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;
import com.app.maker.easy.voice_call_dialer.utils.AppOpenManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for the remote config fetch in Activity_Splash. On
 * success it stores the fetched counts, flags and ad ids in preferences and
 * starts the app-open ad after a short delay; otherwise it shows a toast.
 */
public final class ConfigFetchListener implements OnCompleteListener {

    /**
     * Supplies both remoteConfig, the source of every value, and the context used to open each
     * preference file.
     */
    public final Activity_Splash splash;

    public ConfigFetchListener(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onComplete(Task task) {
        Activity_Splash splash = this.splash;
        if (task.isSuccessful()) {
            // Set before anything else, so the static id is already in place when
            // SplashLoadAdRunnable creates an AppOpenManager 500 ms later.
            AppOpenManager.AD_UNIT_ID = splash.remoteConfig.getString("app_open");

            // The cast narrows the long to int, so a value outside the int range keeps only its
            // low 32 bits. NavigationClickListener reads this "Count" value back as its
            // interstitial interval and uses 2 when none was saved.
            int count = (int) (splash.remoteConfig.getLong("count"));
            Log.d("Utils", "Saving:" + "Count:" + count);
            SharedPreferences preferences = splash.getSharedPreferences("Count", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("Count", count);
            // commit() writes synchronously before the next file is opened; its boolean result is
            // ignored.
            editor.commit();

            // Kept in a separate preference file, "Default", under a key of the same name; the
            // same int narrowing applies.
            int defaultCount = (int) (splash.remoteConfig.getLong("default_count"));
            SharedPreferences defaultPreferences = splash.getSharedPreferences("Default", Context.MODE_PRIVATE);
            SharedPreferences.Editor defaultEditor = defaultPreferences.edit();
            defaultEditor.putInt("Default", defaultCount);
            defaultEditor.commit();


            // Each flag is saved under the name it has in the remote config; "home_show" and
            // "show" are the two that NavigationClickListener checks before showing an
            // interstitial.
            PrefsUtils.saveShowFlag(splash, "show", splash.remoteConfig.getBoolean("show"));
            PrefsUtils.saveShowFlag(splash, "first_show", splash.remoteConfig.getBoolean("first_show"));
            PrefsUtils.saveShowFlag(splash, "app_open_show", splash.remoteConfig.getBoolean("app_open_show"));
            PrefsUtils.saveShowFlag(splash, "fb", splash.remoteConfig.getBoolean("fb"));
            PrefsUtils.saveShowFlag(splash, "home_show", splash.remoteConfig.getBoolean("home_show"));

            // The fb ids keep their remote names and come in three sets, with no suffix, with 1
            // and with 2.
            PrefsUtils.saveAdId(splash, "fb_interstitial", splash.remoteConfig.getString("fb_interstitial"));
            PrefsUtils.saveAdId(splash, "fb_native", splash.remoteConfig.getString("fb_native"));
            PrefsUtils.saveAdId(splash, "fb_banner", splash.remoteConfig.getString("fb_banner"));

            PrefsUtils.saveAdId(splash, "fb_interstitial1", splash.remoteConfig.getString("fb_interstitial1"));
            PrefsUtils.saveAdId(splash, "fb_native1", splash.remoteConfig.getString("fb_native1"));
            PrefsUtils.saveAdId(splash, "fb_banner1", splash.remoteConfig.getString("fb_banner1"));

            PrefsUtils.saveAdId(splash, "fb_interstitial2", splash.remoteConfig.getString("fb_interstitial2"));
            PrefsUtils.saveAdId(splash, "fb_native2", splash.remoteConfig.getString("fb_native2"));
            PrefsUtils.saveAdId(splash, "fb_banner2", splash.remoteConfig.getString("fb_banner2"));

            // From here on the preference keys differ from the remote keys: for example, the
            // remote "f_interstitial1" is stored as "second_a_interstitial" and the remote
            // "native2" as "third_native". A rename on one side therefore does not carry over to
            // the other.
            PrefsUtils.saveAdId(splash, "first_a_interstitial", splash.remoteConfig.getString("f_interstitial"));
            PrefsUtils.saveAdId(splash, "first_a_native", splash.remoteConfig.getString("f_native"));
            PrefsUtils.saveAdId(splash, "first_a_banner", splash.remoteConfig.getString("f_banner"));

            PrefsUtils.saveAdId(splash, "second_a_interstitial", splash.remoteConfig.getString("f_interstitial1"));
            PrefsUtils.saveAdId(splash, "second_a_native", splash.remoteConfig.getString("f_native1"));
            PrefsUtils.saveAdId(splash, "second_a_banner", splash.remoteConfig.getString("f_banner1"));

            PrefsUtils.saveAdId(splash, "third_a_interstitial", splash.remoteConfig.getString("f_interstitial2"));
            PrefsUtils.saveAdId(splash, "third_a_native", splash.remoteConfig.getString("f_native2"));
            PrefsUtils.saveAdId(splash, "third_a_banner", splash.remoteConfig.getString("f_banner2"));

            PrefsUtils.saveAdId(splash, "first_interstitial", splash.remoteConfig.getString("interstitial"));
            PrefsUtils.saveAdId(splash, "first_native", splash.remoteConfig.getString("native"));
            PrefsUtils.saveAdId(splash, "first_banner", splash.remoteConfig.getString("banner"));

            PrefsUtils.saveAdId(splash, "second_interstitial", splash.remoteConfig.getString("interstitial1"));
            PrefsUtils.saveAdId(splash, "second_native", splash.remoteConfig.getString("native1"));
            PrefsUtils.saveAdId(splash, "second_banner", splash.remoteConfig.getString("banner1"));

            PrefsUtils.saveAdId(splash, "third_interstitial", splash.remoteConfig.getString("interstitial2"));
            PrefsUtils.saveAdId(splash, "third_native", splash.remoteConfig.getString("native2"));
            PrefsUtils.saveAdId(splash, "third_banner", splash.remoteConfig.getString("banner2"));

            // Set only on the success path, and only after every value above has been written.
            PrefsUtils.sharedFlag = Boolean.TRUE;

            // The Handler is built without an explicit Looper, so it uses the Looper of the thread
            // that delivered this callback and runs the task 500 ms later.
            Runnable loadAdRunnable = new SplashLoadAdRunnable(splash);

            Handler handler = new Handler();
            handler.postDelayed(loadAdRunnable, 500);
        } else {
            // Failure leaves the stored preferences and AD_UNIT_ID untouched and schedules no
            // app-open ad.
            Toast.makeText(splash, "Fetch failed", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
