/*
 * Reads the text-to-speech screen's input and speaks it with that activity's current pitch and
 * rate values, or marks the empty field with an error.
 */
package app.clicklisteners;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_T_T_S;

public final class SpeakClickListener implements View.OnClickListener {
    public final Activity_T_T_S activity;

    public SpeakClickListener(Activity_T_T_S activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity_T_T_S activity = this.activity;
        if (activity.pronounceEditText.getText().toString().length() == 0) {
            activity.pronounceEditText.setError("Empty!");
        } else {
            String text = activity.pronounceEditText.getText().toString();
            // Pitch and rate are read at click time and narrowed to float, so changes made on the
            // screen apply to the next utterance.
            activity.tts.setPitch((float) activity.pitch);
            activity.tts.setSpeechRate((float) activity.rate);
            activity.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
