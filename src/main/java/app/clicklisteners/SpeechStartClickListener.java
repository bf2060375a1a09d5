/*
 * Starts speech recognition for the contact screen in US English with a "Speak Now..." prompt,
 * both through a SpeechRecognizer held on the activity and through a recognizer activity launched
 * for a result.
 */
package app.clicklisteners;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;

import java.util.Objects;

public final class SpeechStartClickListener implements View.OnClickListener {
    public final Activity_Contact activity;
    public SpeechStartClickListener(Activity_Contact activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Activity_Contact a = activity;
        // A new recognizer is created on every click, the previous one released first, and the
        // same intent also starts the recognizer activity below with request code 2.
        if (a.speechRecognizer != null) a.speechRecognizer.destroy();
        a.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(a);
        // With a null listener, this recognizer's callbacks reach no handler; usable results come
        // back from the activity launched under request code 2.
        a.speechRecognizer.setRecognitionListener(null);
        a.speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        a.speechIntent.putExtra("android.speech.extra.LANGUAGE", "en_US");
        // requireNonNull throws if the class has no package, which aborts the click before
        // listening starts.
        a.speechIntent.putExtra("calling_package", Objects.requireNonNull(a.getClass().getPackage()).getName());
        a.speechIntent.putExtra("android.speech.extra.PROMPT", "Speak Now...");
        a.speechRecognizer.startListening(a.speechIntent);
        try {
            a.startActivityForResult(a.speechIntent, 2);
        } catch (Exception e) {
            Toast.makeText(a, "Your device is not registered with TextToSpeech engine, please register through your device settings.", Toast.LENGTH_LONG).show();
        }
    }
}
