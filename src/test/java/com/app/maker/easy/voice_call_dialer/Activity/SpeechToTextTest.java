/*
 * Exercises Activity_S_T_T, the dictation screen, by registering fake handler apps in the shadow
 * package manager, clicking its cards and feeding canned results back through the shadow activity.
 * The helpers form the chain every test uses: start installs a handler so the screen sees the
 * needed app as present, answer clicks a card and replies to the activity it launched for a
 * result, and save walks the name dialog. Tests cover how recognized text is formatted, actions
 * that demand text, contact picking, and saving and reopening files on shadowed external storage.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import contactsprovider.ContactsProviderStub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

    /** Starts the screen with another app handling handledAction (with scheme, if given). */
    private static Activity_S_T_T start(String handledAction, String scheme) {
        // The filter carries CATEGORY_DEFAULT because implicit intents resolved for startActivity
        // only match activities that declare that category; without it the handler would look
        // absent.
        IntentFilter filter = new IntentFilter(handledAction);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        ComponentName handler = new ComponentName("other.app", "other.app.Handler");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
        // Passing an action that nothing launches, as the tests do with "none", leaves the screen
        // with no handler for recognition or SMS.
        return Robolectric.buildActivity(Activity_S_T_T.class).setup().get();
    }

    /** Clicks the view and answers the activity it started for a result with data. */
    private static Intent answer(Activity a, View clicked, Intent data) {
        clicked.performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The recorded request intent is passed back unchanged, so receiveResult can match it to
        // the pending request.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
        return asked;
    }

    private static Intent speech(String text) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text)));
    }

    /** Clicks save, types name into the dialog, presses OK; gives the name it suggested. */
    private static String save(Activity_S_T_T a, String name) {
        a.cv_save.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // The dialog's input arrives prefilled with a suggested name, which is captured before it
        // is overwritten.
        String suggested = input.getText().toString();
        input.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs whatever the OK handler posted, such as the toast the
        // tests read next.
        shadowOf(Looper.getMainLooper()).idle();
        return suggested;
    }

    @Test
    public void recognitionFillsThenAppends() {
        Activity_S_T_T a = start(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, null);
        answer(a, a.cv_speak, speech("so i think i'm here"));
        // The first result "so i think i'm here" comes back with its first letter and each
        // standalone "i" capitalised.
        assertEquals("So I think I'm here", a.dictationText.getText().toString());
        answer(a, a.cv_speak, speech("and i stay"));
        // A later result is appended after a single space instead of replacing the existing text.
        assertEquals("So I think I'm here and I stay", a.dictationText.getText().toString());
        a.timeDateSpinner.setSelection(1); // dd.MM.yyyy
        answer(a, a.cv_speak, speech("bye"));
        // With a date format chosen, the appended piece is prefixed by a two-digit day, a
        // two-digit month, a four-digit year and " - ".
        assertTrue(a.dictationText.getText().toString().matches("So I think I'm here and I stay \\d\\d\\.\\d\\d\\.\\d{4} - bye"));
    }

    @Test
    public void withoutRecogniserOffersInstall() {
        // No app handles recognition here, so clicking speak must open the install prompt instead
        // of launching anything.
        Activity_S_T_T a = start("none", null);
        a.cv_speak.performClick();
        assertEquals("Voice search needed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void textActionsNeedTextAndActOnIt() {
        Activity_S_T_T a = start(Intent.ACTION_VIEW, "sms");
        // Each card checks the dictation field first. With the field empty, every card sets the
        // same error and none starts an activity, as the null check after the loop confirms.
        for (View card : new View[] {a.cv_clear, a.cv_copy, a.cv_share, a.cv_sendSms}) {
            card.performClick();
            assertEquals("Empty!", a.dictationText.getError());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        a.dictationText.setText("Hello there");
        a.cv_sendSms.performClick();
        // With text present but no number, SMS sending moves the error to the number field.
        assertEquals("Empty!", a.numberInput.getError());

        // The stub contacts provider answers the picked content URI; the test expects phone row 4
        // to resolve to the number asserted below.
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        Intent pick = answer(a, a.AddImg, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/4")));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("2025550103", a.numberInput.getText().toString());

        a.cv_sendSms.performClick();
        // The SMS goes out as an sms: URI carrying the number, with the dictated text in the
        // sms_body extra.
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("sms:2025550103", sms.getDataString());
        assertEquals("Hello there", sms.getStringExtra("sms_body"));
        a.cv_share.performClick();
        // Share is wrapped in a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent shared = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello there", shared.getStringExtra(Intent.EXTRA_TEXT));
        a.cv_copy.performClick();
        assertEquals("Hello there", ((ClipboardManager) a.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        a.cv_clear.performClick();
        // Clear empties both the dictation field and the number field; concatenating them checks
        // both at once.
        assertEquals("", a.dictationText.getText().toString() + a.numberInput.getText());
        assertEquals("Clear Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsksNameWritesFileAndOpenLoadsIt() throws Exception {
        // Saving and listing need external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState("mounted");
        Activity_S_T_T a = start("none", null);
        a.cv_open.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No saved dictations"));
        a.timeDateSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner choice is stored under stt_time_date_position only after the posted
        // selection callback runs, hence the idle above.
        assertEquals(3, a.prefs.getInt("stt_time_date_position", 0));

        a.dictationText.setText("first note");
        // The suggestion is two two-digit groups, a dd.MM.yyyy date and a trailing " - ". The
        // chosen name "[draft" is kept verbatim, bracket included, as the file path below shows.
        assertTrue(save(a, "[draft").matches("\\d\\d\\.\\d\\d - \\d\\d\\.\\d\\d\\.\\d{4} - "));
        File file = new File(Environment.getExternalStorageDirectory(), "Text Speech/Files/[draft.txt");
        assertEquals("first note", new String(Files.readAllBytes(file.toPath())));
        assertEquals("Saved: " + file.getPath(), ShadowToast.getTextOfLatestToast());
        // Saving under the same name again must be refused with a toast instead of overwriting the
        // file.
        save(a, "[draft");
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        // A name made only of whitespace counts as empty.
        save(a, " ");
        assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast());

        a.dictationText.setText("");
        a.cv_open.performClick();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        // Picking the first listed file loads its content back into the empty field.
        assertEquals("first note", a.dictationText.getText().toString());
        a.cv_open.performClick();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        // Reopening the file that is already loaded is refused with a toast.
        assertEquals("This file is already open", ShadowToast.getTextOfLatestToast());
        a.dictationText.setText("changed");
        // Once a file is open, save writes straight to it without the name dialog, and the toast
        // reports the canonical path.
        a.cv_save.performClick();
        assertEquals("changed", new String(Files.readAllBytes(file.toPath())));
        assertEquals("Changes saved: " + file.getCanonicalPath(), ShadowToast.getTextOfLatestToast());
    }
}
