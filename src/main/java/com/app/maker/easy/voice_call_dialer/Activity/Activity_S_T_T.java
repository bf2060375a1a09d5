/*
 * Runs the speech-to-text screen. onCreate loads ads, opens the "preferences" file and fills the
 * number field from "default_number". It also sets up a spinner of date/time prefixes that saves
 * its position on each change, and attaches a listener to each action card. onActivityResult
 * handles three request codes. 113, and 112 after falling through, put the top recognised phrase,
 * with the chosen prefix, into the dictation box. 111 reads the data1 column of a returned content
 * URI into the number field.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import clicklisteners.AddNumberClickListener;
import app.clicklisteners.ShareTextClickListener;
import app.clicklisteners.SendSmsClickListener;
import app.clicklisteners.CopyTextClickListener;
import app.clicklisteners.SaveClickListener;
import app.clicklisteners.ClearTextClickListener;
import app.clicklisteners.DictationFilesClickListener;
import app.clicklisteners.TtsBackListener;
import app.clicklisteners.DispatchClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.ads.AdManager;
import app.ads.PrefsUtils;

public class Activity_S_T_T extends BaseActivity2 {

    public SimpleDateFormat dateFormat;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Indexed by spinner position, so it must match the spinner labels in count and order. Index 0
     * is empty, meaning no prefix, and every other pattern ends with " - " to keep the prefix
     * apart from the dictated words.
     */
    public String[] timeDateFormats = {"", "dd.MM.yyyy - ", "MM.dd.yyyy - ", "HH.mm - dd.MM.yyyy - ", "HH.mm - MM.dd.yyyy - ", "dd.MM.yyyy - HH.mm - ", "MM.dd.yyyy - HH.mm - "};
    public CardView cv_speak, cv_clear, cv_save, cv_copy, cv_open, cv_sendSms;
    public CardView cv_share;
    public EditText dictationText;
    public EditText numberInput;
    /**
     * Copied from the spinner on each selection and saved to prefs. onActivityResult reads the
     * spinner itself, not this field.
     */
    public int timeDatePosition;
    public Spinner timeDateSpinner;
    public SharedPreferences prefs;
    public String lastText = null;
    /**
     * Starts null, so the first onCreate of each instance takes the speak card's layout params.
     */
    public ViewGroup.LayoutParams speakLayoutParams = null;
    public AdManager adManager;

    public ImageView AddImg;

    /**
     * Dialog button handler that opens a store page through a market: view intent. It starts the
     * intent only when some activity can resolve it, so startActivity is not reached with no
     * handler installed.
     */
    public final class OpenGoogleAppListener implements DialogInterface.OnClickListener {
        @Override
        @SuppressLint({"WrongConstant"})
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.googlequicksearchbox"));
            // NO_HISTORY keeps the opened page out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Does nothing when clicked.
     */
    public static final class NoOpClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> thisSpeech;
        String strReturnedText;
        String dictated;
        switch (requestCode) {

            case 112:
                if (resultCode == RESULT_OK && data != null) {
                    Cursor cursor = getContentResolver().query(data.getData(), new String[]{"data1"}, null, null, null);
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        cursor.getString(cursor.getColumnIndex("data1")).replace("", "");
                    }
                }
                // continues with the speech result handling below
            case 113:
                // A cancelled result or missing intent leaves the dictation box unchanged and
                // returns.
                if (resultCode == RESULT_OK && data != null) {
                    // The chosen date/time prefix goes before the dictated phrase.
                    String prefix = "";
                    // Position 0 is skipped because its pattern is empty, so prefix stays "". Any
                    // other position formats the current time with that pattern.
                    if (timeDateSpinner.getSelectedItemPosition() != 0) {
                        prefix = new SimpleDateFormat(timeDateFormats[timeDateSpinner.getSelectedItemPosition()]).format(new Date());
                    }
                    // Only the first candidate is used, which is the recogniser's best match.
                    thisSpeech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    strReturnedText = thisSpeech.get(0);
                    dictated = dictationText.getText().toString();
                    // matches("") on the trimmed text is true only when the box is empty or holds
                    // just whitespace.
                    if (dictated.trim().matches("")) {
                        if ("true".equals("true")) {
                            strReturnedText = strReturnedText.replace(" i ", " I ");
                            if ("true".equals("true")) {
                                strReturnedText = strReturnedText.replace("i'", "I'");
                            }
                        }
                        // Only the first character of the phrase is upper-cased, after the prefix
                        // is added in front, so "hello" with prefix "10.30 - " gives "10.30 -
                        // Hello".
                        if (strReturnedText != null && strReturnedText.length() != 0) {
                            dictationText.setText(prefix + strReturnedText.substring(0, 1).toUpperCase() + strReturnedText.substring(1));
                        } else {
                            dictationText.setText(prefix + strReturnedText);
                        }

                    } else {
                        // Otherwise the result is appended after the existing text, one space
                        // between them and no capitalisation. The " i " fix then runs over the
                        // whole combined text.
                        dictationText.setText(new StringBuilder(dictated)

                                .append(" ").append(prefix).append(strReturnedText.replace("i'", "I'")).toString().replace(" i ", " I "));
                    }
                    // Moves the cursor to the end so further typing continues after the inserted
                    // text.
                    Selection.setSelection(dictationText.getText(), dictationText.length());
                    return;
                }
                return;
            // Fills the number field from the returned content URI instead of the dictation box.
            case 111:
                if (resultCode == RESULT_OK && data != null) {
                    String number = "";
                    Cursor cursor = getContentResolver().query(data.getData(), new String[]{"data1"}, null, null, null);
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        number = cursor.getString(cursor.getColumnIndex("data1"));
                        // Hyphens are stripped, so "12-34" becomes "1234".
                        number = number.replace("","").replace("-","");

                    }
                    // Closed before the field is updated. When the query returns no rows, number
                    // stays "" and the field is cleared.
                    cursor.close();
                    numberInput.setText(number);
                }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"SetTextI18n", "IntentReset"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_t_t);

        adManager = new AdManager(this);
        adManager.loadNative(PrefsUtils.getAdId(this, "fb_native2"), PrefsUtils.getAdId(this, "third_a_native"), PrefsUtils.getAdId(this, "third_native"),
                findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        adManager.loadInterstitial(PrefsUtils.getAdId(this, "fb_interstitial2"), PrefsUtils.getAdId(this, "third_a_interstitial"), PrefsUtils.getAdId(this, "third_interstitial"));
        // One private preferences file serves both the "default_number" read below and the spinner
        // position writes.
        this.prefs = getSharedPreferences("preferences", MODE_PRIVATE);

        cv_speak = findViewById(R.id.cv_speak);
        cv_clear = findViewById(R.id.cv_clear);
        cv_copy = findViewById(R.id.cv_copy);
        cv_save = findViewById(R.id.cv_save);
        cv_open = findViewById(R.id.cv_open);
        AddImg=findViewById(R.id.add_number);
        cv_sendSms = findViewById(R.id.cv_send_sms);

        timeDateSpinner = findViewById(R.id.spinner_stt_time_date);
        dictationText = findViewById(R.id.edittext_dictation);
        numberInput = findViewById(R.id.edittext_number);

        RelativeLayout imgBack = findViewById(R.id.imgBack);
        cv_share = findViewById(R.id.cv_share_text);
        TextView head = findViewById(R.id.counter_text);
        head.setText("Speech To Text");
        imgBack.setOnClickListener(new TtsBackListener(this));
        numberInput.setText(this.prefs.getString("default_number", ""));
        if (speakLayoutParams == null) {
            speakLayoutParams = cv_speak.getLayoutParams();
        }

        //Setup the time date formatting spinner
        ArrayAdapter<String> timeDateAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                new String[]{
                        getString(R.string.prefix) + ": None",
                        getString(R.string.prefix) + ": DD/MM/YYYY",
                        getString(R.string.prefix) + ": MM/DD/YYYY",
                        getString(R.string.prefix) + ": HH:MM DD/MM/YYYY",
                        getString(R.string.prefix) + ": HH:MM MM/DD/YYYY",
                        getString(R.string.prefix) + ": DD/MM/YYYY HH:MM",
                        getString(R.string.prefix) + ": MM/DD/YYYY HH:MM"});
        this.timeDateSpinner.setAdapter(timeDateAdapter);
        // Each new selection is saved at once under "stt_time_date_position"; apply writes in the
        // background and does not block the UI thread.
        this.timeDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Activity_S_T_T.this.timeDatePosition = Activity_S_T_T.this.timeDateSpinner.getSelectedItemPosition();
                Activity_S_T_T.this.prefs.edit().putInt("stt_time_date_position", Activity_S_T_T.this.timeDatePosition).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        AddImg.setOnClickListener(new AddNumberClickListener(this));
        cv_share.setOnClickListener(new ShareTextClickListener(this));
        cv_sendSms.setOnClickListener(new SendSmsClickListener(this));
        cv_copy.setOnClickListener(new CopyTextClickListener(this));
        cv_save.setOnClickListener(new SaveClickListener(0, this));
        cv_clear.setOnClickListener(new ClearTextClickListener(this));
        cv_open.setOnClickListener(new DictationFilesClickListener(this, 0));
        // The speak card gets selector 1, unlike the 0 passed to the listeners for saving and
        // opening files.
        cv_speak.setOnClickListener(new DispatchClickListener(1, this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
