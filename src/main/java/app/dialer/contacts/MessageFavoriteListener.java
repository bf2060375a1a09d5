/*
 * Opens an SMS compose screen from the favourite dialog for the number FavoriteItemClickListener
 * looked up, or for the favourite's name when that lookup returned "Unsaved". The chosen value is
 * left in the adapter's selectedNumber, shared with CallFavoriteListener, and the dialog is
 * dismissed afterwards.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MessageFavoriteListener
        implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final String number;
    public final int position;
    public final Dialog dialog;

    public MessageFavoriteListener(FavoriteListAdapter adapter,
                                   String number,
                                   int position,
                                   Dialog dialog) {
        this.adapter = adapter;
        this.number = number;
        this.position = position;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View view) {
        FavoriteListAdapter adapter = this.adapter;
        String number = this.number;
        int position = this.position;
        Dialog dialog = this.dialog;
        // This mirrors CallFavoriteListener, so calling and messaging an unsaved favourite both
        // use its stored name as the address.
        adapter.selectedNumber = (number.equals("Unsaved")
                ? adapter.contacts.get(position).name : number);
        Context context = adapter.context;
        // The URI carries the recipient, and the "address" extra repeats it.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        // The address is encoded for the URI, so "555 1234" becomes "sms:555%201234", while the
        // extra carries it raw.
        smsIntent.setData(Uri.parse("sms:" + Uri.encode(adapter.selectedNumber)));
        smsIntent.putExtra("address", adapter.selectedNumber);
        context.startActivity(smsIntent);
        dialog.dismiss();
    }
}
