/*
 * Plain holder: context is fixed at construction, while tolerance and oneContact stay 0.0 and
 * false until the screen sets them.
 */
package matching;

import android.content.Context;

/**
 * Settings of a voice search: the lowest score a match needs, and whether only the best match is
 * kept. The screen reads both from the preferences before each search.
 */
public class ContactMatcher {
    public final Context context;
    public double tolerance;
    public boolean oneContact;

    public ContactMatcher(Context context) {
        this.context = context;
    }
}
