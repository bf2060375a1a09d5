/*
 * Clears both the dictated text and the number field of the speech screen, but only when the
 * dictated text is non-empty; otherwise it flags the text field with an error and leaves the
 * number field as it is.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;

public final class ClearTextClickListener implements View.OnClickListener {
    public final Activity_S_T_T activity;
    public ClearTextClickListener(Activity_S_T_T activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Activity_S_T_T a = activity;
        if (a.dictationText.getText().toString().length() == 0) {
            a.dictationText.setError("Empty!");
        } else {
            a.dictationText.setText("");
            a.numberInput.setText("");
            Toast.makeText(a, "Clear Successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
