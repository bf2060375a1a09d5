/*
 * Opens an SMS composer addressed to the typed number, with the dictated text as the message body.
 * The text is checked before the number, so only one field shows an error at a time. When no app
 * handles the sms: VIEW intent, a toast appears instead of a launch.
 */
package app.clicklisteners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.R;

public final class SendSmsClickListener implements View.OnClickListener {
    public final Activity_S_T_T activity;
    public SendSmsClickListener(Activity_S_T_T activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Activity_S_T_T a = activity;
        if (a.dictationText.getText().toString().length() == 0) {
            a.dictationText.setError("Empty!");
            return;
        }
        if (a.numberInput.getText().toString().length() == 0) {
            a.numberInput.setError("Empty!");
            return;
        }
        // The number is appended to the sms: scheme exactly as typed.
        Intent smsIntent = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + a.numberInput.getText().toString()));
        smsIntent.putExtra("sms_body", a.dictationText.getText().toString());
        // Checking resolveActivity first keeps startActivity from throwing when no app can take
        // the intent.
        if (smsIntent.resolveActivity(a.getPackageManager()) != null) {
            a.startActivity(smsIntent);
        } else {
            Toast.makeText(a, a.getString(R.string.sms_error), Toast.LENGTH_SHORT).show();
        }
    }
}
