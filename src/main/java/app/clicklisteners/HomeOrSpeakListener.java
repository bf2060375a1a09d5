/*
 * Handles two clicks, chosen by kind. Kind 0 opens the voice call dial pad screen from home, after
 * the same permission and connectivity checks as the other home buttons. Any other value reads the
 * test screen's message text aloud through that activity's TextToSpeech instance. That instance
 * must already exist when the click arrives.
 */
package app.clicklisteners;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Test;
import com.app.maker.easy.voice_call_dialer.Activity.voice_call_dialpad_Activity;

import base.BaseActivity2;
import network.NetworkUtils;

public final class HomeOrSpeakListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    public final int kind;

    public HomeOrSpeakListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Activity_Home home = (Activity_Home) this.owner;
                if (!home.isPermissionGranted()) {
                    home.showPermissionRequest();
                } else if (NetworkUtils.isConnected(home)) {
                    home.activityLauncher.launch(new Intent(home, voice_call_dialpad_Activity.class));
                } else {
                    Toast.makeText(home, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Activity_Test test = (Activity_Test) this.owner;
                // An empty field gets an error marker on the input, and nothing is spoken.
                if (test.messageText.getText().toString().length() == 0) {
                    test.messageText.setError("Empty!");
                } else {
                    String text = test.messageText.getText().toString();
                    // Pitch and speech rate are set on the shared engine, so they stay in effect
                    // for later utterances from the same instance.
                    TextToSpeech speech = test.tts;
                    float value = (float) 0.0;
                    speech.setPitch(value);
                    test.tts.setSpeechRate(value);
                    // QUEUE_ADD appends this text after anything still being spoken instead of
                    // interrupting it; null passes no extra parameters.
                    test.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
                }
        }
    }
}
