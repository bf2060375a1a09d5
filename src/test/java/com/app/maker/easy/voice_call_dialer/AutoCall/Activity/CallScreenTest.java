/*
 * Launches Activity_Call_Screen with a SearchResult extra after writing the auto-call, delay and
 * dial-window preferences. It then advances simulated time one second at a time to watch the
 * countdown text and the intent started at the end. The tests cover the dial-window variant, the
 * immediate call, OK, cancel, and pausing mid-countdown.
 */
package com.app.maker.easy.voice_call_dialer.AutoCall.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;

import model.SearchResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    private static ActivityController<Activity_Call_Screen> call(boolean autoCall, boolean dialWindow) {
        // The default delay is 3 seconds.
        return call(autoCall, dialWindow, "3");
    }

    private static ActivityController<Activity_Call_Screen> call(boolean autoCall, boolean dialWindow, String delay) {
        Context app = RuntimeEnvironment.getApplication();
        // The delay is stored as a string, as list preferences store their values; commit writes
        // before the activity reads them in setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_auto_call), autoCall)
                .putString(app.getString(R.string.key_time_before_call), delay)
                .putBoolean(app.getString(R.string.key_show_dial_window_before_call), dialWindow).commit();
        Intent intent = new Intent().putExtra("KEY_CONTACT", new SearchResult("Bob Carter", "2025550102", null));
        return Robolectric.buildActivity(Activity_Call_Screen.class, intent).setup();
    }

    private static String text(Activity_Call_Screen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void autoCallCountsDownTheSetSecondsThenDials() {
        Activity_Call_Screen screen = call(true, true).get();
        assertEquals("Bob Carter", text(screen, R.id.tv_contact_name));
        assertEquals("2025550102", text(screen, R.id.txtnum));
        List<String> shown = new ArrayList<>();
        for (int second = 0; second < 3; second++) {
            // The label is read before each one-second step, giving 3, 2 and then 1 with the
            // singular "second", and nothing is started until the count ends.
            shown.add(text(screen, R.id.tv_calling_to));
            assertNull(shadowOf(screen).getNextStartedActivity());
            idle(1);
        }
        assertEquals(List.of("Calling in 3 seconds", "Calling in 2 seconds", "Calling in 1 second"), shown);
        // At zero the label switches to the calling string. Because the dial window is on,
        // ACTION_DIAL opens the dialer with the number instead of calling directly.
        assertEquals(screen.getString(R.string.calling), text(screen, R.id.tv_calling_to));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:2025550102", dial.getDataString());
        assertTrue(screen.isFinishing());

        screen = call(true, true, "0").get(); // no countdown: dials at once
        assertEquals("tel:2025550102", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void okDialsAtOnceCancelClosesAndLeavingStopsTheCountdown() {
        Activity_Call_Screen screen = call(false, false).get();
        // With auto-call off the label says so and no timer runs, so five seconds pass without a
        // launch.
        assertEquals(screen.getString(R.string.auto_call_disabled_tv_text), text(screen, R.id.tv_calling_to));
        idle(5);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        // OK skips any countdown; without the dial window it starts ACTION_CALL for the number and
        // finishes.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:2025550102", call.getDataString());
        assertTrue(screen.isFinishing());

        screen = call(true, false).get();
        screen.findViewById(R.id.btn_cancel).performClick();
        // Cancel finishes at once, and the pending countdown must not fire afterwards.
        assertTrue(screen.isFinishing());
        idle(5);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Pausing right after setup stops the countdown without finishing the screen.
        screen = call(true, false).pause().get();
        idle(5);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
