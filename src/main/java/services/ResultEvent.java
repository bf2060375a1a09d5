package services;

/**
 * A result handed to a {@link ValueConsumer}.
 */
public interface ResultEvent {
}
