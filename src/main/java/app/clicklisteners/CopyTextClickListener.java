/*
 * Copies the speech screen's dictated text to the system clipboard under the label "dictated text"
 * and confirms with a toast; empty text is refused with an error on the field.
 */
package app.clicklisteners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;

public final class CopyTextClickListener implements View.OnClickListener {
    public final Activity_S_T_T activity;
    public CopyTextClickListener(Activity_S_T_T activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Activity_S_T_T a = activity;
        // The check uses the string length, so text made only of spaces still counts as non-empty
        // and is copied.
        if (a.dictationText.getText().toString().length() == 0) {
            a.dictationText.setError("Empty!");
        } else {
            ((ClipboardManager) a.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("dictated text", a.dictationText.getText().toString()));
            Toast.makeText(a, "Text Copied", Toast.LENGTH_SHORT).show();
        }
    }
}
