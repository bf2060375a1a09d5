/*
 * Toggles the favourite state of a contact from the contact dialog's heart button, by deleting or
 * inserting its row in the locked_contact table. The key is the contact name that
 * Activity_Contact.findContactName finds for the number, or the raw number when no name is found,
 * as in ContactListAdapter. It uses the adapter's database, which ContactListAdapter.getView opens
 * on its first bind, so a row must have been bound before this runs. The dialog is dismissed after
 * either branch.
 */
package app.dialer.contacts;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;
import com.app.maker.easy.voice_call_dialer.R;

public final class FavoriteToggleListener
        implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final int position;
    public final ImageView favIcon;
    public final Dialog dialog;

     public FavoriteToggleListener(ContactListAdapter adapter, int position, ImageView favIcon, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.favIcon = favIcon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        ContactListAdapter adapter = this.adapter;
        int pos = this.position;
        ImageView favIcon = this.favIcon;
        Dialog dialog = this.dialog;
        // The contact is read again at tap time, from the position captured when the dialog
        // opened.
        String number = adapter.contacts.get(pos).number;

        String nameContact = Activity_Contact.findContactName(adapter.context, number);
        if (nameContact != null) {
            // For a number that resolves to "Ann", the key becomes "Ann", and the toasts then read
            // "Ann Added" or "Ann Removed".
            number = nameContact;
        }


        Boolean isFavorite = false;

        String mLookup = "SELECT phone_number FROM locked_contact WHERE phone_number= ?";
                        Cursor cursor = adapter.database.sqlite.rawQuery(mLookup, new String[]{String.valueOf(number)});
                        // Any matching row counts as a favourite, so the tap removes it instead of
                        // adding a duplicate.
                        if (cursor.getCount() <= 0) {
                            isFavorite = false;
                        } else {
                            isFavorite = true;
                        }
                        cursor.close();


                        // Toggle: remove an existing favourite, otherwise add it
                        if(isFavorite){
                            // The icon is switched to the "add" state before the delete runs.
                            favIcon.setImageResource(R.drawable.ic_favadd_dialog);

                            try {
                                // This deletes every row with the key, so duplicates are cleared
                                // as well.
                                adapter.database.sqlite.delete("locked_contact",
                                        "phone_number = ?", new String[]{String.valueOf(number)});

                                // This second delete removes every row whose name column is the
                                // literal text ' null ', spaces included, whatever its key.
                                adapter.database.sqlite.delete("locked_contact",
                                        " name = ' null ' ", null);
                                // The key names the favourite: its contact name, or the number.
                                Toast.makeText(adapter.context.getApplicationContext(), number + " Removed", Toast.LENGTH_LONG).show();
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        else{
                            favIcon.setImageResource(R.drawable.ic_fav_dialog);


                            try {
                                ContentValues values = new ContentValues();
                                values.put("phone_number", number);
                                // name is stored as SQL NULL, and only phone_number carries the
                                // key.
                                values.put("name", (String) null);
                                adapter.database.sqlite.insert("locked_contact", null, values);
                                Toast.makeText(adapter.context.getApplicationContext(), number + " Added", Toast.LENGTH_LONG).show();
                                // This redraws the contact rows, but it does not touch the
                                // favourites list, which lives in its own adapter.
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


        // Reached after either branch, and after a caught failure, so the dialog always closes.
        dialog.dismiss();

    }
}
