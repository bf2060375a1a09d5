package services;

/**
 * A request attached to a {@link ContentHost}.
 */
public interface RequestInfo {
}
