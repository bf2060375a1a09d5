/*
 * Test screen with a mic card, a speaker card, a text view for recognized speech and a US English
 * engine. onCreate starts the engine, sets the music stream to the volume field and attaches the
 * listeners. onInit picks the language and enables the speaker card, and onActivityResult fills
 * messageText from a recognizer result.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import app.clicklisteners.PrivacyOrBackListener;
import app.clicklisteners.BackOrSpeechListener;
import app.clicklisteners.HomeOrSpeakListener;

import java.util.Locale;

import app.ads.AdManager;
import app.ads.PrefsUtils;

public class Activity_Test extends BaseActivity2 implements TextToSpeech.OnInitListener {


    /**
     * Written only in onInit after a successful start, and 0 until then.
     */
    public int languageResult;
    public TextToSpeech tts;
    /**
     * Starting music-stream volume index, applied once in onCreate; changing the field later does
     * not change the stream.
     */
    public int volume = 5;
    public CardView micCard;
    public CardView speakerCard;
    public TextView messageText;

    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        AdManager adManager = new AdManager(this);
        adManager.loadNative(PrefsUtils.getAdId(this, "fb_native2"), PrefsUtils.getAdId(this, "third_a_native"), PrefsUtils.getAdId(this, "third_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        // onInit arrives asynchronously after this call and uses speakerCard, which is assigned
        // later in this same onCreate.
        this.tts = new TextToSpeech(this, this);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Set to index 5 with no volume panel shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume, 0);
        this.micCard = findViewById(R.id.cv_mic);
        this.speakerCard = findViewById(R.id.cv_speaker);
        this.messageText = findViewById(R.id.et_Message);
        ((TextView) findViewById(R.id.counter_text)).setText("Test");
        findViewById(R.id.imgBack).setOnClickListener(new PrivacyOrBackListener(this, 1));
        this.micCard.setOnClickListener(new BackOrSpeechListener(this, 1));
        this.speakerCard.setOnClickListener(new HomeOrSpeakListener(this, 1));
    }

    public void onDestroy() {
        // Releases the engine created in onCreate.
        this.tts.shutdown();
        super.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 2 with RESULT_OK. The extra is the recognizer's list of
        // matches, and only its first entry is shown.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            this.messageText.setText(data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0));
        }
    }

    public void onInit(int status) {
        // The engine takes a language only once it is bound, which onInit reports.
        if (status == TextToSpeech.SUCCESS) this.languageResult = this.tts.setLanguage(Locale.US);
        // Any status other than SUCCESS shows the failure toast and leaves the speaker card as it
        // was.
        if (status != TextToSpeech.SUCCESS) {
            Toast.makeText(this, "TTS Engine Initilization Failed!", Toast.LENGTH_SHORT).show();
        } else if (this.languageResult != TextToSpeech.LANG_MISSING_DATA && this.languageResult != TextToSpeech.LANG_NOT_SUPPORTED) {
            this.speakerCard.setEnabled(true);
        }
    }
}
