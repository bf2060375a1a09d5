/*
 * Handles two clicks, chosen by kind. Kind 0 opens the favourite contacts screen from home, and
 * any other value sends a back press to the dial pad activity. Opening favourites needs both the
 * home permission check to pass and a network connection. A missing permission triggers the
 * request instead, and being offline only shows a toast.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Fav_Contact;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;
import com.app.maker.easy.voice_call_dialer.Activity.voice_call_dialpad_Activity;

import base.BaseActivity2;
import network.NetworkUtils;

public final class FavContactOrBackListener implements View.OnClickListener {
    public final BaseActivity2 owner;
    public final int kind;

    public FavContactOrBackListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Activity_Home home = (Activity_Home) this.owner;
                // Neither failure case launches anything, so after granting permission the user
                // must click again.
                if (!home.isPermissionGranted()) {
                    home.showPermissionRequest();
                } else if (NetworkUtils.isConnected(home)) {
                    home.activityLauncher.launch(new Intent(home, Activity_Fav_Contact.class));
                } else {
                    Toast.makeText(home, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                voice_call_dialpad_Activity dialpad = (voice_call_dialpad_Activity) this.owner;
                dialpad.onBackPressed();
        }
    }
}
