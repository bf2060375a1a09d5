/*
 * Robolectric tests of Activity_Dial_pad: importing contacts into a prefs cache, filtering by
 * keys, deleting, calling, speech search, and the call path under the SIM states TelephonyHelper
 * reports. Each test reaches the dial pad as the app does, from voice_call_dialpad_Activity's
 * manual card, and waits for the import's progress dialog to close. TelephonyHelper.instance is
 * static, so setUp clears it, and callFollowsTheSimFlags installs its own instance to fake SIM
 * states.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;

import com.app.maker.easy.voice_call_dialer.R;

import app.ads.TelephonyHelper;
import contactsprovider.ContactsProviderStub;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        TelephonyHelper.instance = null; // a fresh process probes the SIMs: one ready SIM here
    }

    /** Opens the dial pad from the voice call dialpad menu's manual card; waits for an import. */
    private static Activity_Dial_pad open() throws InterruptedException {
        voice_call_dialpad_Activity menu = Robolectric.buildActivity(voice_call_dialpad_Activity.class).setup().get();
        menu.findViewById(R.id.cv_manual_call).performClick();
        // The dial pad is built from the intent the menu actually started, so whatever that intent
        // carries reaches it.
        Activity_Dial_pad d = Robolectric.buildActivity(Activity_Dial_pad.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        waitForImport(d);
        return d;
    }

    static void waitForImport(Activity_Dial_pad d) throws InterruptedException {
        // A null dialog means no import ran, as on a cache hit, and the loop exits at once.
        // Otherwise it polls until the dialog closes or 500 rounds pass.
        for (int i = 0; i < 500 && d.progressDialog != null && d.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each character is one key press, in order. Every view showing that text is found, and only
     * Buttons are clicked, so labels with the same text are skipped.
     */
    private static void press(Activity a, String keys) {
        for (char key : keys.toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(found, String.valueOf(key), View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) if (v instanceof Button) v.performClick();
        }
    }

    private static String call(Activity_Dial_pad d) {
        d.findViewById(R.id.cv_call).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        // Returns null when no activity was started. Otherwise it gives action, data and extras,
        // where extras print as a Bundle or "null".
        return dial == null ? null : dial.getAction() + " " + dial.getData() + " " + dial.getExtras();
    }

    @Test
    public void keysFilterCallAndSpeak() throws InterruptedException {
        Activity_Dial_pad d = open();
        // The first visit has an empty cache, so the import runs with this message and stores the
        // contacts as JSON under the prefs key "contact".
        assertEquals("Importing Contact...", shadowOf(d.progressDialog).getMessage());
        assertEquals(8, d.adapter.getItemCount());
        assertTrue(d.prefs.prefs.getString("contact", "").contains("{\"name\":\"Alice Baker\",\"number\":\"+1 202-555-0101\""));

        // "0104" matches only David Evans. Adding "9" matches nothing, so the list is hidden and
        // the no-contacts layout shown.
        press(d, "0104");
        assertEquals("David Evans", d.adapter.contacts.get(0).name);
        assertEquals(1, d.adapter.getItemCount());
        press(d, "9");
        assertEquals(View.GONE, d.contactsList.getVisibility());
        assertEquals(View.VISIBLE, d.noContactsLayout.getVisibility());
        // A click deletes the last digit and brings the list back; a long press clears the field,
        // and a long press on an empty field only toasts "Empty!".
        d.deleteButton.performClick();
        assertEquals("0104", d.numberField.getText().toString());
        assertEquals(View.VISIBLE, d.contactsList.getVisibility());
        d.deleteButton.performLongClick();
        assertEquals("", d.numberField.getText().toString());
        d.deleteButton.performLongClick();
        assertEquals("Empty!", ShadowToast.getTextOfLatestToast());

        // An empty field starts nothing and warns with a toast.
        assertNull(call(d));
        assertEquals("Please Enter Number!", ShadowToast.getTextOfLatestToast());
        press(d, "*123#");
        // The '#' is encoded as %23 in the tel: URI. With the single ready SIM from setUp, the
        // intent is DIAL with no extras.
        assertEquals("android.intent.action.DIAL tel:*123%23 null", call(d));

        d.speakCard.performClick();
        Intent speech = shadowOf(d).getNextStartedActivityForResult().intent;
        shadowOf(d).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("alice baker"))));
        // newest first: the contact of that name, after the spoken text as is
        assertEquals("tel:+1 202-555-0101", shadowOf(d).getNextStartedActivity().getDataString());
        // The spoken text is also dialed as is, with its space removed.
        assertEquals("tel:alicebaker", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void laterVisitReadsTheCacheAndRefreshReimports() throws InterruptedException {
        // The first visit imports and fills the cache; the second reads the cache, so no progress
        // dialog is created.
        open();
        Activity_Dial_pad d = open();
        assertNull(d.progressDialog);
        assertEquals(8, d.adapter.getItemCount());
        // Position 2 is Bob Carter, the same order the import gave.
        assertEquals("Bob Carter", d.adapter.contacts.get(2).name);

        // Refresh imports again under its own message and leaves the button clickable once it
        // finishes.
        d.refreshButton.performClick();
        assertEquals("Refreshing...", shadowOf(d.progressDialog).getMessage());
        waitForImport(d);
        assertEquals(8, d.adapter.getItemCount());
        assertTrue(d.refreshButton.isClickable());
    }

    @Test
    public void callFollowsTheSimFlags() throws InterruptedException {
        TelephonyHelper dualSim = new TelephonyHelper();
        dualSim.sim2DeviceId = "device id";
        dualSim.sim2Ready = true; // only SIM 2 ready
        TelephonyHelper.instance = dualSim;
        Activity_Dial_pad d = open();
        press(d, "*123#");
        // With only SIM 2 ready, the DIAL intent carries the slot extra 1.
        assertEquals("android.intent.action.DIAL tel:*123%23 Bundle[{com.android.phone.extra.slot=1}]", call(d));

        dualSim.sim2Ready = false; // dual SIM, neither ready: nothing is dialed
        d = open();
        press(d, "5");
        // A dual SIM with neither SIM ready starts no activity.
        assertNull(call(d));

        dualSim.sim2DeviceId = null; // single SIM, not ready: nothing happens
        d = open();
        press(d, "5");
        assertNull(call(d));
        // No toast appears anywhere in this test, so none of the refused calls warned the user.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
