/*
 * Opens the favourite dialog for the tapped favourite row. It first finds the phone number saved
 * under the favourite's name. It then wires remove, call and message buttons, and each one
 * receives the same Dialog so it can dismiss it.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;

import model.FavoriteContact;

public final class FavoriteItemClickListener
        implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final int position;

    public FavoriteItemClickListener(FavoriteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final FavoriteListAdapter adapter = this.adapter;
        int pos = this.position;
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_fav_user);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        FavoriteContact contact = adapter.contacts.get(pos);
        final String name = contact.name;
        // This is a content provider query on every tap. It returns "Unsaved" when no phone
        // contact carries exactly this display name.
        final String number = FavoriteListAdapter.lookupNumber(adapter.context, name);
        TextView mName = dialog.findViewById(R.id.name);
        TextView mNumber = dialog.findViewById(R.id.number);
        // With no saved number, the name is shown in the number slot, which matches what the call
        // and message listeners fall back to.
        if (number.equals("Unsaved")) {
            mNumber.setText(contact.name);
        } else {
            mNumber.setText(number);
        }
        mName.setText(contact.name);

        View rmFav = dialog.findViewById(R.id.cv_remove);
        View call = dialog.findViewById(R.id.cv_call);
        View message = dialog.findViewById(R.id.cv_message);

        // The remove listener gets the position and the contact, while call and message get the
        // looked-up number, "Unsaved" included.
        rmFav.setOnClickListener(new RemoveFavoriteListener(adapter, pos, contact, dialog));
        call.setOnClickListener(new CallFavoriteListener(adapter, number, pos, dialog));
        message.setOnClickListener(new MessageFavoriteListener(adapter, number, pos, dialog));

        dialog.show();
    }
}
