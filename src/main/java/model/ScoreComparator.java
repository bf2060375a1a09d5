/*
 * Reverses natural order by comparing rhs to lhs; for example, scores 0.4 and 0.9 sort as 0.9,
 * 0.4. Double.compare also orders NaN consistently.
 */
package model;

import java.util.Comparator;

/**
 * Orders scored results best score first.
 */
public class ScoreComparator implements Comparator<ScoredResult> {
    @Override
    public int compare(ScoredResult lhs, ScoredResult rhs) {
        return Double.compare(rhs.score, lhs.score);
    }
}
