/*
 * An eagerly created single instance holding one mutable list of contacts, which callers fill and
 * read directly.
 */
package data;

import java.util.ArrayList;

import model.SearchResult;

/**
 * Holds the phone's contacts for the auto-call screen's All contacts tab.
 */
public class ContactRepository {
    public static final ContactRepository instance = new ContactRepository();

    public final ArrayList<SearchResult> contacts = new ArrayList<>();
}
