/*
 * Handles two navigation clicks, chosen by kind. Kind 0 opens the test screen from home, and any
 * other value opens the text-to-speech screen from the voice SMS screen. Both routes need only a
 * network connection, with no permission check, and show a toast when offline. Each launch goes
 * through the owning activity's activityLauncher, and owner must match the activity its kind casts
 * to.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_T_T_S;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Test;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Voice_SMS;

import base.BaseActivity2;
import network.NetworkUtils;

public final class TestOrTtsNavListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    public final int kind;

    public TestOrTtsNavListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Activity_Home home = (Activity_Home) this.owner;
                // Unlike the contacts and dial pad buttons on home, this route skips
                // isPermissionGranted.
                if (NetworkUtils.isConnected(home)) {
                    home.activityLauncher.launch(new Intent(home, Activity_Test.class));
                } else {
                    Toast.makeText(home, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Activity_Voice_SMS voiceSms = (Activity_Voice_SMS) this.owner;
                if (NetworkUtils.isConnected(voiceSms)) {
                    voiceSms.activityLauncher.launch(new Intent(voiceSms, Activity_T_T_S.class));
                } else {
                    Toast.makeText(voiceSms, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
