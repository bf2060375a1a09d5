/*
 * Handles two clicks, chosen by kind. Kind 0 dismisses a dialog, and any other value opens the
 * dial pad screen from the voice call dial pad activity when online, or shows a toast when
 * offline. owner is typed as Object because the two branches need unrelated types: a Dialog or an
 * activity.
 */
package app.clicklisteners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Dial_pad;
import com.app.maker.easy.voice_call_dialer.Activity.voice_call_dialpad_Activity;

import network.NetworkUtils;

public final class DismissOrDialPadListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    /**
     * Arguments come as kind, then owner, which is the reverse of the sibling listeners that take
     * owner first.
     */
    public DismissOrDialPadListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.owner;
                dialog.dismiss();
                return;
            default:
                voice_call_dialpad_Activity dialpad = (voice_call_dialpad_Activity) this.owner;
                if (NetworkUtils.isConnected(dialpad)) {
                    dialpad.activityLauncher.launch(new Intent(dialpad, Activity_Dial_pad.class));
                } else {
                    Toast.makeText(dialpad, "Please, Check yopu internet Connection", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
