/*
 * Feeds a RecyclerView with Contact2 rows and gives it a first-letter section index for fast
 * scrolling. Tapping a row hands its bound position to DialClickListener, which opens the dialer
 * with that contact's number. The section index is built from the separate names list, not from
 * contacts, so its positions match rows only while names runs parallel to contacts. getSections
 * fills sectionPositions, and getPositionForSection reads it, so getSections must run first.
 */
package app.dialer.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.maker.easy.voice_call_dialer.R;

import java.util.ArrayList;
import java.util.List;

import model.Contact2;

public final class ContactRecyclerAdapter
        extends RecyclerView.Adapter
        implements SectionIndexer {
    public Context context;

    public ArrayList<Contact2> contacts;
    public ArrayList<Integer> sectionPositions;

    /**
     * Overwritten on every bind, so it holds only the contact bound last, not the contact of any
     * particular row.
     */
    public Contact2 currentContact;
    public List<String> names;

    /**
     * Both lists are kept by reference, and the raw contacts list must hold Contact2 objects for
     * the cast in onBindViewHolder to succeed.
     */
    public ContactRecyclerAdapter(Context context, ArrayList contacts, ArrayList<String> names) {
        this.context = context;
        this.names = names;
        this.contacts = contacts;


        Log.e("RecyclerViewAdapter: ", names.size() + "");
        Log.e("RecyclerViewAdapter: ", contacts.size() + "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ContactViewHolder holder = (ContactViewHolder) viewHolder;
        // A failure while filling the text is logged and skipped, and the click listener is still
        // attached after it.
        try {
            Log.e("onBindViewHolder", "position-->" + position);
            currentContact = contacts.get(position);
            holder.numberView.setText(currentContact.number);
            holder.nameView.setText(currentContact.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The position is captured at bind time, and the listener reads the contact at that index
        // only when the row is tapped.
        holder.rootLayout.setOnClickListener(new DialClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return contacts.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_list_item, parent, false);
        return new ContactViewHolder(v);
    }

    public static final class ContactViewHolder
            extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public RelativeLayout rootLayout;

        public ContactViewHolder(View rootView) {
            super(rootView);
            nameView = rootView.findViewById(R.id.name);
            numberView = rootView.findViewById(R.id.number);
            rootLayout = rootView.findViewById(R.id.rel_contact);
        }
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return (0);
    }

    // One section per distinct upper-cased initial, remembering the first position of each
    @Override
    public final Object[] getSections() {
        List<String> sections = new ArrayList<String>(26);
        // The list is rebuilt on each call, so it tracks the current contents of names.
        sectionPositions = new ArrayList<Integer>(26);
        for (int i = 0, size = names.size(); i < size; i++) {
            // For names ["anna", "Bob", "alex"], the sections are ["A", "B"] with positions [0,
            // 1], since "alex" repeats "A". An empty name makes charAt(0) throw.
            String section = String.valueOf(names.get(i).charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);

            }
        }
        return sections.toArray(new Object[0]);
    }
}
