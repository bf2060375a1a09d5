/*
 * Runs the contact screen, where two cursor loaders read the phone contacts into two shared lists
 * and a tabbed pager shows them. A text box filters the current tab, and a voice button starts a
 * spoken-name search. Speech results come back through onActivityResult. There each contact name
 * in ContactStore is scored against the first recognised phrase with a Jaro-Winkler measure,
 * filtered by the saved preferences, and posted on the EventBus as a SearchResultEvent. Tapping a
 * contact opens either the messaging app or Activity_Call_Screen. Loader 0 must fill ContactStore
 * before a spoken search can match anything; until then the event carries an empty list.
 */
package com.app.maker.easy.voice_call_dialer.AutoCall.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.app.maker.easy.voice_call_dialer.AutoCall.base.BaseActivity;
import com.app.maker.easy.voice_call_dialer.R;
import com.google.android.material.tabs.TabLayout;

import adapter.ContactsPagerAdapter;
import app.ads.AdManager;
import app.ads.PrefsUtils;
import app.contacts.AllContactsFragment;
import contacts.ContactActions;
import contacts.SearchFragment;
import data.ContactRepository;
import event.SearchResultEvent;
import eventbus.EventBus;
import logging.Logger;
import matching.ContactMatcher;
import model.ScoreComparator;
import model.ScoredResult;
import model.SearchResult;
import store.ContactStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Registers itself as the pager listener in onCreate and as the callback for both loaders, and
 * receives contact taps through ContactActions.ContactClickListener.
 */
public class Activity_Auto_Call_Dialer extends BaseActivity implements ViewPager.OnPageChangeListener, ContactActions.ContactClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public static final int NONE = 0;
    public ArrayList contacts = new ArrayList();
    public ArrayList results = new ArrayList();
    public EditText searchEdit;
    public SearchFragment searchFragment;
    public ViewPager viewPager;
    public ImageView fab;
    /**
     * Holds the tolerance and one-contact settings, which are reloaded from preferences on every
     * speech result; its context supplies the preference store.
     */
    public ContactMatcher contactMatcher;

    static {
        Logger.forClass(Activity_Auto_Call_Dialer.class);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // search text watcher
    public final class SearchTextWatcher implements TextWatcher {
        public final Activity_Auto_Call_Dialer activity = Activity_Auto_Call_Dialer.this;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Only afterTextChanged acts, so filtering sees the finished text; clearing the box
            // passes an empty string, which updateFilter treats as a request to clear the filter.
            activity.updateFilter(s.toString());
        }
    }

    // settings button clicked
    private final class SettingsClickListener implements View.OnClickListener {
        private final Activity_Auto_Call_Dialer activity = Activity_Auto_Call_Dialer.this;

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }

    //image back clicked
    private final class BackButtonClickListener implements View.OnClickListener {
        private final Activity_Auto_Call_Dialer activity = Activity_Auto_Call_Dialer.this;

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Copies rows into arrayList in cursor order, reading name, number and photo from columns 1, 2
     * and 3 of the projection built in onCreateLoader. Rows with a null name or number are
     * skipped. A number that equals the last kept one once spaces and hyphens are removed is
     * dropped, so "555-1234" followed by "555 1234" keeps only the first. Only adjacent repeats
     * are caught. A null cursor adds nothing, and any exception ends the scan but keeps the rows
     * already added. The list is appended to, never cleared here.
     */
    public static void loadContacts(Cursor cursor, ArrayList arrayList) {
        // Add contacts to list
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                String lastNumber = "";
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    // Skip consecutive duplicate numbers
                    if (number != null && name != null && !number.replaceAll(" ", "").replaceAll("-", "").equals(lastNumber.replaceAll(" ", "").replaceAll("-", ""))) {
                        arrayList.add(new SearchResult(name, number, cursor.getString(3)));
                        // lastNumber advances only when a row is kept, so skipped rows never
                        // become the comparison point.
                        lastNumber = number;
                    }
                    cursor.moveToNext();
                }
            } catch (Exception e) {

            }
        }
    }


    @Override
    public final void onSmsClick(SearchResult contact) {
        try {
            // Open the messaging app with the number filled in
            String number = contact.number;
            // The mms-sms type and the "address" extra target the messaging app; if no app handles
            // it, startActivity throws and the toast below appears instead.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", number);
            startActivity(smsIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.invalid_sms_app, Toast.LENGTH_SHORT).show();
        }
    }

    //on speech clicked
    public final class SpeechClickListener implements View.OnClickListener {
        public final Activity_Auto_Call_Dialer activity = Activity_Auto_Call_Dialer.this;

        @Override
        public final void onClick(View v) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    activity.getString(R.string.speak_something));
            try {
                // Request code 1 is the value onActivityResult checks; a device without a
                // recogniser throws here and gets the toast instead.
                activity.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException | SecurityException e) {

                Toast.makeText(activity.getApplicationContext(),
                        "Sorry! Speech recognition is not supported in this device.",
                        Toast.LENGTH_SHORT).show();


            }
        }
    }

    @Override
    public final void onCallClick(SearchResult contact) {
        Context ctx = getApplicationContext();
        // The contact travels as the "KEY_CONTACT" extra, the same key Activity_Call_Screen reads
        // back in its onCreate.
        Intent myIntent = new Intent(ctx, Activity_Call_Screen.class);
        myIntent.putExtra("KEY_CONTACT", contact);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply with data to the speech request (code 1) is handled; cancelled
        // or failed recognitions post no event at all.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            EventBus eventBus = EventBus.getDefault();
            // Scans a snapshot of the contacts that loader 0 placed in ContactStore; if that store
            // is still empty, the event below carries an empty list.
            ArrayList<SearchResult> candidates = new ArrayList<>(ContactStore.INSTANCE.contacts);
            // Only the first recogniser hypothesis is matched; the others in EXTRA_RESULTS are
            // ignored.
            String spoken = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            ArrayList<ScoredResult> scored = new ArrayList<>();
            ArrayList<SearchResult> matches = new ArrayList<>();
            Context context = contactMatcher.context;
            // Both settings are read again on each result, so changes made in SettingsActivity
            // apply to the next spoken search; the tolerance is stored as a string and parsed to a
            // double.
            contactMatcher.tolerance = Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.key_search_tolerance),
                            context.getString(R.string.default_search_tolerance)));
            contactMatcher.oneContact = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(context.getString(R.string.key_one_contact), false);
            // With no contacts or no spoken text, scoring is skipped and an empty list is posted.
            if (!candidates.isEmpty() && spoken != null && !spoken.isEmpty()) {
                for (SearchResult contact : candidates) {
                    String name = contact.name;
                    // A contact with a null name stops the whole search with this exception
                    // instead of being skipped.
                    if (name == null) {
                        throw new NullPointerException("name must not be null");
                    }
                    // Jaro-Winkler similarity between the spoken text and the contact name
                    double score;
                    // Exact equality scores 1.0 without running the comparison.
                    if (spoken.equals(name)) {
                        score = 1.0;
                    } else {
                        String longer;
                        String shorter;
                        // When both strings have the same length, the spoken text counts as the
                        // shorter one; the prefix loop later relies on shorter being no longer
                        // than either string.
                        if (spoken.length() > name.length()) {
                            longer = spoken;
                            shorter = name;
                        } else {
                            shorter = spoken;
                            longer = name;
                        }
                        // Characters count as matching only within this distance of the same
                        // index, which is half the longer length minus one. For "john" that is 1,
                        // so spoken "jon" matches j, o and n at longer positions 0, 1 and 3.
                        int range = Math.max(longer.length() / 2 - 1, 0);
                        int[] matchIndexes = new int[shorter.length()];
                        Arrays.fill(matchIndexes, -1);
                        boolean[] matchFlags = new boolean[longer.length()];
                        int matchCount = 0;
                        // Each character of the shorter string claims the first unclaimed equal
                        // character in its window, and matchFlags stops one longer character from
                        // being matched twice.
                        for (int si = 0; si < shorter.length(); si++) {
                            char c = shorter.charAt(si);
                            int start = Math.max(si - range, 0);
                            int end = Math.min(si + range + 1, longer.length());
                            for (; start < end; start++) {
                                if (!matchFlags[start] && c == longer.charAt(start)) {
                                    matchIndexes[si] = start;
                                    matchFlags[start] = true;
                                    matchCount++;
                                    break;
                                }
                            }
                        }
                        // The matched characters are collected in order from each string, and
                        // positions where the two sequences differ count as transpositions; the
                        // count is halved in stats below.
                        char[] shorterMatches = new char[matchCount];
                        char[] longerMatches = new char[matchCount];
                        int shorterPos = 0;
                        for (int si = 0; si < shorter.length(); si++) {
                            if (matchIndexes[si] != -1) {
                                shorterMatches[shorterPos] = shorter.charAt(si);
                                shorterPos++;
                            }
                        }
                        int longerPos = 0;
                        for (int li = 0; li < longer.length(); li++) {
                            if (matchFlags[li]) {
                                longerMatches[longerPos] = longer.charAt(li);
                                longerPos++;
                            }
                        }
                        int transpositions = 0;
                        for (int mi = 0; mi < matchCount; mi++) {
                            if (shorterMatches[mi] != longerMatches[mi]) {
                                transpositions++;
                            }
                        }
                        // Counts the common leading characters of spoken and name, bounded by the
                        // shorter length; for "jon" and "john" the prefix is 2.
                        int prefix = 0;
                        for (int pi = 0; pi < shorter.length() && spoken.charAt(pi) == name.charAt(pi); pi++) {
                            prefix++;
                        }
                        // stats holds the match count, halved transpositions, common prefix and
                        // longer length, in that order.
                        int[] stats = {matchCount, transpositions / 2, prefix, longer.length()};
                        float m = stats[0];
                        // Strings with no shared characters score 0.
                        if (m == 0.0F) {
                            score = 0.0;
                        } else {
                            float spokenRatio = m / spoken.length();
                            float ratioSum = m / name.length() + spokenRatio;
                            // The Jaro score averages the matched share of each string with the
                            // untransposed share of matches: for "jon" against "john", (3/3 + 3/4
                            // + 3/3) / 3 is about 0.917.
                            score = ((m - stats[1]) / m + ratioSum) / 3.0F;
                            if (score > 0.7) {
                                // Above 0.7 the prefix boost applies, weighting each shared
                                // leading character by 0.1, or by 1/length when the longer string
                                // has ten or more characters. Here 0.917 + (1 - 0.917) * 0.1 * 2
                                // is about 0.933.
                                score = (1.0 - score) * (Math.min(0.1, 1.0 / stats[3]) * stats[2]) + score;
                            }
                        }
                    }
                    scored.add(new ScoredResult(contact, score));
                }
                if (scored.size() > 1) {
                    // The order is whatever ScoreComparator defines; the one-contact choice and
                    // the five-result fallback both take entries from the front of this order.
                    Collections.sort(scored, new ScoreComparator());
                }
                // In one-contact mode the first ranked contact is returned whatever its score;
                // otherwise every contact at or above the tolerance is kept.
                if (contactMatcher.oneContact) {
                    matches.add(scored.get(0).result);
                } else {
                    for (ScoredResult scoredResult : scored) {
                        if (scoredResult.score >= contactMatcher.tolerance) {
                            matches.add(scoredResult.result);
                        }
                    }
                }
                // If the tolerance kept nobody and there are at least five contacts, the first
                // five ranked ones are offered instead; with fewer than five, the list stays
                // empty.
                if (matches.size() == 0 && scored.size() >= 5) {
                    for (int top = 0; top < 5; top++) {
                        matches.add(scored.get(top).result);
                    }
                }
            }
            // The event is posted even when matches is empty, so subscribers receive one event per
            // successful recognition.
            eventBus.post(new SearchResultEvent(matches));
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onPageSelected(int position) {
        // Switching tabs drops focus, hides the keyboard and empties the search box, which through
        // SearchTextWatcher calls updateFilter with an empty string.
        getWindow().getDecorView().clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity_Auto_Call_Dialer.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        if (searchEdit != null)
            searchEdit.setText("");

        // The voice button shows on the first tab and hides on the second; any other position
        // leaves its visibility unchanged.
        if (position == 0) {
            if (fab != null)
                fab.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            if (fab != null)
                fab.setVisibility(View.GONE);
        }


    }

    /**
     * Both loaders read the phone contacts with name, number and photo in columns 1 to 3, as
     * loadContacts reads them.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        // Both loader ids build the same query, so the id only decides in onLoadFinished which
        // list receives the rows; no selection is given, so every phone row of every contact comes
        // back.
        return new CursorLoader(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
    }

    /**
     * Loader 0 fills the voice-search store; loader 1 fills the All contacts tab, which then
     * reloads.
     */
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each list is cleared before it is refilled, because loadContacts only appends.
        if (loader.getId() == 0) {
            ContactStore.INSTANCE.contacts.clear();
            loadContacts(cursor, ContactStore.INSTANCE.contacts);
        } else {
            ContactRepository.instance.contacts.clear();
            loadContacts(cursor, ContactRepository.instance.contacts);
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AllContactsFragment) {
                    ((AllContactsFragment) fragment).clearFilter();
                }
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdManager adManager;
        adManager = new AdManager(this);
        // The three ad ids are looked up by key through PrefsUtils and handed to AdManager
        // together with both ad containers.
        adManager.loadBanner(PrefsUtils.getAdId(this, "fb_banner2"), PrefsUtils.getAdId(this, "third_a_banner"), PrefsUtils.getAdId(this, "third_banner"), findViewById(R.id.banner_container), findViewById(R.id.adView));
        findViewById(R.id.imgBack).setOnClickListener(new BackButtonClickListener());
        // Both loaders start before the pager is built; their rows arrive later through
        // onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        LoaderManager.getInstance(this).initLoader(1, null, this);

        // The matcher takes this activity as its context, whose default preferences
        // onActivityResult reads.
        contactMatcher = new ContactMatcher(this);
        fab = findViewById(R.id.fab);
        // The fab starts voice search; onPageSelected later shows or hides it per tab.
        fab.setOnClickListener(new SpeechClickListener());
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ContactsPagerAdapter(getApplicationContext(), getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        searchEdit = findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher());
        findViewById(R.id.ivsetting).setOnClickListener(new SettingsClickListener());
    }

    private void updateFilter(String filter) {
        // The search box always targets the adapter's current fragment; if the adapter has none
        // yet, the text is ignored.
        searchFragment = (SearchFragment) (((ContactsPagerAdapter) viewPager.getAdapter())
                .currentFragment);
        if (searchFragment != null) {
            // An empty filter means the box was cleared, so the full list is restored instead of
            // filtering on an empty string.
            if (filter.equals("")) {
                searchFragment.clearFilter();
            } else {
                searchFragment.filter(filter);
            }
        }
    }
}
