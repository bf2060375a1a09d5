/*
 * Tests the three paths of Activity_Start: the start button opening Activity_Home, the retry
 * dialog when there is no network, and the exit dialog on back. The click counter in the click
 * preference file shows that counting happens only once the home_show flag in the Show file is
 * true.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.app.maker.easy.voice_call_dialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String nextScreen(Activity_Start start) {
        // Consumes the latest started intent and returns its target class; this throws if nothing
        // was started.
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startOpensHomeCountingLaunchesOnlyWithHomeShow() {
        Context context = RuntimeEnvironment.getApplication();
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        start.findViewById(R.id.ll_start).performClick();
        assertEquals(Activity_Home.class.getName(), nextScreen(start));
        // The fallback of -1 shows that the counter was never written while home_show was unset.
        assertEquals(-1, context.getSharedPreferences("click", 0).getInt("click", -1));

        // commit writes synchronously, so the next click already sees the flag.
        context.getSharedPreferences("Show", 0).edit().putBoolean("home_show", true).commit();
        start.findViewById(R.id.ll_start).performClick();
        assertEquals(Activity_Home.class.getName(), nextScreen(start));
        // After that one flagged click, the test expects the stored counter to be 2.
        assertEquals(2, context.getSharedPreferences("click", 0).getInt("click", -1));
    }

    @Test
    public void offlineStartShowsTheRetryDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        start.findViewById(R.id.ll_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tryagain).performClick();
        // Try again restarts this same screen and finishes the current instance.
        assertEquals(Activity_Start.class.getName(), nextScreen(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        Activity_Start start = Robolectric.buildActivity(Activity_Start.class).setup().get();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.lout_exit));
        dialog.findViewById(R.id.lout_cancel_exit).performClick();
        // Cancel closes only the dialog; the activity keeps running until the exit button is
        // pressed.
        assertTrue(!dialog.isShowing() && !start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lout_exit).performClick();
        assertTrue(start.isFinishing());
    }
}
