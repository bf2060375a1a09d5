/*
 * Removes a favourite from the favourite dialog and refreshes the favourites screen. It opens a
 * ContactDatabase and reloads the full favourites list into the adapter. It then deletes the
 * stored entry at the tapped position and drops that entry from the list. The redraw goes through
 * Activity_Fav_Contact's static favAdapter and mContactList, not through this adapter.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Fav_Contact;

import data.ContactDatabase;
import model.FavoriteContact;

public final class RemoveFavoriteListener
        implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final FavoriteContact contact;
    public final Dialog dialog;
    public final int position;

    public RemoveFavoriteListener(FavoriteListAdapter adapter,
                                  int position,
                                  FavoriteContact contact,
                                  Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        FavoriteListAdapter adapter = this.adapter;
        int pos = this.position;
        FavoriteContact contact = this.contact;
        Dialog dialog = this.dialog;
        adapter.database = new ContactDatabase(adapter.context);
        // pos now indexes this freshly loaded list, so it names the tapped favourite only when
        // getFavorites returns entries in the order the rows show them.
        adapter.contacts = adapter.database.getFavorites();
        // The entry passed to removeFavorite comes from the reloaded list, not the contact field,
        // which is used only for the toast.
        adapter.database.removeFavorite(adapter.contacts.get(pos));
        // The list is trimmed after the database delete, so its size matches the table without
        // another reload.
        adapter.contacts.remove(pos);
        Activity_Fav_Contact.favAdapter.notifyDataSetChanged();
        Activity_Fav_Contact.mContactList.invalidateViews();
        Toast.makeText(
                adapter.context,
                contact.name + " Removed",
                Toast.LENGTH_LONG
        ).show();
        dialog.dismiss();
    }
}
