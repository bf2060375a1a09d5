/*
 * An immutable pair of a result and its score; ScoreComparator sorts these highest score first.
 */
package model;

/**
 * A search result with its similarity to the spoken text, from 0 to 1.
 */
public class ScoredResult {
    public final SearchResult result;
    public final double score;

    public ScoredResult(SearchResult result, double score) {
        this.result = result;
        this.score = score;
    }
}
