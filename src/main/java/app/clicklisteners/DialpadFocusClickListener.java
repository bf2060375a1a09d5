/*
 * On every tap of the number field it calls the activity's disableSoftKeyboard on that field and
 * then turns off showing the soft input on focus, so focusing the field does not raise the
 * keyboard again.
 */
package app.clicklisteners;

import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Dial_pad;

/**
 * Keeps the soft keyboard hidden when Activity_Dial_pad.numberField is tapped.
 */
public final class DialpadFocusClickListener implements View.OnClickListener {

    public final Activity_Dial_pad dialpad;

    public DialpadFocusClickListener(Activity_Dial_pad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public final void onClick(View view) {
        Activity_Dial_pad d = dialpad;
        d.disableSoftKeyboard(d.numberField);
        d.numberField.setShowSoftInputOnFocus(false);
    }
}
