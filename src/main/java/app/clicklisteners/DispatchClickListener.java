/*
 * Routes a click by its kind code and casts owner to the type that kind implies, so a mismatched
 * pair fails with ClassCastException only at click time. For speech input it first asks the
 * package manager whether any activity handles the recognize-speech intent. If one does, it
 * launches recognition for a result under request code 113. If none does, or the lookup throws, it
 * shows an install prompt whose Install button is the activity's OpenGoogleAppListener.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.AutoCall.Activity.Activity_Auto_Call_Dialer;
import com.app.maker.easy.voice_call_dialer.AutoCall.Activity.SettingsActivity;
import com.app.maker.easy.voice_call_dialer.R;

import components.CallController;

/**
 * Click listener shared by several screens; {@code kind} picks the action.
 * kind 0 = Activity_Contact: go back
 * kind 1 = Activity_S_T_T: start speech input, or offer to install a recognizer
 * kind 2 = Activity_Auto_Call_Dialer: open the settings screen
 * any other kind = CallController
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Typed as Object so one listener class can serve every owner type; its real type must agree
     * with kind.
     */
    public final Object owner;

    public DispatchClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                Activity_Contact activity = (Activity_Contact) owner;
                activity.onBackPressed();
                break;

            case 1:
                Activity_S_T_T sttActivity = (Activity_S_T_T) owner;
                // Stays false when the package query throws, which sends the user to the install
                // dialog instead of crashing.
                boolean available = false;
                try {
                    if (sttActivity.getPackageManager()
                            .queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0).size()
                            != 0) {
                        available = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (available) {
                    Intent speechIntent = new Intent();
                    speechIntent.setAction("android.speech.action.RECOGNIZE_SPEECH");
                    speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    speechIntent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", true);
                    // Silence thresholds are long values in milliseconds: 5000 for input that is
                    // possibly complete and 10000 for complete input.
                    speechIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS",
                            5000L);
                    speechIntent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS",
                            Long.valueOf(10000L));
                    // The recognition result is delivered back to this activity under request code
                    // 113.
                    sttActivity.startActivityForResult(speechIntent, 113);
                } else {
                    String message = sttActivity.getString(R.string.recognition_install) + " \"Google Search\"";
                    new AlertDialog.Builder(sttActivity).setMessage(message)
                            .setTitle(sttActivity.getString(R.string.voice_install))
                            .setPositiveButton("Install", sttActivity.new OpenGoogleAppListener())
                            .setNegativeButton("Cancel", null).show();
                }
                break;

            case 2:
                Activity_Auto_Call_Dialer autoCallDialer = (Activity_Auto_Call_Dialer) owner;
                Intent intent = new Intent(autoCallDialer, SettingsActivity.class);
                autoCallDialer.startActivity(intent);
                break;

            // Every kind other than 0, 1 and 2, not just 3, lands here, so owner must then be a
            // CallController.
            default:
                ((CallController) owner).handleClick();
                break;
        }
    }
}
