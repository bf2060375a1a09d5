/*
 * Binds a list of Contact rows to contact_list_item views and opens an action dialog when a row is
 * tapped. The dialog's buttons call (CallContactListener), message (MessageContactListener), or
 * toggle the favourite state (FavoriteToggleListener). Favourites live in the locked_contact table
 * of a ContactDatabase that the adapter opens on first bind and shares with the toggle listener.
 * Both this adapter and the toggle key a favourite by the contact name that
 * Activity_Contact.findContactName finds for the number, or by the number itself when no name is
 * found.
 */
package app.dialer.contacts;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Contact;
import com.app.maker.easy.voice_call_dialer.R;

import java.util.ArrayList;
import java.util.List;

import data.ContactDatabase;
import model.Contact;

public final class ContactListAdapter
        extends BaseAdapter {
     /**
      * Rows, dialogs and the listeners all index this list by position, so changing it means
      * calling notifyDataSetChanged.
      */
     public List<Contact> contacts;
     public Context context;
     public ContactDatabase database;
    /**
     * A separate list holding the same Contact objects that the constructor received. Later
     * changes to the membership of contacts do not alter it.
     */
    public ArrayList<Contact> contactsCopy = new ArrayList<>();
    /**
     * The raw ArrayList is assigned unchecked, so its elements must really be Contact, or getView
     * fails with a ClassCastException.
     */
    public ContactListAdapter(Context context, ArrayList contacts) {
        this.contacts = contacts;
        this.context = context;
        contactsCopy.addAll(contacts);
    }


    @Override
    @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables", "SetTextI18n"})
    @TargetApi(21)
    public final View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as it is, and every field and the click listener below are
            // set again, so nothing stale from an earlier contact shows.
            if (convertView == null)
                convertView = ((LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contact_list_item, null);
            final Contact contact = contacts.get(position);
            final TextView nameView = convertView.findViewById(R.id.name);
            final TextView numberView = convertView.findViewById(R.id.number);

            // Opened on the first getView; the row dialog and FavoriteToggleListener share it.
            if (database == null) database = new ContactDatabase(context);

            nameView.setText(contact.name);
            numberView.setText(contact.number);

            RelativeLayout rel_contact = convertView.findViewById(R.id.rel_contact);
            rel_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact is read again at tap time from the captured position, so the
                    // dialog shows whatever contact sits at that index when the row is tapped.
                    Contact contact = contacts.get(position);
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialog_user);

                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(true);

                    TextView mName = dialog.findViewById(R.id.name);
                    TextView mNumber = dialog.findViewById(R.id.number);
                    ImageView imgfav;

                    imgfav = dialog.findViewById(R.id.cv_fav);

                    mNumber.setText(contact.number);
                    mName.setText(contact.name);
                    String number = contacts.get(position).number;

                    // The lookup key must match the one FavoriteToggleListener writes. A number
                    // that resolves to "Ann" is looked up as "Ann", and an unknown number
                    // "5551234" is looked up as "5551234".
                    String nameContact = Activity_Contact.findContactName(context, number);
                    boolean isFavorite = false;

                    // Is the number already stored as a favourite?
                    String mLookup = "SELECT phone_number FROM locked_contact WHERE phone_number= ?";
                    Cursor cursor = database.sqlite.rawQuery(mLookup,
                            new String[]{String.valueOf(nameContact == null ? number : nameContact)});
                    // Any matching row marks the contact as a favourite, so duplicate rows still
                    // count as a single favourite.
                    if (cursor.getCount() <= 0) {
                        isFavorite = false;
                    } else {
                        isFavorite = true;
                    }
                    cursor.close();


                    imgfav.setImageResource(
                            (isFavorite) ? R.drawable.ic_fav_dialog : R.drawable.ic_favadd_dialog);

                    View call = dialog.findViewById(R.id.cv_call);
                    View message = dialog.findViewById(R.id.cv_message);
                    // fav and imgfav are the same cv_fav view, so the toggle listener can swap the
                    // icon of the button that was pressed.
                    View fav = dialog.findViewById(R.id.cv_fav);


                    call.setOnClickListener(new CallContactListener(ContactListAdapter.this, contact, dialog));
                    message.setOnClickListener(new MessageContactListener(ContactListAdapter.this, contact, dialog));

                    fav.setOnClickListener(new FavoriteToggleListener(ContactListAdapter.this, position, imgfav, dialog));
                    dialog.show();
                }
            });


            // The row is tagged with the contact it shows, for code that only has the View.
            convertView.setTag(contact);
            return convertView;
        }

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

}
