/*
 * Runs when Add is pressed in the favorite dialog. It takes the contact at the activity's selected
 * position and resolves a display name from its number, using the number itself when no name is
 * found. It inserts that value into the locked_contact table, shows a toast, refreshes the list
 * and closes the activity.
 */
package app.clicklisteners;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;

import data.ContactDatabase;

public final class AddFavoriteListener implements DialogInterface.OnClickListener {
    public final Activity_Contact activity;
    public AddFavoriteListener(Activity_Contact activity) { this.activity = activity; }
    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception, such as a position outside the contact list, is only printed, so the
        // activity stays open and no toast appears.
        try {
            // selectedPosition is set by ContactItemClickListener just before this dialog opens.
            String contactNumberToHide = activity.contacts.get(activity.selectedPosition).number;
            String name = Activity_Contact.findContactName(activity, contactNumberToHide);
            if (name == null) name = contactNumberToHide;
            ContactDatabase contactDatabase = activity.contactHelper;
            String contactName = null;
            ContentValues values = new ContentValues();
            values.put("phone_number", name);
            values.put("name", contactName);
            contactDatabase.sqlite.insert("locked_contact", null, values);
            Toast.makeText(activity.getApplicationContext(), name + " Added", Toast.LENGTH_LONG).show();
            activity.adapter.notifyDataSetChanged();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
