/*
 * Shows favourites as rows and opens FavoriteItemClickListener's dialog on a tap. Each favourite
 * stores only a name. The number shown is looked up in the phone's contacts on every bind through
 * lookupNumber, and "Unsaved" appears when no contact matches. The call, message and remove
 * listeners get this adapter and read its contacts, context, database and selectedNumber fields.
 */
package app.dialer.contacts;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;

import java.util.ArrayList;
import java.util.List;

import data.ContactDatabase;
import model.FavoriteContact;

public final class FavoriteListAdapter
        extends BaseAdapter {
     public List<FavoriteContact> contacts;
     public Context context;
    public ContactDatabase database;
    /**
     * Last number chosen by CallFavoriteListener or MessageFavoriteListener, kept on the adapter
     * between taps.
     */
    public String selectedNumber;

    /**
     * The list is kept by reference, so the remove listener can swap in a reloaded one.
     */
    public FavoriteListAdapter(Context context, List contacts) {
        this.contacts = contacts;
        this.context = context;
        new ArrayList<>().addAll(this.contacts);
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
        return position;
    }

    // First phone number of the contact with exactly the given display name, or "Unsaved"
    public final static String lookupNumber(Context context, String name) {
        // The name must match whole, so "Jo" finds neither "John" nor "Joanna". No sort order is
        // given, so the provider decides which of the contact's numbers comes first.
        Cursor cursor = context.getContentResolver().
                query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},
                              "display_name = ?", new String[] {name}, null);
        String number = null;
        // With no matching row moveToFirst is false, number stays null and "Unsaved" is returned.
        if (cursor.moveToFirst()) {
            number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        cursor.close();
        return (number == null ? "Unsaved" : number);
    }

    @Override
    @SuppressLint({"WrongConstant", "InflateParams"})
    @TargetApi(21)
    public final View getView(final int postion, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fav_list_item, null);
        final TextView nameView = convertView.findViewById(R.id.name);
        final TextView numberView = convertView.findViewById(R.id.number);
        RelativeLayout rl_main = convertView.findViewById(R.id.rl_main);
        FavoriteContact contact = contacts.get(postion);
        final String contactName = contact.name;
        // Each bind runs a content provider query, so scrolling re-queries the contacts for every
        // row shown.
        final String number = FavoriteListAdapter.lookupNumber(this.context, contactName);
        nameView.setText(contact.name);
        numberView.setText(number);

        // The listener keeps this bind's position and reads the favourite at that index when the
        // row is tapped.
        rl_main.setOnClickListener(new FavoriteItemClickListener(this, postion));
        return convertView;
    }
}
