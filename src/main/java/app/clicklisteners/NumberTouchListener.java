/*
 * Each touch on the dialpad number field makes it text-selectable and returns false. The touch is
 * therefore not consumed, and the field's own touch handling, such as placing the cursor, still
 * runs.
 */
package app.clicklisteners;

import android.view.MotionEvent;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Dial_pad;

/**
 * Makes the text of Activity_Dial_pad.numberField selectable once it is touched.
 */
public final class NumberTouchListener implements View.OnTouchListener {

    public final Activity_Dial_pad dialpad;

    public NumberTouchListener(Activity_Dial_pad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        dialpad.numberField.setTextIsSelectable(true);
        return false;
    }
}
