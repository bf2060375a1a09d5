/*
 * Holds a single mutable name, set at construction and kept exactly as passed.
 */
package model;

/**
 * A favourite from the locked_contact table. {@code name} holds the row's phone_number key: the
 * saved contact name, or the number when the contact has no name.
 */
public class FavoriteContact {
    public String name;

    public FavoriteContact(String name) {
        this.name = name;
    }
}
