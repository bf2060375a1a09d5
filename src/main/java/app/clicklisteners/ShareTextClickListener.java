/*
 * Shares the dictated text as plain text through the system chooser with a fixed subject line;
 * when the text is empty it only marks the field with an error.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;

public final class ShareTextClickListener implements View.OnClickListener {
    public final Activity_S_T_T activity;
    public ShareTextClickListener(Activity_S_T_T activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Activity_S_T_T a = activity;
        if (a.dictationText.getText().toString().length() == 0) {
            a.dictationText.setError("Empty!");
            return;
        }
        Intent share = new Intent();
        share.setType("text/plain");
        share.setAction("android.intent.action.SEND");
        share.putExtra("android.intent.extra.SUBJECT", " Created By : ");
        share.putExtra("android.intent.extra.TEXT", a.dictationText.getText().toString());
        // Wrapping the intent in a chooser makes Android list the matching apps each time instead
        // of using a remembered default.
        a.startActivity(Intent.createChooser(share, "Share"));
    }
}
