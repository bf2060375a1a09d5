/*
 * Delegates the toolbar back button to the activity's onBackPressed, so the click follows the same
 * path as the system back key, including any override the activity defines.
 */
package app.clicklisteners;

import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_T_T_S;

/**
 * OnClickListener for the Activity_T_T_S toolbar back button.
 */
public final class TextSpeechBackClickListener implements View.OnClickListener {

    public final Activity_T_T_S textSpeech;

    public TextSpeechBackClickListener(Activity_T_T_S textSpeech) {
        this.textSpeech = textSpeech;
    }

    @Override
    public final void onClick(View view) {
        textSpeech.onBackPressed();
    }
}
