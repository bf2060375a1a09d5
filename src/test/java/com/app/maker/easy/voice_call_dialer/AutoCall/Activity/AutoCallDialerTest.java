/*
 * Runs Activity_Auto_Call_Dialer as opened from the auto-call card of the voice call dialpad, with
 * contacts served by a stub provider and loaded into two shared stores. open waits for both
 * loaders. speak feeds a spoken name through the recognition request of the floating button and
 * reads the names of the search tab's results. contactOfNext checks that a call screen was
 * launched and returns its contact. Tests cover tab filtering, the auto pick after speech, tap and
 * long-press actions, and how the tolerance and one-contact settings shape the results.
 */
package com.app.maker.easy.voice_call_dialer.AutoCall.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.maker.easy.voice_call_dialer.Activity.voice_call_dialpad_Activity;
import com.app.maker.easy.voice_call_dialer.R;
import com.google.android.material.tabs.TabLayout;

import app.contacts.AllContactsFragment;
import app.contacts.SearchResultFragment;
import contactsprovider.ContactsProviderStub;
import data.ContactRepository;
import model.SearchResult;
import store.ContactStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoCallDialerTest {

    /**
     * Advances the main looper clock by ms, running everything posted up to then; 0 runs only what
     * is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the screen from the voice call dialpad's auto card and waits for both loaders. */
    private static Activity_Auto_Call_Dialer open() throws InterruptedException {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        // Both stores are singletons that outlive a test, so they are emptied before loading
        // again.
        ContactStore.INSTANCE.contacts.clear();
        ContactRepository.instance.contacts.clear();
        voice_call_dialpad_Activity menu = Robolectric.buildActivity(voice_call_dialpad_Activity.class).setup().get();
        menu.findViewById(R.id.cv_autocall).performClick();
        // The dialer is built from the intent that the card click started, so it receives whatever
        // extras the dialpad passes.
        Activity_Auto_Call_Dialer dialer = Robolectric.buildActivity(Activity_Auto_Call_Dialer.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The loaders fill the stores off the main thread. This loop polls every 10 ms, up to 500
        // times (about 5 seconds), until the stores hold 16 contacts between them, and drains the
        // looper each time so main-thread callbacks land.
        for (int i = 0; i < 500 && ContactStore.INSTANCE.contacts.size() + ContactRepository.instance.contacts.size() < 16; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // A final 100 ms lets the adapters refresh from the filled stores.
        idle(100);
        return dialer;
    }

    private static List<String> speak(Activity_Auto_Call_Dialer dialer, String words) {
        dialer.findViewById(R.id.fab).performClick();
        Intent speech = shadowOf(dialer).getNextStartedActivityForResult().intent;
        shadowOf(dialer).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(words))));
        // Fragment 0 is the search-result tab and fragment 1 the all-contacts tab.
        SearchResultFragment search = (SearchResultFragment) dialer.getSupportFragmentManager().getFragments().get(0);
        return search.adapter.items.stream().map(r -> r.name).collect(Collectors.toList());
    }

    private static SearchResult contactOfNext(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Call_Screen.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("KEY_CONTACT");
    }

    @Test
    public void tabsFilterAndSpokenNameOpenTheCallScreen() throws Exception {
        Activity_Auto_Call_Dialer dialer = open();
        TabLayout tabs = dialer.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        AllContactsFragment all = (AllContactsFragment) dialer.getSupportFragmentManager().getFragments().get(1);
        // Eight contacts appear unfiltered; "car" narrows the list to the three that match, and
        // clearing the text restores all eight.
        assertEquals(8, all.adapter.getItemCount());
        tabs.getTabAt(1).select();
        // The speech button is hidden on the all-contacts tab.
        assertEquals(View.GONE, dialer.fab.getVisibility());
        dialer.searchEdit.setText("car");
        assertEquals(3, all.adapter.getItemCount());
        dialer.searchEdit.setText("");
        assertEquals(8, all.adapter.getItemCount());
        tabs.getTabAt(0).select();

        // Two rows named Bob Carter come back for the exact name, one for each stored number.
        assertEquals(List.of("Bob Carter", "Bob Carter"), speak(dialer, "Bob Carter"));
        // After a second with nothing done, the first result is picked automatically and its call
        // screen is launched.
        idle(1000);
        SearchResultFragment search = (SearchResultFragment) dialer.getSupportFragmentManager().getFragments().get(0);
        assertEquals(search.adapter.items.get(0).number, contactOfNext(dialer).number);
        RecyclerView rows = search.resultsView;
        rows.getChildAt(1).performClick();
        assertEquals(search.adapter.items.get(1).number, contactOfNext(dialer).number);
        // A long press instead starts an SMS compose intent addressed to the row's number.
        rows.getChildAt(0).performLongClick();
        Intent sms = shadowOf(dialer).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(search.adapter.items.get(0).number, sms.getStringExtra("address"));
        speak(dialer, "Bob Carter");
        dialer.searchEdit.setText("zzz"); // filtered to nothing before the auto pick
        idle(1000);
        // the last screen started is still the speech prompt: no call screen after it
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(dialer).getNextStartedActivity().getAction());
        // The settings icon opens SettingsActivity.
        dialer.findViewById(R.id.ivsetting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(dialer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spokenNameKeepsScoresAtToleranceOrTheBestOneOrTheFiveBest() throws Exception {
        Activity_Auto_Call_Dialer dialer = open();
        // Jaro 0.79, lifted over 0.8 by the common prefix "Car"
        assertEquals(List.of("Carol Davis"), speak(dialer, "Carl"));
        // Lowering the tolerance to 0.6 admits the two Bob Carter rows behind Carol Davis.
        PreferenceManager.getDefaultSharedPreferences(dialer).edit()
                .putString(dialer.getString(R.string.key_search_tolerance), "0.6").commit();
        assertEquals(List.of("Carol Davis", "Bob Carter", "Bob Carter"), speak(dialer, "Carl"));
        // With one-contact on, only the top scorer is kept.
        PreferenceManager.getDefaultSharedPreferences(dialer).edit()
                .putBoolean(dialer.getString(R.string.key_one_contact), true).commit();
        assertEquals(List.of("Carol Davis"), speak(dialer, "Carl"));
        PreferenceManager.getDefaultSharedPreferences(dialer).edit()
                .putBoolean(dialer.getString(R.string.key_one_contact), false).commit();
        // MARTHA clears the default tolerance for no contact, so the list falls back to five
        // scored contacts.
        assertEquals(List.of("Grace Hill", "Alice Baker", "Bob Carter", "Bob Carter", "Carol Davis"),
                speak(dialer, "MARTHA"));
    }
}
