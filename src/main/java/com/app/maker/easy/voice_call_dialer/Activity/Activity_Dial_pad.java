/*
 * Runs the dial-pad screen: key handlers build a number in a text field whose soft keyboard is
 * suppressed, and each change to that text filters the contact list by phone number. Contacts are
 * first rebuilt from JSON strings in the ContactStore preferences, and if those or the saved name
 * list are empty, ContactLoadTask reads the phone's contact rows in the background behind a
 * progress dialog, then sorts, shows and saves them on the main thread. The refresh button clears
 * both lists and runs that task again. A shared TelephonyHelper instance is filled by reflective
 * SIM probes, and its flags are handed to the DialpadCallListener on the call card. The speak card
 * starts speech recognition with request code 100, and onActivityResult dials the spoken text and
 * then any contact whose name matches it.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maker.easy.voice_call_dialer.R;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import base.BaseActivity2;

import app.clicklisteners.DialpadCallListener;
import app.clicklisteners.SearchEditorActionListener;
import app.clicklisteners.ContactNameComparator;
import app.clicklisteners.DialpadFocusClickListener;
import app.clicklisteners.NumberTouchListener;
import app.clicklisteners.DialpadLongClickListener;

import app.dialer.contacts.ContactRecyclerAdapter;

import model.Contact2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.ads.AdManager;
import app.ads.PrefsUtils;
import app.ads.ContactStore;
import app.ads.TelephonyHelper;

public class Activity_Dial_pad extends BaseActivity2 implements View.OnClickListener {
    public static final int MODE_NONE = 0;
    public CardView callCard, speakCard;
    public ContactRecyclerAdapter adapter;
    /**
     * Contacts the screen shows and filters. onCreate replaces it with the saved entries, and
     * ContactLoadTask appends freshly read rows to whatever list it holds at that point.
     */
    public ArrayList<Contact2> contacts;
    /**
     * Display names saved under the preference key "key_mdataaarya". They are sorted
     * case-insensitively and passed to the adapter along with contacts.
     */
    public ArrayList<String> contactNames = new ArrayList<>();
    public String currentText;
    public ImageView deleteButton, refreshButton;
    public EditText numberField;
    public ContactStore prefs;
    /**
     * Created anew by each ContactLoadTask in onPreExecute, so it is null until the first load
     * runs.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout backButton;
    public LinearLayout noContactsLayout;
    public RecyclerView contactsList;
    /**
     * Progress dialog message, stored in preferences under "key_pdtitle".
     */
    public String title;

    /**
     * Appends one key's symbol to the number field, so "12" plus "3" gives "123". An empty field
     * is set to the symbol alone, and the text is centred again on every key press.
     */
    @SuppressLint("SetTextI18n")
    public final void appendDigit(String digit) {
        currentText = numberField.getText().toString();
        if (numberField.getText().length() == 0) {
            numberField.setText(digit);
        } else
            numberField.setText(currentText + digit);
        numberField.setGravity(Gravity.CENTER);
    }


    /**
     * Handles the speech result for request code 100 from onClick. The top recognition result,
     * with spaces removed, is dialled directly, so "555 1234" becomes tel:5551234. Then each
     * contact whose name equals it ignoring spaces and case, such as "Home Office" for "home
     * office", opens another dial screen with that contact's number.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Log.e("onActivityResult", "speak");
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + result.get(0).replace(" ", ""))));
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).name.replace(" ", "").equalsIgnoreCase(result.get(0).replace(" ", ""))) {
                    Log.e("MainActivity-->", "match found contact_number::" + contacts.get(i).number);
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contacts.get(i).number)));
                }
            }
        }
    }

    /**
     * Handles the back button, the refresh button and the speak card; clicks from any other view
     * id are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.cv_speak) {
            if (id == R.id.imgBack) {
                onBackPressed();
                return;
            } else if (id == R.id.imgRefresh) {
                // Disables refresh until ContactLoadTask's onPostExecute enables it again. It then
                // empties both lists and the recycled view pool so no stale rows show before the
                // reload.
                try {
                    findViewById(R.id.imgRefresh).setClickable(false);
                    contacts.clear();
                    contactNames.clear();
                    RecyclerView.RecycledViewPool recycledViewPool = contactsList.getRecycledViewPool();
                    recycledViewPool.clear();
                    adapter.notifyDataSetChanged();
                    contactsList.invalidate();
                    new ContactLoadTask().execute();
                    return;
                } catch (Exception e) {
                    Dialog dialog = progressDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        progressDialog.show();
                    }
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
        } else {
            // Asks for free-form recognition in the default locale; the result comes back in
            // onActivityResult under the same request code, 100.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
            intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_prompt));
            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
            Log.e("speak===>", "contact");
            return;
        }
    }


    /**
     * Builds the screen in order: banner ad, views and click listeners, SIM state, saved contacts,
     * the list adapter, and last the number field's listeners. The SIM probes must finish before
     * the call card's listener is built, because their flags are copied into it.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_dial_pad);
            // Three banner ids read from preferences are passed to the ad manager together with
            // the two ad containers.
            AdManager adManager = new AdManager(this);
            String fbBanner = PrefsUtils.getAdId(this, "fb_banner");
            String firstABanner = PrefsUtils.getAdId(this, "first_a_banner");
            String firstBanner = PrefsUtils.getAdId(this, "first_banner");
            adManager.loadBanner(fbBanner, firstABanner, firstBanner, findViewById(R.id.banner_container), findViewById(R.id.adView));
            prefs = new ContactStore(this);
            contacts = new ArrayList<>();
            // Reads phone rows sorted by display name; column "data1" holds each phone row's
            // number.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
            String name = null;
            while (cursor != null && cursor.moveToNext()) {
                String nameColumn = "display_name";
                String displayName = cursor.getString(cursor.getColumnIndex(nameColumn));
                String number = cursor.getString(cursor.getColumnIndex("data1"));
                Contact2 contact = new Contact2();
                if (displayName == null) {
                    name = "Unknown";
                } else
                    name = displayName;
                contact.name = name;
                contact.number = number;
                contacts.add(contact);
            }
            if (cursor != null) {
                cursor.close();
            }
            deleteButton = findViewById(R.id.dial_pad_delete);
            speakCard = findViewById(R.id.cv_speak);
            numberField = findViewById(R.id.et_number);
            noContactsLayout = findViewById(R.id.layoutnocontacts);
            ((TextView) findViewById(R.id.counter_text)).setText("Dialpad");
            backButton = findViewById(R.id.imgBack);
            refreshButton = findViewById(R.id.imgRefresh);
            speakCard.setOnClickListener(this);
            backButton.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            numberField.setLongClickable(false);


            // TelephonyHelper.instance is shared, so the SIM probes run only while it is still
            // null; later screens reuse the flags already stored on it.
            if (TelephonyHelper.instance == null) {
                TelephonyHelper helper = new TelephonyHelper();
                TelephonyHelper.instance = helper;
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
                helper.sim2DeviceId = null;
                try {
                    // Slots 0 and 1 are probed through the "Gemini" methods, and only slot 1's
                    // result is stored. If reflection fails, the single-SIM method names are
                    // tried. If both fail, sim2DeviceId stays null.
                    TelephonyHelper.getTelephonyString(this, "getDeviceIdGemini", 0);
                    TelephonyHelper.instance.sim2DeviceId = TelephonyHelper.getTelephonyString(this, "getDeviceIdGemini", 1);
                } catch (TelephonyHelper.ReflectionException e2) {
                    e2.printStackTrace();
                    try {
                        TelephonyHelper.getTelephonyString(this, "getDeviceId", 0);
                        TelephonyHelper.instance.sim2DeviceId = TelephonyHelper.getTelephonyString(this, "getDeviceId", 1);
                    } catch (TelephonyHelper.ReflectionException e3) {
                        e3.printStackTrace();
                    }
                }
                // This default stands only if both reflective SIM probes below fail.
                helper.sim1Ready = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
                helper.sim2Ready = false;
                try {
                    helper.sim1Ready = TelephonyHelper.isSimReady(this, "getSimStateGemini", 0);
                    TelephonyHelper.instance.sim2Ready = TelephonyHelper.isSimReady(this, "getSimStateGemini", 1);
                } catch (TelephonyHelper.ReflectionException e4) {
                    e4.printStackTrace();
                    try {
                        TelephonyHelper.instance.sim1Ready = TelephonyHelper.isSimReady(this, "getSimState", 0);
                        TelephonyHelper.instance.sim2Ready = TelephonyHelper.isSimReady(this, "getSimState", 1);
                    } catch (TelephonyHelper.ReflectionException e5) {
                        e5.printStackTrace();
                    }
                }
            }
            TelephonyHelper telephonyHelper = TelephonyHelper.instance;
            telephonyHelper.getClass();
            boolean sim1Ready = telephonyHelper.sim1Ready;
            boolean sim2Ready = telephonyHelper.sim2Ready;
            // A non-null device id for slot 1 is taken to mean the device has two SIMs.
            boolean dualSim = telephonyHelper.sim2DeviceId != null;
            callCard = findViewById(R.id.cv_call);
            disableSoftKeyboard(numberField);
            contactsList = findViewById(R.id.rv_contacts);
            // The listener receives the three flags as plain boolean values read at this point.
            callCard.setOnClickListener(new DialpadCallListener(this, dualSim, sim1Ready, sim2Ready));
            contacts = new ArrayList<>();

            // Saved contacts are stored as JSON entries joined by a separator
            Gson gson = new Gson();
            // TextUtils.split returns an empty array for an empty string, so when nothing has been
            // saved the loop below adds nothing and the load task runs.
            List<String> storedContacts = Arrays.asList(TextUtils.split(prefs.prefs.getString("contact", ""), "\u201a\u2017\u201a"));
            ArrayList<String> contactJsonList = new ArrayList<>(storedContacts);
            ArrayList<Contact2> savedContacts = new ArrayList<>();
            // Each entry is parsed leniently into one Contact2, and an entry that is blank gives
            // null. Text after the first JSON value raises JsonIOException, and other read
            // failures become JsonSyntaxException; both propagate out of onCreate.
            for (String json : contactJsonList) {
                Object savedContact;
                if (json == null) {
                    savedContact = null;
                } else {
                    JsonReader jsonReader = new JsonReader(new StringReader(json));
                    jsonReader.setLenient(true);
                    boolean isEmpty = true;
                    try {
                        jsonReader.peek();
                        isEmpty = false;
                        savedContact = gson.getAdapter(TypeToken.get(Contact2.class)).read(jsonReader);
                    } catch (EOFException e) {
                        if (!isEmpty) {
                            throw new JsonSyntaxException(e);
                        }
                        savedContact = null;
                    } catch (IllegalStateException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    } catch (AssertionError e) {
                        AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                        error.initCause(e);
                        throw error;
                    } finally {
                        // Leniency is reset even when reading fails, so the trailing-content check
                        // below runs in strict mode.
                        jsonReader.setLenient(false);
                    }
                    if (savedContact != null) {
                        try {
                            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonIOException("JSON document was not fully consumed.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                    }
                }
                // Wraps a primitive target type before casting
                Class contactType = Contact2.class;
                Class wrappedType = contactType;
                if (contactType == int.class) {
                    wrappedType = Integer.class;
                } else if (contactType == float.class) {
                    wrappedType = Float.class;
                } else if (contactType == byte.class) {
                    wrappedType = Byte.class;
                } else if (contactType == double.class) {
                    wrappedType = Double.class;
                } else if (contactType == long.class) {
                    wrappedType = Long.class;
                } else if (contactType == char.class) {
                    wrappedType = Character.class;
                } else if (contactType == boolean.class) {
                    wrappedType = Boolean.class;
                } else if (contactType == short.class) {
                    wrappedType = Short.class;
                } else if (contactType == void.class) {
                    wrappedType = Void.class;
                }
                // Contact2 matches none of the primitive types, so the cast is to Contact2 itself.
                // A null from a blank entry passes the cast and is stored as null.
                savedContacts.add((Contact2) wrappedType.cast(savedContact));
            }
            contacts = savedContacts;
            List<String> storedNames = Arrays.asList(TextUtils.split(prefs.prefs.getString("key_mdataaarya", ""), "\u201a\u2017\u201a"));
            contactNames = new ArrayList<>(storedNames);
            // Both saved lists must be present. If either is empty, both are cleared and rebuilt
            // from the contacts provider in the background.
            if (contacts.size() == 0 || contactNames.size() == 0) {
                contacts.clear();
                contactNames.clear();
                new ContactLoadTask().execute();
            }
            contactsList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the same list objects that ContactLoadTask later appends to, and
            // onPostExecute also reassigns them to it explicitly.
            adapter = new ContactRecyclerAdapter(this, contacts, contactNames);
            contactsList.setAdapter(adapter);
            contactsList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            numberField.setOnClickListener(null);
            // Together with setLongClickable(false), this callback keeps the text-selection
            // toolbar from opening on the number field.
            numberField.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());
            numberField.setOnEditorActionListener(new SearchEditorActionListener());
            numberField.setOnClickListener(new DialpadFocusClickListener(Activity_Dial_pad.this));
            numberField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                // Filters by number, not name. Each number is lower-cased with dashes and spaces
                // removed and must contain the typed text, so "555-12 34" becomes "5551234" and
                // matches "512". The adapter's contact list is swapped for the matches, and the
                // empty-state layout replaces the list when nothing matches.
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (!Activity_Dial_pad.this.numberField.getText().toString().equals("")) {
                    }
                    String query = charSequence.toString();
                    ArrayList<Contact2> matches = new ArrayList<>();
                    for (Contact2 contact : Activity_Dial_pad.this.contacts) {
                        if (contact.number.toLowerCase().replace("-", "").replace(" ", "").contains(query.toLowerCase())) {
                            matches.add(contact);
                        }
                    }
                    ContactRecyclerAdapter adapter = Activity_Dial_pad.this.adapter;
                    adapter.contacts = matches;
                    adapter.notifyDataSetChanged();
                    if (matches.size() == 0) {
                        Activity_Dial_pad.this.contactsList.setVisibility(View.GONE);
                        Activity_Dial_pad.this.noContactsLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    Activity_Dial_pad.this.contactsList.setVisibility(View.VISIBLE);
                    Activity_Dial_pad.this.noContactsLayout.setVisibility(View.GONE);
                }
            });
            numberField.setOnTouchListener(new NumberTouchListener(Activity_Dial_pad.this));
            deleteButton.setOnLongClickListener(new DialpadLongClickListener(Activity_Dial_pad.this));
        } catch (Throwable th) {
            throw th;
        }
    }


    /**
     * Keeps the soft keyboard hidden for the window and, through reflection, stops the field from
     * raising it on focus. If the method cannot be found or called, the error is printed and only
     * the window setting applies.
     */
    public final void disableSoftKeyboard(EditText editText) {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);

            method.setAccessible(true);
            method.invoke(editText, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the last character, so "123" becomes "12"; an empty field is left unchanged.
     */
    public void delete(View view) {
        if (numberField.getText().length() != 0) {
            EditText editText = numberField;
            editText.setText(editText.getText().toString().substring(0, numberField.getText().length() - 1));
        }
    }

    /**
     * Each key handler ignores the View it receives and appends its own symbol through
     * appendDigit.
     */
    public void eight(View view) {
        appendDigit("8");
    }

    public void five(View view) {
        appendDigit("5");
    }

    public void four(View view) {
        appendDigit("4");
    }

    @SuppressLint({"SetTextI18n"})
    public void hash(View view) {
        appendDigit("#");
    }

    public void nine(View view) {
        appendDigit("9");
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }

    public void one(View view) {
        appendDigit("1");
    }

    public void seven(View view) {
        appendDigit("7");
    }

    public void six(View view) {
        appendDigit("6");
    }

    public void star(View view) {
        appendDigit("*");
    }

    public void three(View view) {
        appendDigit("3");
    }

    public void two(View view) {
        appendDigit("2");
    }

    public void zero(View view) {
        appendDigit("0");
    }

    @SuppressLint("StaticFieldLeak")
    public final class ContactLoadTask extends AsyncTask {
        /**
         * Number of rows read so far, sent to the dialog after each row.
         */
        public int progress = 0;
        /**
         * Row count, set in onPreExecute and set again in doInBackground.
         */
        public int total;
        // Filled in the background and handed to the screen's lists on the main thread.
        public final ArrayList<Contact2> loaded = new ArrayList<>();
        public final ArrayList<String> loadedNames = new ArrayList<>();

        /**
         * For each phone row, records the name and number and looks up a contact id through the
         * phone-lookup filter on that number. When several lookup rows match, the last _id wins.
         */
        @Override
        public Object doInBackground(Object... params) {
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
            total = cursor.getCount();
            Log.e("TAG", "onPreExecute: " + total);
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                // As in onCreate, a row with no display name is named "Unknown".
                if (name == null) name = "Unknown";
                String number = cursor.getString(cursor.getColumnIndex("data1"));
                Contact2 contact = new Contact2();
                contact.name = name;
                loadedNames.add(name);
                contact.number = number;
                // Fallback id, kept when the number is null or the lookup finds nothing, so such
                // an id differs from one load to the next.
                long contactId = new Random().nextInt();
                if (number != null) {
                    try {
                        Cursor query = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name", "_id"}, null, null, null);
                        while (query.moveToNext()) {
                            contactId = query.getLong(query.getColumnIndexOrThrow("_id"));
                        }
                        query.close();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                contact.id = String.valueOf(contactId);
                loaded.add(contact);
                progress++;
                // Publishes the running count, so after the third row the dialog shows 3 of the
                // total.
                publishProgress(new Integer[]{progress});
                Log.e("prog", "" + progress);
            }
            cursor.close();
            return null;
        }

        @SuppressLint({"WrongConstant"})
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                contacts.addAll(loaded);
                contactNames.addAll(loadedNames);
                findViewById(R.id.imgRefresh).setClickable(true);
                Collections.sort(contactNames, String::compareToIgnoreCase);
                Collections.sort(contacts, new ContactNameComparator());
                adapter.contacts = contacts;
                adapter.names = contactNames;
                Log.e("updateList", "===>" + adapter.contacts.size());
                adapter.notifyDataSetChanged();
                prefs.saveContacts(contacts);
                prefs.putStringList("key_mdataaarya", contactNames);
                title = "Refreshing...";
                prefs.prefs.edit().putString("key_pdtitle", title).apply();
                // The empty-state layout replaces the list when no names were loaded.
                if (contactNames.size() == 0) {
                    contactsList.setVisibility(View.GONE);
                    noContactsLayout.setVisibility(View.VISIBLE);
                } else {
                    contactsList.setVisibility(View.VISIBLE);
                    noContactsLayout.setVisibility(View.GONE);
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint({"Recycle"})
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // Falls back to "Importing Contact..." until a finished load has stored
                // "Refreshing...".
                title = prefs.prefs.getString("key_pdtitle", "Importing Contact...");
                progressDialog = new ProgressDialog(Activity_Dial_pad.this);
                progressDialog.setMessage(title);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                Cursor query = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
                int count = query.getCount();
                query.close();
                total = count;
                progressDialog.setMax(count);
                // The dialog is not shown while the activity is finishing, so it is not attached
                // to a closing window.
                if (!progressDialog.isShowing() && progressDialog != null && !isFinishing())
                    progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            try {
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgress(((Integer[]) values)[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
