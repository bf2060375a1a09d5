/*
 * Robolectric tests of Activity_Contact and of the dial pad's contact import, both served by
 * ContactsProviderStub registered under the "com.android.contacts" authority. Contacts load in the
 * background, so helpers poll: they sleep 10 ms and idle the main looper for up to 500 rounds,
 * about 5 seconds, until a list, toast or closed progress dialog shows that the load has ended. By
 * default the stub serves an eight-contact sample. seed writes a temporary CSV, points
 * FILE_PROPERTY at it and registers the stub again. The @After method clears the property so each
 * test starts from the sample.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;

import contactsprovider.ContactsProviderStub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Before
    public void setUp() {
        // Registered before any activity is built, so queries made during setup already reach the
        // stub.
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
    }

    /** Opens the screen and waits until the background load has listed the contacts. */
    private static Activity_Contact open() throws InterruptedException {
        Activity_Contact a = Robolectric.buildActivity(Activity_Contact.class).setup().get();
        // Stops once the adapter has rows or after 500 rounds; idling each round delivers results
        // posted from the background load. If it times out, the count asserts fail rather than the
        // test hanging.
        for (int i = 0; i < 500 && a.contactsList.getAdapter().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /** Taps the first listed row and returns its dialog. */
    private static Dialog rowDialog(Activity_Contact a) {
        // A null convertView makes the adapter inflate a fresh row; clicking its rel_contact view
        // opens the dialog, which is then the latest one.
        a.adapter.getView(0, null, a.contactsList).findViewById(R.id.rel_contact).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static int favIcon(Dialog dialog) {
        // getCreatedFromResId returns the drawable resource the icon was set from, so the asserts
        // compare resource ids rather than drawables.
        return shadowOf(((ImageView) dialog.findViewById(R.id.cv_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listSearchSpeakRowDialogAndFavourites() throws InterruptedException {
        Activity_Contact a = open();
        ListView list = a.contactsList;
        assertEquals(8, list.getAdapter().getCount());
        // Setting the text filters the list at once, with no search action: 8 rows become 2.
        a.searchInput.setText("BO");
        assertEquals(2, list.getAdapter().getCount());

        a.speakCard.performClick();
        // The speak card starts a recognizer activity for a result. The test answers with "carol"
        // as the recognized text, which lands in the search field and narrows the list to one row.
        Intent speech = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("carol"))));
        assertEquals("carol", a.searchInput.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        SpeechRecognizer first = a.speechRecognizer;
        a.speakCard.performClick(); // a second tap releases the first recognizer
        assertTrue(shadowOf(first).isDestroyed());

        Dialog dialog = rowDialog(a);
        assertEquals("Carol Davis", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // Idling lets the dialog lay out, so the widths checked below are measured values.
        shadowOf(Looper.getMainLooper()).idle();
        // every action of the row's dialog gets room to be tapped
        for (int id : new int[] {R.id.cv_fav, R.id.cv_call, R.id.cv_message}) {
            assertTrue(dialog.findViewById(id).getWidth() > 0);
        }
        dialog.findViewById(R.id.cv_call).performClick();
        // Calling starts ACTION_CALL with a tel: URI; messaging, from a freshly opened dialog,
        // starts ACTION_VIEW with smsto: and the same number.
        assertEquals("android.intent.action.CALL tel:202-555-0103", started(a));
        rowDialog(a).findViewById(R.id.cv_message).performClick();
        assertEquals("android.intent.action.VIEW smsto:202-555-0103", started(a));

        dialog = rowDialog(a);
        // The favourite icon toggles with each tap: add icon, then favourite icon and an "Added"
        // toast, then back with "Removed". Reopening the dialog in between shows that the state
        // persists outside the dialog.
        assertEquals(R.drawable.ic_favadd_dialog, favIcon(dialog));
        dialog.findViewById(R.id.cv_fav).performClick();
        assertEquals(R.drawable.ic_fav_dialog, favIcon(dialog));
        assertEquals("Carol Davis Added", ShadowToast.getTextOfLatestToast());
        dialog = rowDialog(a);
        assertEquals(R.drawable.ic_fav_dialog, favIcon(dialog));
        dialog.findViewById(R.id.cv_fav).performClick();
        assertEquals(R.drawable.ic_favadd_dialog, favIcon(dialog));
        assertEquals("Carol Davis Removed", ShadowToast.getTextOfLatestToast());
        assertTrue(a.contactHelper.getFavorites().isEmpty());

        a.searchInput.setText("");
        // With the search cleared, position 1 is Bob Carter. Clicking the item opens an alert, and
        // its positive button adds him to favourites and finishes the screen.
        list.performItemClick(a.adapter.getView(1, null, list), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob Carter Added", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob Carter", a.contactHelper.getFavorites().get(0).name);
        assertTrue(a.isFinishing());
    }

    private static String started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    /** Registers the contacts stand-in seeded with these CSV rows in place of the sample. */
    private static void seed(String rows) throws IOException {
        // The header row names the columns the stub reads. Rows follow as given, so seed("")
        // yields a phone book with a header and no contacts.
        File csv = File.createTempFile("contacts", ".csv");
        Files.writeString(csv.toPath(), "contact_id,display_name,number,type,photo_uri\n" + rows);
        System.setProperty(ContactsProviderStub.FILE_PROPERTY, csv.getPath());
        // Registered again after the property is set, so the stub serves the seeded file instead
        // of the sample.
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
    }

    @After
    public void useSampleContacts() {
        System.clearProperty(ContactsProviderStub.FILE_PROPERTY);
    }

    /** Opens the dial pad with an empty cache and waits until its import's dialog closes. */
    private static Activity_Dial_pad importOnDialPad() throws InterruptedException {
        Activity_Dial_pad d = Robolectric.buildActivity(Activity_Dial_pad.class).setup().get();
        // Reuses the dial pad's polling. The assert below fails if the import's dialog is still up
        // when polling gives up.
        DialPadTest.waitForImport(d);
        assertFalse(d.progressDialog.isShowing());
        return d;
    }

    @Test
    public void anEmptyPhoneBookIsShownOnContactsAndDialPad() throws Exception {
        seed("");
        Activity_Contact a = Robolectric.buildActivity(Activity_Contact.class).setup().get();
        // An empty book never fills the list, so this loop waits for the toast instead.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("No contacts in your contact list.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.contactsList.getAdapter().getCount());

        // the dial pad's import ends with its no-contacts layout, not a dialog left up
        assertEquals(View.VISIBLE, importOnDialPad().noContactsLayout.getVisibility());
    }

    @Test
    public void aPhoneWithoutANameIsSearchedPastAndImportedAsUnknown() throws Exception {
        // The first row has an empty display_name and no photo; the second is a named contact.
        seed("1,,2025550199,2,\n2,Bob Carter,2025550102,2,\n");
        Activity_Contact a = open();
        // "bob" still finds the one named row, so the nameless row does not break the search.
        a.searchInput.setText("bob");
        assertEquals(1, a.contactsList.getAdapter().getCount());

        // the dial pad's import names it as its cache read does, and ends
        Activity_Dial_pad d = importOnDialPad();
        // Position 1 holds the nameless contact; both the adapter and the JSON cached under the
        // prefs key "contact" name it "Unknown".
        assertEquals("Unknown", d.adapter.contacts.get(1).name);
        assertTrue(d.prefs.prefs.getString("contact", "").contains("\"name\":\"Unknown\""));
    }
}
