/*
 * Checks Activity_Splash: after launch the main looper is advanced two seconds so its delayed work
 * runs. The test then reads what the remote config fetch stored in shared preferences and which
 * screen opened next. The offline and failed-fetch paths are checked through toasts, the retry
 * dialog and the absence of a next screen.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.app.maker.easy.voice_call_dialer.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void useSampleConfig() {
        // Clears the config file override after every test, so the missing file set in the offline
        // test never leaks into another test.
        System.clearProperty("remoteconfig.file");
    }

    private static Activity_Splash launch() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Two seconds of simulated time let the splash's posted delay and fetch callback finish
        // before the assertions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void fetchStoresTheConfigAndOpensTheStartScreen() {
        Activity_Splash splash = launch();
        // Count and Default are single-key preference files filled by the fetch; the fallback of
        // -1 makes an unwritten key fail the check.
        assertEquals(3, splash.getSharedPreferences("Count", 0).getInt("Count", -1));
        assertEquals(1, splash.getSharedPreferences("Default", 0).getInt("Default", -1));
        assertTrue(PrefsUtils.getShowFlag(splash, "home_show"));
        assertEquals("ca-app-pub-0000000000000000/1000000021", PrefsUtils.getAdId(splash, "third_a_interstitial"));
        assertEquals("000000000000000_100000000000013", PrefsUtils.getAdId(splash, "fb_banner1"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Start.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineOffersRetryAndAFailedFetchSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the connectivity check report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Splash splash = launch();
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tryagain).performClick();
        // Try again relaunches the splash screen itself.
        assertEquals(Activity_Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Pointing the fetch at a file that does not exist forces the failure path even while
        // online, and the splash then opens no next screen.
        System.setProperty("remoteconfig.file", "no/such/file.properties");
        splash = launch();
        assertEquals("Fetch failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
