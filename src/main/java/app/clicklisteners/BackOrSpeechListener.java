/*
 * Handles one of two clicks, chosen by kind. Kind 0 sends a back press to the home screen, and any
 * other value starts the system speech recognizer from the test screen. Each branch casts owner
 * without checking, so owner must be the activity type its kind expects. When the recognizer
 * cannot be started, the failure is caught and reported with a toast instead of ending the app.
 */
package app.clicklisteners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Test;
import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import java.util.Locale;

public final class BackOrSpeechListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    /**
     * 0 selects the back action; every other value selects speech recognition.
     */
    public final int kind;

    public BackOrSpeechListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Activity_Home home = (Activity_Home) this.owner;
                home.onBackPressed();
                return;
            default:
                Activity_Test test = (Activity_Test) this.owner;
                // Starts the system speech recognizer; the result arrives with request code 2
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                // Asks for the device's default locale and the free-form language model, so
                // dictation is not limited to a fixed phrase list.
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", test.getString(R.string.speak_something));
                try {
                    // A missing recognizer and a refused start are both caught below.
                    test.startActivityForResult(intent, 2);
                } catch (ActivityNotFoundException | SecurityException e) {
                    Toast.makeText(test.getApplicationContext(),
                            "Sorry! Speech recognition is not supported in this device.", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
