/*
 * Sends a back press to the speech-to-text screen when clicked, so that activity's own back
 * handling decides what happens.
 */
package app.clicklisteners;

import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;

public final class TtsBackListener implements View.OnClickListener {
    public final Activity_S_T_T activity;

    public TtsBackListener(Activity_S_T_T activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
