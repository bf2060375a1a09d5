/*
 * Holds the EditText that SaveClickListener clears, and a hook that runs after the clear.
 */
package components;

import android.widget.EditText;

/**
 * A search field that SaveClickListener clears; onCleared runs after clearing.
 */
public abstract class SearchInput {
    public EditText input;

    public abstract void onCleared();
}
