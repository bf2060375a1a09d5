/*
 * Carries a voice search's results to EventBus subscribers; the list is passed on as given.
 */
package event;

import java.util.List;

import model.SearchResult;

/**
 * Posted on the EventBus when a voice search has found its results.
 */
public class SearchResultEvent {
    public final List<SearchResult> results;

    public SearchResultEvent(List<SearchResult> results) {
        this.results = results;
    }
}
