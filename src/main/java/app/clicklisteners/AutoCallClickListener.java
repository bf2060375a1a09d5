/*
 * Opens the auto-call dialer screen from the voice call dial pad screen, but only when a network
 * connection is available. Otherwise it shows a short toast. The launch goes through the dial pad
 * activity's activityLauncher rather than through this listener.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.voice_call_dialpad_Activity;
import com.app.maker.easy.voice_call_dialer.AutoCall.Activity.Activity_Auto_Call_Dialer;

import network.NetworkUtils;

public final class AutoCallClickListener implements View.OnClickListener {
    public final voice_call_dialpad_Activity activity;

    public AutoCallClickListener(voice_call_dialpad_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        voice_call_dialpad_Activity activity = this.activity;
        // When the device is offline nothing is launched, and the user must click again once
        // connected.
        if (NetworkUtils.isConnected(activity)) {
            activity.activityLauncher.launch(new Intent(activity, Activity_Auto_Call_Dialer.class));
        } else {
            Toast.makeText(activity, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
