/*
 * Places a phone call to the contact shown in a contact dialog when its call button is tapped,
 * then closes that dialog. The number comes from the Contact given at construction, and the
 * adapter supplies the Context that starts the call activity.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import model.Contact;

public final class CallContactListener
        implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final Contact contact;
    public final Dialog dialog;

    public CallContactListener(ContactListAdapter adapter, Contact contact, Dialog dialog) {
        this.adapter = adapter;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        ContactListAdapter adapter = this.adapter;
        Contact contact = this.contact;
        Dialog dialog = this.dialog;
        // Any exception from starting the call, such as a SecurityException when the call
        // permission is not granted, is caught and dropped, so the dismiss below runs in every
        // case.
        try {
            // A contact with no number gets a toast instead of an intent, so "tel:null" is never
            // dialled.
            if (contact.number != null) {
                Intent callIntent = new Intent (Intent.ACTION_CALL);
                // The number is appended unencoded, so "555 1234" becomes the URI "tel:555 1234".
                callIntent.setData(Uri.parse("tel:"+contact.number));
                adapter.context.startActivity(callIntent);
            } else {
                Toast.makeText(adapter.context, "Unable to Get Number", Toast.LENGTH_LONG).show();
            }
        } catch (Exception exp) {
        }
        dialog.dismiss();

    }
}
