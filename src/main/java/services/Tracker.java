package services;

/**
 * A tracker a holder can be made for.
 */
public interface Tracker {
}
