/*
 * Robolectric tests of ad behaviour on the app's screens. Each test writes a config file from the
 * sample properties with some keys overridden, points the remoteconfig.file property at it, and
 * runs the splash so the values are stored. It then launches a screen and checks views, logs or
 * the adManager's fields. The main looper idles for a second after each launch so ad loads and
 * callbacks finish first. Intents started before the screen under test are drained, so
 * getNextStartedActivity sees only that screen's navigation.
 */
package app.ads;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Fav_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Start;
import com.app.maker.easy.voice_call_dialer.AutoCall.Activity.SettingsActivity;
import com.app.maker.easy.voice_call_dialer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Ads on the stand-ins, with the ids and flags the splash stores from the Remote Config stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** Runs the splash on the sample config with the given keys changed. */
    private static Activity_Splash config(String... kv) throws Exception {
        // Starts from the sample config, so only the listed keys differ.
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/remote_config.properties")) {
            p.load(in);
        }
        // kv holds key/value pairs in turn; for example, config("fb", "true") sets fb and keeps
        // every other sample value. An odd count fails at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            p.setProperty(kv[i], kv[i + 1]);
        }
        // Each call writes a fresh temp file that is deleted when the JVM exits, so settings never
        // carry over between config calls.
        File f = File.createTempFile("config", ".properties");
        f.deleteOnExit();
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
        // Must be set before the splash is built so that it reads this file.
        System.setProperty("remoteconfig.file", f.getPath());
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Lets the splash finish fetching and storing the config before the caller launches
        // anything.
        run();
        return splash;
    }

    /** Runs what the main looper has due within a second (ad loads answer after a round trip). */
    private static void run() {
        // Advances the paused looper's clock by one second and runs the tasks due in that window;
        // anything later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T launch(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        run();
        // Each call removes one started intent, so the loop empties the queue, including the start
        // screen the splash opened.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drops intents started earlier (the splash opens the start screen)
        }
        return a;
    }

    /** Fav_Contact's banner: visibility of banner container and placeholder, AdMob views asked. */
    private static void banner(int container, int placeholder, int admobViews) {
        Activity a = launch(Activity_Fav_Contact.class);
        ViewGroup p = a.findViewById(R.id.adView);
        assertEquals(container, a.findViewById(R.id.banner_container).getVisibility());
        assertEquals(placeholder, p.getVisibility());
        // Counts the AdMob views added to the placeholder; 2 means a second unit was also tried
        // after the first.
        assertEquals(admobViews, p.getChildCount());
    }

    @Test
    public void facebookBannerShowsOnLoad() throws Exception {
        config("fb", "true");
        // With fb on, the Facebook banner loads: the container shows, the placeholder stays
        // hidden, and no AdMob view is added.
        banner(VISIBLE, GONE, 0);
    }

    @Test
    public void bannerFallsBackToAdmobThenItsRetryUnitOnce() throws Exception {
        config("fb", "true", "fb_banner2", "1", "banner2", "1");
        // With the Facebook and AdMob banner units set to "1", the banner falls to AdMob: the
        // placeholder shows with one view and the container stays hidden.
        banner(GONE, VISIBLE, 1);
        // Each config call starts again from the sample, so earlier overrides are gone. Emptying
        // f_banner2 leads to a second AdMob view.
        config("f_banner2", "");
        banner(GONE, VISIBLE, 2);
        config("f_banner2", "", "banner2", "1");
        // With banner2 also set to "1", the container becomes visible while the placeholder keeps
        // its two views, so the retry happens only once.
        banner(VISIBLE, VISIBLE, 2);
    }

    @Test
    public void facebookNativeFillsItsLayoutInPlaceOfTheShimmer() throws Exception {
        config("fb", "true");
        Activity a = launch(Activity_Home.class);
        // The native ad is added as the container's first child; its title and body come from the
        // sample ad.
        View ad = ((ViewGroup) a.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Sample advertiser", ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
        assertEquals("Sample ad", ((TextView) ad.findViewById(R.id.native_ad_body)).getText());
        assertEquals(VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        // Once the ad is filled, the shimmer and the Google native area are both hidden.
        assertEquals(GONE, a.findViewById(R.id.shimmer).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.google_native_lay1).getVisibility());
    }

    @Test
    public void googleNativeFillsItsAreaInPlaceOfTheShimmer() throws Exception {
        // No overrides; by these assertions, the sample config serves the Google native ad on the
        // start screen.
        config();
        Activity a = launch(Activity_Start.class);
        View ad = ((ViewGroup) a.findViewById(R.id.google_native_lay1)).getChildAt(0);
        assertEquals("Sample headline", ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
        assertEquals("Sample native ad", ((TextView) ad.findViewById(R.id.native_ad_body)).getText());
        assertEquals(GONE, a.findViewById(R.id.shimmer).getVisibility());
    }

    @Test
    public void nativeFallsBackToGoogleThenItsRetryUnit() throws Exception {
        config("fb", "true", "fb_native1", "1", "f_native1", "", "native1", "n1");
        // Clears the splash's logs so only the settings screen's requests are gathered.
        ShadowLog.reset();
        Activity a = launch(SettingsActivity.class);
        StringBuilder asked = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook_____")) {
            // Strips the tag text from each message, so the string lists the requests in order,
            // separated by spaces.
            asked.append(item.msg.replace("Facebook_____", "")).append(' ');
        }
        // Four logged steps in order, ending with the native1 unit "n1", show the fall to Google
        // and then to its retry unit.
        assertEquals("Vtrue 1 GOOGLE GOOGLEn1 ", asked.toString());
        assertEquals(VISIBLE, a.findViewById(R.id.google_native_lay1).getVisibility());
    }

    @Test
    public void everyCountthLaunchShowsAnInterstitialThatReloads() throws Exception {
        config(); // count 3, clicks counted from 1, "show" off, AdMob
        Activity_Fav_Contact fav = launch(Activity_Fav_Contact.class);
        // Three clicks: the first two only open the contact screen, and the third also shows the
        // interstitial, after which a new one is loaded.
        for (int i = 1; i <= 3; i++) {
            Object before = fav.adManager.googleInterstitialAd;
            assertNotNull(before);
            fav.findViewById(R.id.cv_add).performClick();
            run();
            assertEquals(Activity_Contact.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
            // i == 3 is the only click where a new interstitial object replaces the old one.
            assertEquals("launch " + i, i == 3, fav.adManager.googleInterstitialAd != before);
        }
        // A new config with show and home_show on, count 1 and fb on, so the start screen shows
        // interstitialAd on the first click.
        config("show", "true", "count", "1", "home_show", "true", "fb", "true");
        Activity_Start start = launch(Activity_Start.class);
        Object before = start.adManager.interstitialAd;
        assertTrue(start.adManager.interstitialAd.isAdLoaded());
        start.findViewById(R.id.ll_start).performClick();
        // The dialog is showing and no screen has opened yet, so navigation waits until the looper
        // runs the ad's callbacks.
        assertTrue(start.adManager.progressDialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        run();
        assertEquals(Activity_Home.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, start.adManager.progressDialog.isShowing());
        // The shown interstitial was replaced by a newly loaded one.
        assertNotSame(before, start.adManager.interstitialAd);
    }

    @Test
    public void interstitialFallsBackToGoogleThenItsRetryUnit() throws Exception {
        config("fb", "true", "fb_interstitial1", "1", "f_interstitial1", "");
        // With fb_interstitial1 set to "1" and f_interstitial1 emptied, the Google interstitial
        // still loads.
        assertNotNull(launch(Activity_Fav_Contact.class).adManager.googleInterstitialAd);
        config("f_interstitial1", "", "interstitial1", "1");
        // Back to the sample's other keys, with interstitial1 set to "1": no Google interstitial
        // loads and the field stays null.
        assertNull(launch(Activity_Fav_Contact.class).adManager.googleInterstitialAd);
    }

    @Test
    public void splashOpensStartAfterTheAppOpenAdIsDismissedOrFails() throws Exception {
        // Two app_open values; the splash must reach Start with either, whether the app-open ad is
        // dismissed or fails.
        for (String unit : new String[] {"ca-app-pub-0/1", "1"}) {
            Activity_Splash splash = config("app_open", unit);
            assertEquals(VISIBLE, splash.findViewById(R.id.ads_xml).getVisibility());
            assertEquals(Activity_Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The splash finishes itself after starting Start, so back does not return to it.
            assertTrue(splash.isFinishing());
        }
    }
}
