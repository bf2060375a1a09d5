package contacts;

import androidx.fragment.app.Fragment;

/**
 * A page of the auto-call screen whose list the search box narrows.
 */
public abstract class SearchFragment extends Fragment {
    /**
     * Shows only the entries whose name contains the query.
     */
    public abstract void filter(String query);

    /**
     * Shows the whole list again.
     */
    public abstract void clearFilter();
}
