/*
 * Handles two clicks, chosen by kind. Kind 0 opens the contacts screen from home, and any other
 * value sends a back press to the voice SMS screen. The contacts route first checks a permission
 * and asks for it if it is missing, then needs a network connection, showing a toast when offline.
 * Each branch casts owner to a specific activity, so kind must match the activity passed in.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Voice_SMS;

import base.BaseActivity2;
import network.NetworkUtils;

public final class ContactOrBackListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    public final int kind;

    public ContactOrBackListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Activity_Home home = (Activity_Home) this.owner;
                // Permission is checked before connectivity, so a user without permission sees the
                // request even while offline.
                if (!home.isPermissionGranted()) {
                    home.showPermissionRequest();
                } else if (NetworkUtils.isConnected(home)) {
                    home.activityLauncher.launch(new Intent(home, Activity_Contact.class));
                } else {
                    Toast.makeText(home, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Activity_Voice_SMS voiceSms = (Activity_Voice_SMS) this.owner;
                voiceSms.onBackPressed();
        }
    }
}
