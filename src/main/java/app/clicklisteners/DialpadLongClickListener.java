/*
 * A long press clears the number field in one step, or shows an "Empty!" toast when there is
 * nothing to clear.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Dial_pad;

/**
 * Clears Activity_Dial_pad.numberField on long-click.
 */
public final class DialpadLongClickListener implements View.OnLongClickListener {

    public final Activity_Dial_pad dialpad;

    public DialpadLongClickListener(Activity_Dial_pad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public final boolean onLongClick(View v) {
        Activity_Dial_pad d = dialpad;
        if (d.numberField.length() != 0) {
            d.numberField.setText("");
        } else {
            Toast.makeText(d, "Empty!", Toast.LENGTH_SHORT).show();
        }
        // Returning false reports the long click as not consumed, so the framework may still
        // deliver a normal click when the finger is lifted.
        return false;
    }
}
