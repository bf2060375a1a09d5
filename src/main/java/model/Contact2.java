/*
 * Gson reads and writes these public fields by name, so renaming one stops previously stored
 * values from loading into it.
 */
package model;

/**
 * A contact of the dial pad's list. Stored in prefs as Gson JSON, so the field names are the JSON
 * keys. {@code id} is the contact's row id as text.
 */
public class Contact2 {
    public String name;
    public String number;
    public String id;
}
