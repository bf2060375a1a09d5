/*
 * Handles two navigation clicks, chosen by kind. Kind 0 opens the voice SMS screen from home, and
 * any other value opens the speech-to-text screen from the voice SMS screen itself. Both need a
 * network connection, fall back to a short toast, and check no permissions. The same class can
 * therefore serve the home button and a button on the screen it leads to, told apart only by kind.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Voice_SMS;

import base.BaseActivity2;
import network.NetworkUtils;

public final class VoiceSmsNavListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    /**
     * 0 selects the home route; any other value selects the voice SMS route and needs owner to be
     * that activity.
     */
    public final int kind;

    public VoiceSmsNavListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Activity_Home home = (Activity_Home) this.owner;
                if (NetworkUtils.isConnected(home)) {
                    home.activityLauncher.launch(new Intent(home, Activity_Voice_SMS.class));
                } else {
                    Toast.makeText(home, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Activity_Voice_SMS voiceSms = (Activity_Voice_SMS) this.owner;
                if (NetworkUtils.isConnected(voiceSms)) {
                    voiceSms.activityLauncher.launch(new Intent(voiceSms, Activity_S_T_T.class));
                } else {
                    Toast.makeText(voiceSms, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
