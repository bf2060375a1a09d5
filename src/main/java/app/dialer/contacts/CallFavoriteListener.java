/*
 * Places a phone call from the favourite dialog and closes it. The number is the one
 * FavoriteItemClickListener looked up by name, and the favourite's own name stands in when that
 * lookup returned "Unsaved". The chosen value is also left in the adapter's selectedNumber, which
 * MessageFavoriteListener writes as well.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class CallFavoriteListener
        implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final String number;
    public final int position;
    public final Dialog dialog;

    public CallFavoriteListener(FavoriteListAdapter adapter,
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
        // "Unsaved" is the marker FavoriteListAdapter.lookupNumber returns when no phone contact
        // has this name. In that case the favourite's name at this position is dialled as if it
        // were the number.
        adapter.selectedNumber =
                ((number.equals("Unsaved") ? adapter.contacts.get(position).name : number));
        // ACTION_CALL dials straight away instead of opening the dialer, so it needs the call
        // permission at runtime.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + adapter.selectedNumber));
        adapter.context.startActivity(callIntent);
        dialog.dismiss();
    }
}
