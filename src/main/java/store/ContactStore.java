/*
 * One process-wide instance, INSTANCE, holds a mutable list that starts empty and is filled by
 * callers.
 */
package store;

import java.util.ArrayList;

import model.SearchResult;

/**
 * Holds the phone's contacts that a voice search is matched against.
 */
public class ContactStore {
    public static final ContactStore INSTANCE = new ContactStore();

    public final ArrayList<SearchResult> contacts = new ArrayList<>();
}
