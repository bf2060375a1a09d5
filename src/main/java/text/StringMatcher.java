/*
 * Lower-cases both texts with the default locale, then checks containment, so "Ann" matches "an"
 * and an empty query matches every name.
 */
package text;

/**
 * Text matching for list filters.
 */
public class StringMatcher {
    /**
     * Whether the name contains the query, ignoring case.
     */
    public static boolean matches(String name, String query) {
        return name.toLowerCase().contains(query.toLowerCase());
    }
}
