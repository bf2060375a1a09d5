/*
 * Lets the user type text and tune accent, speaking rate, pitch and music-stream volume, then
 * speak it through the SpeakClickListener on the speak card. onCreate wires the parts: a spinner
 * that maps each accent label to a Locale and stores the setLanguage result, two seek bars that
 * write rate and pitch into public fields, and a third that pushes volume straight to the
 * AudioManager. It then starts the engine and sets starting values. onInit, called once the engine
 * binds, decides from the stored result whether the card is enabled, and onDestroy shuts the
 * engine down.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import app.clicklisteners.SpeakClickListener;
import app.clicklisteners.TextSpeechBackClickListener;

import java.util.Locale;

import app.ads.AdManager;
import app.ads.PrefsUtils;

/**
 * Screen that speaks typed text with a chosen accent, rate, pitch and music-stream volume. The
 * speak card is enabled only once the engine reports success and the stored language result is
 * neither LANG_MISSING_DATA nor LANG_NOT_SUPPORTED.
 */
public class Activity_T_T_S extends BaseActivity2 implements TextToSpeech.OnInitListener {
    /**
     * Stays 0 until the spinner reports a selection. 0 is neither LANG_MISSING_DATA (-1) nor
     * LANG_NOT_SUPPORTED (-2), so if onInit runs first the card is still enabled.
     */
    public int languageResult;
    public TextToSpeech tts;
    public String selectedAccent;
    public AudioManager audioManager = null;
    public EditText pronounceEditText;
    /**
     * Pitch and rate both stay 0.0 until their seek bar reports its first change.
     */
    public double pitch = 0.0;
    public double rate = 0.0;
    public CardView cvVolume;

    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_t_s);
        AdManager adManager = new AdManager(this);
        adManager.loadNative(PrefsUtils.getAdId(this, "fb_native2"), PrefsUtils.getAdId(this, "third_a_native"), PrefsUtils.getAdId(this, "third_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        final SeekBar seekBarRate = findViewById(R.id.skRate);
        final SeekBar seekBarPitch = findViewById(R.id.skPitch);
        SeekBar seekBarVolume = findViewById(R.id.skVolume);
        this.pronounceEditText = findViewById(R.id.eTPronounce);
        this.cvVolume = findViewById(R.id.cv_volume);
        RelativeLayout imgBack = findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.counter_text)).setText("Text To Speech");
        imgBack.setOnClickListener(new TextSpeechBackClickListener(this));
        Spinner accentSpinner = findViewById(R.id.static_spinner);
        String[] items = {"Select accent", "US", "UK", "CANADA", "GERMAN", "FRANCE", "ITALIAN"};
        accentSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, items));
        // The callback reads tts, which is assigned only near the end of onCreate, so it depends
        // on the spinner delivering its selection after onCreate returns.
        accentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v("item", (String) parent.getItemAtPosition(position));
                Activity_T_T_S.this.selectedAccent = parent.getItemAtPosition(position).toString();
                // matches takes a regex, but no label contains a regex metacharacter, so each test
                // acts as a whole-string equality check and at most one branch fires; "Select
                // accent" falls back to US.
                if (Activity_T_T_S.this.selectedAccent.matches("Select accent")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.US);
                }
                if (Activity_T_T_S.this.selectedAccent.matches("US")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.US);
                }
                if (Activity_T_T_S.this.selectedAccent.matches("UK")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.UK);
                }
                if (Activity_T_T_S.this.selectedAccent.matches("CANADA")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.CANADA);
                }
                if (Activity_T_T_S.this.selectedAccent.matches("GERMAN")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.GERMAN);
                }
                if (Activity_T_T_S.this.selectedAccent.matches("FRANCE")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.FRANCE);
                }
                if (Activity_T_T_S.this.selectedAccent.matches("ITALIAN")) {
                    Activity_T_T_S.this.languageResult = Activity_T_T_S.this.tts.setLanguage(Locale.ITALIAN);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 change the volume without showing the system volume panel. The bar's
                // progress is used directly as the volume index.
                Activity_T_T_S.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBarRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adding 1 keeps the rate above zero: progress 0 gives 0.1, progress 10 gives 1.1
                // and progress 19 gives 2.0.
                Activity_T_T_S.this.rate = ((double) progress + 1.0d) / 10.0d;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBarPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the rate, so the starting progress of 10 set below gives a pitch
                // of 1.1.
                Activity_T_T_S.this.pitch = ((double) progress + 1.0d) / 10.0d;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.cvVolume.setOnClickListener(new SpeakClickListener(this));
        // The activity serves as both context and init listener, so onInit is called back on it
        // once the engine binding finishes.
        this.tts = new TextToSpeech(this, this);
        // Must be assigned before the volume bar is moved below, because setProgress fires the
        // volume listener, which calls setStreamVolume on this field.
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Moving the bars triggers their listeners, which fill in pitch and rate as 1.1 each.
        seekBarPitch.setProgress(10);
        seekBarRate.setProgress(10);
        seekBarVolume.setProgress(5);
        // setProgress notifies only when the value changes, so the volume is also set directly,
        // which makes the stream start at index 5.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    }

    public void onDestroy() {
        // Releases the engine created in onCreate.
        this.tts.shutdown();
        super.onDestroy();
    }

    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Toast.makeText(this, "TTS Engine Initilization Failed!", Toast.LENGTH_SHORT).show();
        } else if (this.languageResult != TextToSpeech.LANG_MISSING_DATA && this.languageResult != TextToSpeech.LANG_NOT_SUPPORTED) {
            this.cvVolume.setEnabled(true);
        }
    }
}
