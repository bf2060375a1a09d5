/*
 * On a tap in the contact list, stores the tapped position on the activity and asks for
 * confirmation in a dialog; Add hands off to AddFavoriteListener, which reads that stored
 * position, and Cancel does nothing.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;

public final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity_Contact activity;
    public ContactItemClickListener(Activity_Contact activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity_Contact a = activity;
        // Must be set before the dialog shows, because the Add handler reads it from the activity
        // instead of receiving it.
        a.selectedPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setMessage("Do you want to add this contact as favorite?");
        builder.setPositiveButton("Add", new AddFavoriteListener(a));
        builder.setNegativeButton("Cancel", new NoopDialogListener());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
