/*
 * Shows the device's phone contacts in a list under a banner ad, filling the list from a contacts
 * cursor in a background task and filtering it by name as the search text changes. The search
 * field can also be filled from a picked contact (request code 1), which writes that contact's
 * phone number, or from speech recognition (request code 2), which writes the first result; each
 * setText runs the same filter. onCreate must run the contacts query before starting
 * LoadContactsTask, because the task only reads phoneCursor. onPostExecute replaces the adapter
 * field, and the TextWatcher reads that field on each change, so it always filters the current
 * adapter.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.AdManager;
import app.ads.PrefsUtils;
import app.clicklisteners.ContactItemClickListener;
import app.clicklisteners.DispatchClickListener;
import app.clicklisteners.SpeechStartClickListener;
import base.BaseActivity2;
import data.ContactDatabase;
import app.dialer.contacts.ContactListAdapter;
import model.Contact;
import app.util.SqlUtils;

import com.app.maker.easy.voice_call_dialer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_Contact extends BaseActivity2 {
    public static final int DEFAULT_FLAG;
    /**
     * Filled row by row by LoadContactsTask; both adapters built in this class wrap this same
     * list.
     */
    public ArrayList<Contact> contacts;
    public ContactListAdapter adapter;
    public ListView contactsList;
    public ContactDatabase contactHelper;
    public int selectedPosition;
    /**
     * Opened in onCreate and closed by LoadContactsTask once its loop ends.
     */
    public Cursor phoneCursor;
    public SpeechRecognizer speechRecognizer;
    public Intent speechIntent;
    public ContentResolver contentResolver;
    public CardView speakCard;
    public EditText searchInput;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 brings back a picked contact's URI; only a contact whose has-phone column is
        // "1" is used.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK)
                return;

            Cursor cursor = managedQuery(data.getData(), null, null, null, null);

            if (!cursor.moveToFirst())
                return;

            String contactId =
                    cursor.getString(cursor
                            .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

            String hasPhone =
                    cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

            if (!hasPhone.equalsIgnoreCase("1"))
                return;

            // SqlUtils.equalsClause builds the selection from the contact-id column and the id;
            // only the first phone row is read, so a contact with several numbers gives whichever
            // row the provider returns first.
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    SqlUtils.equalsClause(
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = ",
                            contactId), null, null);
            phones.moveToFirst();
            // setText fires the TextWatcher, so the list is filtered at once against this text,
            // which the filter compares with contact names.
            searchInput.setText(phones
                    .getString((phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
            phones.close();

        } else if (requestCode == 2) {

            try {
                // The recognizer is stopped and cancelled whatever the result code; any exception,
                // including one from a null recognizer, is swallowed so result handling still
                // runs.
                speechRecognizer.stopListening();
                this.speechRecognizer.cancel();
            } catch (Exception exception) {
            }

            if (resultCode != RESULT_OK)
                return;

            ArrayList<String> results = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first entry of the result list is used, and setting it filters the list
            // exactly like typed text.
            searchInput.setText(results.get(0));
        }
    }

    /**
     * Returns the display name of the first contact with the given number, or null when the
     * query fails or nothing matches.
     */
    public static String findContactName(Context context, String number) {
        String name = null;
        // The number is URI-encoded into the lookup path so characters such as + or # survive, and
        // only the display_name column is requested.
        Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name"}, null, null, null);
        if (query == null) {
            return null;
        }
        if (query.moveToFirst()) {
            name = query.getString(query.getColumnIndex("display_name"));
        }
        // The cursor is closed on both the match and no-match paths before the name, or null, is
        // returned.
        if (!query.isClosed()) {
            query.close();
        }
        return name;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        //ads
        AdManager adManager = new AdManager(this);

        LinearLayout bannerll = findViewById(R.id.banner_container);
        RelativeLayout verticalBannerContainer = findViewById(R.id.adView);

        // Three ad ids are read from preferences by key and passed to the ad manager together with
        // both banner containers.
        adManager.loadBanner(PrefsUtils.getAdId(this,"fb_banner1"), PrefsUtils.getAdId(this,"second_a_banner"),PrefsUtils.getAdId(this,"second_banner"), bannerll, verticalBannerContainer);


        contacts = new ArrayList<>();
        contentResolver = getContentResolver();
        contactsList = findViewById(R.id.contacts_list);
        // This adapter is never set on the list view; onPostExecute swaps in a new one that is,
        // and until then typing filters this instance.
        adapter = new ContactListAdapter(Activity_Contact.this,contacts);

        // Every phone row is read, sorted by display name; the cursor is queried here on the main
        // thread and only read, then closed, in the background task.
        phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        // The task takes no parameters, hence the empty Void array.
        new LoadContactsTask().execute(new Void[0]);


        TextView counter = findViewById(R.id.counter_text);
        counter.setText("Contacts");

        findViewById(R.id.imgBack).setOnClickListener(new DispatchClickListener(0, this));
        searchInput = findViewById(R.id.etxt_search);
        speakCard = findViewById(R.id.cv_speak);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filter the contacts by name, ignoring case
                ContactListAdapter listAdapter = adapter;
                // Both sides are lower-cased with the default locale, so the match is a
                // case-insensitive substring test; an empty query restores the full list. A
                // contact with no name never matches.
                String text = s.toString().toLowerCase(Locale.getDefault());
                listAdapter.contacts.clear();
                // Both branches read from contactsCopy while contacts is cleared and refilled, so
                // each query starts from the full set: typing "AN" becomes "an", which keeps "Dan"
                // and "Anna" and drops "Bob".
                if (text.length() == 0) {
                    listAdapter.contacts.addAll(listAdapter.contactsCopy);
                } else {
                    for (Contact contact : listAdapter.contactsCopy) {
                        if (contact.name != null && contact.name.toLowerCase(Locale.getDefault()).contains(text)) {
                            listAdapter.contacts.add(contact);
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contactHelper = new ContactDatabase(this);
        contactsList.setOnItemClickListener(new ContactItemClickListener(this));
        // Tapping the speak card hands this activity to SpeechStartClickListener.
        speakCard.setOnClickListener(new SpeechStartClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();


    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadContactsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // A null cursor, as ContentResolver.query returns on failure, leaves the list empty
            // and shows no toast.
            if (phoneCursor == null)
                return null;
            try {
                // An empty cursor only produces the toast; the loop below then reads no rows and
                // the cursor is still closed.
                if (phoneCursor.getCount() == 0) {

                    adapter.notifyDataSetChanged();
                    // The toast needs the main thread, so it is posted from the background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Activity_Contact.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            while (phoneCursor.moveToNext()) {
                phoneCursor.getString(phoneCursor.getColumnIndex("contact_id"));
                String name = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"));
                String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                phoneCursor.getString(phoneCursor.getColumnIndex("data2"));
                String image_uri = phoneCursor.getString(phoneCursor.getColumnIndex("photo_thumb_uri"));
                if (image_uri != null) {
                    try {
                        MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(image_uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Only the name and number are kept for each phone row, so a contact with two
                // numbers appears as two list entries.
                Contact contact = new Contact();
                contact.name = name;
                contact.number = number;

                contacts.add(contact);
            }
            // Closed here, by its only reader, so leaving the screen mid-load cannot close it
            // under the loop.
            phoneCursor.close();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Built on the main thread after the whole cursor has been read, so the attached list
            // shows every loaded contact in display-name order.
            adapter = new ContactListAdapter(Activity_Contact.this, contacts);
            contactsList.setAdapter(adapter);

        }
    }

}
