/*
 * Opens the system contact picker, limited to phone numbers, and starts it for a result so that
 * Activity_S_T_T receives the picked row.
 */
package clicklisteners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;

/**
 * Lets the user pick a contact's phone number; Activity_S_T_T reads it in onActivityResult under
 * request code 111.
 */
public final class AddNumberClickListener implements View.OnClickListener {
    public final Activity_S_T_T activity;

    public AddNumberClickListener(Activity_S_T_T activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // 111 is the request code under which the picked row comes back to the activity.
        activity.startActivityForResult(intent, 111);
    }
}
