/*
 * Drives Activity_Test under Robolectric through one full round. The speaker card refuses empty
 * text. The mic card sends a speech-recognition request, and its simulated result fills the
 * message field. The speaker then hands that text to the shadowed TextToSpeech engine, which is
 * shut down when the activity is destroyed.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpeakerTestTest {

    @Test
    public void micFillsTextAndSpeakerSpeaksIt() {
        ActivityController<Activity_Test> screen = Robolectric.buildActivity(Activity_Test.class).setup();
        Activity_Test a = screen.get();
        // Clicking before any text exists must set the field error and leave the engine silent, so
        // the later spoken-text check proves that the click after recognition did the speaking.
        a.speakerCard.performClick();
        assertEquals("Empty!", a.messageText.getError());
        assertNull(shadowOf(a.tts).getLastSpokenText());

        a.micCard.performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Answers the captured recognition request with RESULT_OK and a one-item results list, as
        // a recognizer would.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("testing one two"))));
        assertEquals("testing one two", a.messageText.getText().toString());

        a.speakerCard.performClick();
        assertEquals("testing one two", shadowOf(a.tts).getLastSpokenText());
        // QUEUE_ADD means the utterance is appended behind anything still playing instead of
        // flushing it.
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(a.tts).getQueueMode());
        screen.destroy();
        assertTrue(shadowOf(a.tts).isShutdown());
    }
}
