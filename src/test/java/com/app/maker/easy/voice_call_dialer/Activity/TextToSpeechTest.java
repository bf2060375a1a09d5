/*
 * Sets the language spinner and the rate, pitch and volume seek bars on Activity_T_T_S. It then
 * checks the shadowed TextToSpeech engine, the activity's rate and pitch fields and the music
 * stream volume, and tries the speak card first empty and then with text.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.app.maker.easy.voice_call_dialer.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    @Test
    public void controlsSetVoiceAndSpeakCardQueuesText() {
        ActivityController<Activity_T_T_S> screen = Robolectric.buildActivity(Activity_T_T_S.class).setup();
        Activity_T_T_S a = screen.get();
        ((Spinner) a.findViewById(R.id.static_spinner)).setSelection(2);
        ((SeekBar) a.findViewById(R.id.skRate)).setProgress(20);
        ((SeekBar) a.findViewById(R.id.skPitch)).setProgress(4);
        ((SeekBar) a.findViewById(R.id.skVolume)).setProgress(7);
        // Idling runs the posted spinner selection callback, which applies the language.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Locale.UK, shadowOf(a.tts).getCurrentLanguage());
        // Rate progress 20 is expected to give 2.1 and pitch progress 4 to give 0.5; volume
        // progress maps one to one onto the music stream.
        assertEquals(2.1, a.rate, 1e-9);
        assertEquals(0.5, a.pitch, 1e-9);
        assertEquals(7, a.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));

        a.cvVolume.performClick();
        assertEquals("Empty!", a.pronounceEditText.getError());
        a.pronounceEditText.setText("Good morning");
        a.cvVolume.performClick();
        assertEquals("Good morning", shadowOf(a.tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(a.tts).getQueueMode());
        screen.destroy();
        // Destroying the activity must also shut the engine down.
        assertTrue(shadowOf(a.tts).isShutdown());
    }
}
