/*
 * Opens a messaging app addressed to the contact shown in the contact dialog, then closes that
 * dialog.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.Contact;

public final class MessageContactListener
        implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final Contact contact;
    public final Dialog dialog;

    public MessageContactListener(ContactListAdapter adapter, Contact contact, Dialog dialog) {
        this.adapter = adapter;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        ContactListAdapter adapter = this.adapter;
        Contact contact = this.contact;
        Dialog dialog = this.dialog;

        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // Uri.encode escapes the number, so "+1 555" becomes "smsto:%2B1%20555". A null number
        // gives "smsto:null".
        smsIntent.setData(Uri.parse("smsto:" + Uri.encode(contact.number)));
        // An empty sms_body opens the message with no pre-filled text.
        smsIntent.putExtra("sms_body", "");
        adapter.context.startActivity(smsIntent);

        dialog.dismiss();
    }
}
