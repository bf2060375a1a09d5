/*
 * Opens the system dialer pre-filled with the number of the contact at a fixed adapter position.
 * ACTION_DIAL only fills the dialer and does not place the call, so no call permission is
 * involved.
 */
package app.dialer.contacts;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import model.Contact2;

public final class DialClickListener implements View.OnClickListener {
    public final ContactRecyclerAdapter adapter;

    public final int position;

    public DialClickListener(final ContactRecyclerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final ContactRecyclerAdapter adapter = this.adapter;
        int pos = this.position;
        // The contact is read at tap time, so the number dialled is whatever Contact2 sits at this
        // index when the row is tapped.
        Contact2 contact = adapter.contacts.get(pos);
        String numberToBeCalled = "tel:" + contact.number;
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(numberToBeCalled));
        adapter.context.startActivity(callIntent);
        Log.e("positon_name",""+contact.number);
        Log.e("positon_position",""+pos);
    }
}
