/*
 * Compares names with String.compareToIgnoreCase, so two names that differ only in case sort as
 * equal; a null name on either side throws.
 */
package app.clicklisteners;

import java.util.Comparator;

import model.Contact2;

/**
 * Orders contacts by name, ignoring case.
 */
public final class ContactNameComparator implements Comparator<Contact2> {

    public ContactNameComparator() {
    }

    @Override
    public final int compare(Contact2 lhs, Contact2 rhs) {
        return lhs.name.compareToIgnoreCase(rhs.name);
    }
}
