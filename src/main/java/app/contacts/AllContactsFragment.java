/*
 * Shows the contacts from the shared repository in a scrolling list and passes taps to the hosting
 * activity. onAttach casts the activity to the click listener, and onCreateView copies the
 * repository contacts into items and builds the adapter on that copy. filter and clearFilter then
 * swap the adapter's list while items keeps the full copy. A tap asks the activity to call the
 * contact and a long press asks it to send an SMS, each looked up in the adapter's current list.
 */
package app.contacts;

import adapter.SearchResultAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contacts.ContactActions;
import contacts.SearchFragment;

import com.app.maker.easy.voice_call_dialer.R;

import data.ContactRepository;

import java.util.ArrayList;

import logging.Logger;

import model.SearchResult;

import text.StringMatcher;

public class AllContactsFragment extends SearchFragment implements SearchResultAdapter.ItemClickListener {
    public static final int DEFAULT_INDEX = 0;
    public ContactActions.ContactClickListener listener;
    public ArrayList<SearchResult> items;
    public RecyclerView recyclerView;
    public SearchResultAdapter adapter;
    public boolean loaded = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with the activity's description, so a host without the
            // listener fails at attach time rather than on the first tap.
            this.listener = (ContactActions.ContactClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.app.maker.easy.voice_call_dialer.R.layout.fragment_all, container, false);
        this.recyclerView = view.findViewById(R.id.rv_all);
        ContactRepository repository = ContactRepository.instance;
        // The copy keeps this fragment's list separate from the repository's own list object.
        this.items = new ArrayList<>(repository.contacts);
        FragmentActivity activity = getActivity();
        this.adapter = new SearchResultAdapter(this.items, activity, this);
        // clearFilter does nothing until this flag is set, because the adapter does not exist before
        // then.
        this.loaded = true;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    static {
        Logger.forClass(AllContactsFragment.class);
    }

    @Override
    public final void filter(String query) {
        ArrayList<SearchResult> filteredList = new ArrayList<>();
        // Matching always starts from the full items copy, not the adapter's current list, so
        // typing "an" then "ann" filters all contacts both times. Before onCreateView items is
        // null and the call does nothing.
        ArrayList<SearchResult> arrayList = this.items;
        if (arrayList != null) {
            for (SearchResult item : arrayList) {
                String name = item.name;
                // Contacts without a name never appear in a filtered result.
                if (name != null && StringMatcher.matches(name, query)) {
                    filteredList.add(item);
                }
            }
            this.adapter.setItems(filteredList);
        }
    }

    @Override
    public final void clearFilter() {
        if (this.loaded) {
            ContactRepository repository = ContactRepository.instance;
            // Copies the repository again, so contacts changed there since onCreateView appear
            // after the filter is cleared.
            this.items = new ArrayList<>(repository.contacts);
            this.adapter.setItems(this.items);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // Reads from the adapter rather than items because after filtering the adapter's positions
        // refer to the filtered list.
        this.listener.onCallClick(this.adapter.items.get(position));
    }

    @Override
    public final void onItemLongClick(int position) {
        this.listener.onSmsClick(this.adapter.items.get(position));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
