/*
 * An eagerly created single instance whose mutable list callers fill and read directly; the list
 * object itself never changes.
 */
package data;

import java.util.ArrayList;
import java.util.List;

import model.SearchResult;

/**
 * Holds the list the search results tab starts with.
 */
public class SearchResultHolder {
    public static final SearchResultHolder instance = new SearchResultHolder();

    public final List<SearchResult> results = new ArrayList<>();
}
